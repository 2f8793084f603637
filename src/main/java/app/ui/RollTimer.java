/*
 * Runs one of two countdowns, chosen by the constructor. Mode 0, built with a MainActivity, waits
 * 2000 ms and then queues a mode-0 UserRequest to downloadUrl tagged "TRIGGER_DOWNLOAD_RESULTS".
 * It starts pollTimer when remoteEnabled is "true". Mode 1, built with a DiceClickListener,
 * redraws five random dice on each tick. On finish it stops the cup animation, counts the roll,
 * saves state and clears rolling.
 */
package app.ui;

import android.os.CountDownTimer;

import callback.ErrorCallback;

import de.welmevik.wuerfelblock.MainActivity;
import de.welmevik.wuerfelblock.R;

import java.util.Random;

public final class RollTimer extends CountDownTimer {

    public final Object target;
    public final int mode;

    public RollTimer(MainActivity activity) {
        super(2000, 1000);
        this.mode = 0;
        //initiate the CountDownTimer which triggers onFinish() after counting to 2000ms
        this.target = activity;
    }

    /**
     * DiceClickListener passes the game's animationDuration and a random interval of 60 to 89 ms.
     * For example, 1500 ms at 75 ms gives about 20 redraws.
     */
    public RollTimer(DiceClickListener listener, long duration, long interval) {
        super(duration, interval);
        this.mode = 1;
        //initiate the CountDownTimer which triggers onFinish() after duration ms, ticking every interval ms
        this.target = listener;
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) this.target;

                // The RequestManager acts as the request's success listener and ErrorCallback(6)
                // as its error listener.
                RequestManager requestManager = new RequestManager(6, activity);
                UserRequest serverRequest = new UserRequest(activity.downloadUrl, requestManager, new ErrorCallback(6), 0);
                RequestManager.getInstance(activity).addToQueue(serverRequest, "TRIGGER_DOWNLOAD_RESULTS");

                //start the polling timer if enabled
                if (MainActivity.remoteEnabled.equals("true")) {
                    activity.pollTimer.start();
                }
                break;
            default:
                DiceClickListener listener = (DiceClickListener) this.target;
                DiceRollFragment game = listener.game;

                game.animation.stop();
                game.cupImage.setBackgroundResource(R.drawable.dicecup);

                game.rollCount++;
                game.updateRollsText();

                game.saveState();
                // rolling is cleared last, after the save, so DiceClickListener ignores roll taps
                // until the new state is stored.
                game.rolling = false;
        }
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        switch (mode) {
            case 0:
                //nothing to do on ticks
                break;
            default:
                //if rolling is happening: choose random dice values for each die, set the matching background
                for (int i = 0; i < 5; i++) {
                    DiceClickListener listener = (DiceClickListener) this.target;
                    DiceRollFragment game = listener.game;
                    // onFinish does not touch rolledValues, so the values from the last tick stay
                    // as the roll's result.
                    game.rolledValues[i] = new Random().nextInt(6) + 1;
                    String stringId = "dice_" + game.rolledValues[i] + "r";
                    game.rollImages[i].setImageResource(game.getResources().getIdentifier(stringId, "drawable", game.getActivity().getPackageName()));
                }
        }
    }
}
