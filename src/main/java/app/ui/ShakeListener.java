package app.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import de.welmevik.wuerfelblock.MainActivity;

// Accelerometer-based shake detection with exponential filtering
public final class ShakeListener implements SensorEventListener {
  public final DiceRollFragment rollDialog;

  public ShakeListener(DiceRollFragment rollDialog) {
    this.rollDialog = rollDialog;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // Required by interface; accuracy changes are not acted upon
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Detect phone shake for dice roll (filtered acceleration delta)
    float ax = event.values[0];
    float ay = event.values[1];
    float az = event.values[2];
    rollDialog.previousAccel = rollDialog.currentAccel;
    rollDialog.currentAccel = (float) Math.sqrt(ax * ax + ay * ay + az * az);
    float delta = rollDialog.currentAccel - rollDialog.previousAccel;
    // Each sample decays the old filter value by 0.9 and adds the change in magnitude. A device at
    // rest gives deltas near 0, so the value fades. A single jump of 9 from a filter value of 0
    // passes the threshold of 8.
    rollDialog.filteredDelta = rollDialog.filteredDelta * 0.9f + delta;
    if (rollDialog.filteredDelta > 8) {
      // Shake detected – trigger roll only if shaking is enabled
      if (MainActivity.diceAnimationEnabled.equals("true")) {
        // A shake rolls through the cup's own click handler, the same path as a tap.
        rollDialog.cupImage.performClick();
      }
    }
  }
}
