package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Toast;

import de.welmevik.wuerfelblock.MainActivity;
import de.welmevik.wuerfelblock.R;

import java.util.Random;

/**
 * action 0 rolls the dice, 1 resets them, and any other value closes the dialog. While
 * game.rolling is true, roll and reset clicks are ignored.
 */
public final class DiceClickListener implements View.OnClickListener {

    public final DiceRollFragment game;
    public final int action;


    public DiceClickListener(DiceRollFragment game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                //if nothing happened yet
                if (!game.rolling) {
                    //rolling = true to block further interaction with the dice buttons
                    game.rolling = Boolean.TRUE;
                    //if all five values are set, this roll does not count
                    if ((game.keptValues[0] != 0) && (game.keptValues[1] != 0) && (game.keptValues[2] != 0) && (game.keptValues[3] != 0) && (game.keptValues[4] != 0)) {
                        // This decrement is undone in RollTimer.onFinish, so a roll with all five
                        // dice kept leaves rollCount unchanged.
                        game.rollCount--;
                        //show an informative Toast
                        Toast.makeText(game.getActivity(), game.getResources().getString(R.string.roll_toast), Toast.LENGTH_LONG).show();
                    }
                    //set background to animation frames of the dice cup
                    game.cupImage.setBackgroundResource(R.drawable.dicecup_animation);
                    //game.animation will be a reference to the dicecup animation
                    game.animation = (AnimationDrawable) game.cupImage.getBackground();
                    //start
                    game.animation.start();

                    //vibrate if vibration and dice animation are enabled
                    if ((MainActivity.vibrationEnabled.equals("true")) && (MainActivity.diceAnimationEnabled.equals("true"))) {
                        // Android vibration pattern in ms, alternating pause and vibration and
                        // starting with a 0 ms pause. A repeat index of -1 plays it once. The roll
                        // timer below runs for animationDuration ms, with a tick interval of 60–89
                        // ms drawn once per roll.
                        final long[] pattern = {0, 200, 100, 50, 100, 300, 100, 50, 100, 200, 50, 300, 100, 50, 200, 100, 5, 100, 50, 100, 300, 100, 50, 300};
                        game.vibrator.vibrate(pattern, -1);
                    }

                    //keep a reference to the running timer
                    game.timer = new RollTimer(this, game.animationDuration, (new Random()).nextInt(30) + 60).start();
                }
                break;
            case 1:
                //check flag for not rolling
                if (!game.rolling) {
                    //loop through the five dice
                    //reset all values to -1
                    //set all backgrounds to a question mark => hint to roll the dice
                    //make all roll images visible and hide the kept dice
                    //number of rolls = 0
                    for (int i = 0; i < 5; i++) {
                        // -1 marks a die as not yet rolled and 0 marks an empty kept slot. The
                        // roll branch treats a die as kept only when its kept value is non-zero.
                        game.rolledValues[i] = -1;
                        game.keptValues[i] = 0;
                        game.rollImages[i].setVisibility(View.VISIBLE);
                        // The question-mark drawables are looked up by name, "dice_1q" to
                        // "dice_5q", one per position.
                        String stringId = "dice_" + (i + 1) + "q";
                        game.rollImages[i].setImageResource(game.getResources().getIdentifier(stringId, "drawable", game.getActivity().getPackageName()));
                        game.keptImages[i].setVisibility(View.INVISIBLE);
                        // rollCount and the rolls text are reset inside the loop, so they are set
                        // five times to the same value.
                        game.rollCount = 0;
                        game.updateRollsText();
                    }
                    // The cleared state is saved first, then the host's loadKeptDice runs.
                    game.saveState();
                    ((MainActivity) game.host).loadKeptDice();
                }
                break;
            default:
                //cancel button
                //close RollDialog
                game.dismiss();
                break;
        }
    }
}
