package app.ui;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import haptics.VibrationPattern;

import de.welmevik.wuerfelblock.MainActivity;
import de.welmevik.wuerfelblock.R;

import java.util.Objects;

// Dialog for rolling/keeping dice - cup image, five dice, progress/status text, shake & vibrate
public final class DiceRollFragment extends DialogFragment {
  // UI elements
  public ImageView cupImage;
  public final ImageView[] rollImages = new ImageView[5]; // Rolled dice images
  public final ImageView[] keptImages = new ImageView[5]; // Kept dice images
  public final int[] rolledValues = new int[5]; // Current rolled values (0 = kept, -1 = none yet)
  public final int[] keptValues = new int[5]; // Current kept values (0=not kept)
  public int animationDuration;
  public AnimationDrawable animation;
  public int selectedIndex;
  public Button doneButton, cancelButton;
  public int rollCount;
  public TextView statusText;
  /**
   * Reads and updates filteredDelta, currentAccel and previousAccel below on every accelerometer
   * sample.
   */
  public final ShakeListener shakeListener = new ShakeListener(this); // Accelerometer filtering
  public CountDownTimer timer; // Cancelled when the dialog is dismissed
  public Vibrator vibrator;
  public float filteredDelta;
  public float currentAccel;
  public float previousAccel;
  /**
   * Checked by the die-slot listeners so dice cannot move during a roll. It is set to false in
   * onCreateView before any listener is attached.
   */
  public Boolean rolling;
  public SensorManager sensorManager; // Accelerometer sensor
  public RollHost host;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the dialog layout
    View view = inflater.inflate(R.layout.games, container);
    // this let you click anywhere to cancel this dialog
    setCancelable(true);
    // remove the title bar
    Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
    // get the host
    host = (RollHost) getActivity();
    // install an accelerometer sensor and a shake listener
    sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    filteredDelta = 0;
    // Both readings start at standard gravity, so the first sample at rest gives a delta near 0.
    // Starting from 0, a first reading of about 9.8 would exceed the threshold of 8 and roll at
    // once.
    currentAccel = SensorManager.GRAVITY_EARTH;
    previousAccel = SensorManager.GRAVITY_EARTH;
    // install a vibrator
    vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    rolling = false;
    // Get the ID's of the found UI views
    doneButton = view.findViewById(R.id.done);
    cancelButton = view.findViewById(R.id.cancel);
    statusText = view.findViewById(R.id.number_rolls);
    // With no rolls counted, the help text depends on whether shaking is enabled. updateRollsText
    // shows the same text when rollCount is 0.
    statusText.setText(getString(MainActivity.diceAnimationEnabled.equals("true") ? R.string.help_3 : R.string.help_2));
    // Show the cup image
    cupImage = view.findViewById(R.id.dice_cup);
    cupImage.setBackgroundResource(R.drawable.appear);
    // Fill the roll position dice image ID's
    rollImages[0] = view.findViewById(R.id.roll_dice_0);
    rollImages[1] = view.findViewById(R.id.roll_dice_1);
    rollImages[2] = view.findViewById(R.id.roll_dice_2);
    rollImages[3] = view.findViewById(R.id.roll_dice_3);
    rollImages[4] = view.findViewById(R.id.roll_dice_4);
    // Fill the keep position dice image ID's
    keptImages[0] = view.findViewById(R.id.keep_dice_0);
    keptImages[1] = view.findViewById(R.id.keep_dice_1);
    keptImages[2] = view.findViewById(R.id.keep_dice_2);
    keptImages[3] = view.findViewById(R.id.keep_dice_3);
    keptImages[4] = view.findViewById(R.id.keep_dice_4);
    // Calculate roll animation duration
    animationDuration = (MainActivity.diceAnimationEnabled.equals("true")) ? 3000 : 90;
    // Get the saved number_of_rolls from shared preferences
    rollCount = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("number_of_rolls", "0"));
    updateRollsText();
    // Get the saved rolled values from shared preferences
    rolledValues[0] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("random_dice_0", "-1"));
    rolledValues[1] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("random_dice_1", "-1"));
    rolledValues[2] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("random_dice_2", "-1"));
    rolledValues[3] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("random_dice_3", "-1"));
    rolledValues[4] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("random_dice_4", "-1"));
    // Get the saved kept values from shared preferences
    keptValues[0] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("keep_dice_0", "0"));
    keptValues[1] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("keep_dice_1", "0"));
    keptValues[2] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("keep_dice_2", "0"));
    keptValues[3] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("keep_dice_3", "0"));
    keptValues[4] = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("keep_dice_4", "0"));
    // Display the rolled dice values and the kept dice values
    for (int j = 0; j < 5; j += 1) {
      // The rolled value checks come first. The kept check at the end then hides the roll image
      // and shows the kept one whenever keptValues is positive.
      if (rolledValues[j] == -1) {
        rollImages[j].setVisibility(View.VISIBLE);
        // Placeholders are chosen by slot position, not by value: slot 2 shows "dice_3q".
        String rolledResourceName = "dice_" + (j + 1) + "q";
        rollImages[j].setImageResource(getResources().getIdentifier(rolledResourceName, "drawable", getActivity().getPackageName()));
        keptImages[j].setVisibility(View.INVISIBLE);
      }
      if (rolledValues[j] == 0) {
        rollImages[j].setVisibility(View.INVISIBLE);
      }
      if (rolledValues[j] > 0) {
        rollImages[j].setVisibility(View.VISIBLE);
        String rolledResourceName = "dice_" + rolledValues[j] + "r";
        rollImages[j].setImageResource(getResources().getIdentifier(rolledResourceName, "drawable", getActivity().getPackageName()));
        keptImages[j].setVisibility(View.INVISIBLE);
      }
      if (keptValues[j] > 0) {
        rollImages[j].setVisibility(View.INVISIBLE);
        String keptResourceName = "dice_" + keptValues[j] + "n";
        keptImages[j].setImageResource(getResources().getIdentifier(keptResourceName, "drawable", getActivity().getPackageName()));
        keptImages[j].setVisibility(View.VISIBLE);
      }
    }
    // The cup, Done and Cancel share one listener class, told apart by modes 0, 1 and 2.
    cupImage.setOnClickListener(new DiceClickListener(this, 0));
    doneButton.setOnClickListener(new DiceClickListener(this, 1));
    cancelButton.setOnClickListener(new DiceClickListener(this, 2));
    for (int i = 0; i < 5; i += 1) {
      rollImages[i].setOnClickListener(new DieSlotClickListener(this, i, 0));
    }
    for (int i = 0; i < 5; i += 1) {
      keptImages[i].setOnClickListener(new DieSlotClickListener(this, i, 1));
    }
    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The sensor and any running vibration stop while the dialog is not in front. onResume
    // registers the sensor again.
    sensorManager.unregisterListener(shakeListener);
    if (vibrator != null) {
      vibrator.cancel();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (timer != null) {
      // A pending timer is cancelled so it cannot keep ticking against a closed dialog.
      timer.cancel();
    }
    if (vibrator != null) {
      vibrator.cancel();
    }
  }

  /**
   * With rollCount 2, the text is help_4 followed by "2" and then help_5. At 0 or below, the
   * shake-dependent help text is shown instead.
   */
  public void updateRollsText() {
    // Update number of rolls text
    if (rollCount > 0) {
      String beforeRolls = getString(R.string.help_4);
      String rollsText = beforeRolls + rollCount + getString(R.string.help_5);
      statusText.setText(rollsText);
    }
    else {
      statusText.setText(getString(MainActivity.diceAnimationEnabled.equals("true") ? R.string.help_3 : R.string.help_2));
    }
  }

  /**
   * Only called after the vibrator was fetched in onCreateView. Nothing happens unless the
   * vibration flag is the string "true".
   */
  public void vibrate() {
    // Haptic feedback on dice move if enabled in game options
    if (MainActivity.vibrationEnabled.equals("true")) {
      // VibrationEffect needs API level 26 (O). Older devices use the plain duration overload in
      // milliseconds.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Vibrate with the prepared effect
        VibrationEffect ve = VibrationPattern.createEffect();
        vibrator.vibrate(ve);
      }
      else {
        // Just vibrate for 60 milliseconds
        vibrator.vibrate(60);
      }
    }
  }

  /**
   * Everything is written as strings to match the Integer.parseInt reads in onCreateView. Each
   * apply() commits asynchronously.
   */
  public void saveState() {
    // Persist number of rolls
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("number_of_rolls", String.valueOf(rollCount)).apply();
    // Persist current rolled values
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("random_dice_0", String.valueOf(rolledValues[0])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("random_dice_1", String.valueOf(rolledValues[1])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("random_dice_2", String.valueOf(rolledValues[2])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("random_dice_3", String.valueOf(rolledValues[3])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("random_dice_4", String.valueOf(rolledValues[4])).apply();
    // Persist current kept values
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("keep_dice_0", String.valueOf(keptValues[0])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("keep_dice_1", String.valueOf(keptValues[1])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("keep_dice_2", String.valueOf(keptValues[2])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("keep_dice_3", String.valueOf(keptValues[3])).apply();
    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("keep_dice_4", String.valueOf(keptValues[4])).apply();
  }
}
