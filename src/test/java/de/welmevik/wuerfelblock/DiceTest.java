/*
 * Drives DiceRollFragment through MainActivity's dice button. Tapping the cup starts a roll that
 * ends within 3100 ms of looper time. Tapping a die moves it between the rows and mirrors kept
 * dice on the main screen, and done resets all five slots. A shake on a simulated accelerometer
 * rolls only while the dice animation preference is on. Every test starts a fresh activity and
 * finds the fragment by its tag.
 */
package de.welmevik.wuerfelblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import app.ui.DiceRollFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class DiceTest extends AppTestBase {

    private DiceRollFragment open(MainActivity activity) {
        click(activity.diceButton);
        return dialog(activity, "mRollDialog");
    }

    /**
     * Sends one accelerometer event, whose only nonzero value is z, to every listener registered
     * on sensors.
     */
    private static void shake(SensorManager sensors, Sensor sensor, float z) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {0, 0, z}).build());
    }

    @Test
    public void cupRollsFiveDiceThatCanBeKeptAndPutBack() {
        MainActivity activity = start();
        DiceRollFragment dice = open(activity);
        assertEquals(dice.getString(R.string.help_3), text(dice.statusText));
        click(dice.cupImage);
        assertTrue(dice.rolling);
        assertTrue(dice.animation.isRunning());
        // 3100 ms of looper time lets the roll's timers finish, clear rolling and stop the
        // animation.
        idleFor(3100);
        assertFalse(dice.rolling);
        assertFalse(dice.animation.isRunning());
        for (int value : dice.rolledValues) {
            assertTrue(value >= 1 && value <= 6);
        }
        assertEquals("Rolls: 1 so far", text(dice.statusText));

        // Slot 2 is moved to kept and back; activity.keptDice and diceImages show that
        // loadKeptDice ran after each move.
        int rolled = dice.rolledValues[2];
        click(dice.rollImages[2]);
        assertEquals(rolled, dice.keptValues[2]);
        assertEquals(View.VISIBLE, dice.keptImages[2].getVisibility());
        assertEquals(View.VISIBLE, activity.diceImages[2].getVisibility());
        assertEquals(rolled, activity.keptDice[2]);
        click(dice.keptImages[2]);
        assertEquals(0, dice.keptValues[2]);
        assertEquals(View.INVISIBLE, activity.diceImages[2].getVisibility());

        // Slot 4 is kept before done is tapped, so the check below shows that done also removes
        // kept dice from the main screen.
        click(dice.rollImages[4]);
        click(dice.doneButton);
        for (int i = 0; i < 5; i++) {
            // After done, -1 marks a slot that has not been rolled yet, and 0 marks an empty kept
            // slot.
            assertEquals(-1, dice.rolledValues[i]);
            assertEquals(0, dice.keptValues[i]);
        }
        assertEquals(View.INVISIBLE, activity.diceImages[4].getVisibility());
        assertEquals(dice.getString(R.string.help_3), text(dice.statusText));

        click(dice.cancelButton);
        assertFalse(dice.isAdded());
    }

    @Test
    public void aShakeRollsOnlyWithTheDiceAnimationOn() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the activity starts, so it is already there when the fragment
        // is created.
        shadowOf(sensors).addSensor(accelerometer);

        DiceRollFragment dice = open(start());
        // A reading of 9.8 leaves rolling false, while 25 starts a roll.
        shake(sensors, accelerometer, 9.8f);
        assertFalse(dice.rolling);
        shake(sensors, accelerometer, 25f);
        assertTrue(dice.rolling);
        idleFor(3100);
        click(dice.doneButton);
        click(dice.cancelButton);

        // commit() writes at once, so the next start() reads the animation as off, and help_2
        // replaces help_3 in the status.
        prefs().edit().putString("dice_animation_enabled", "false").commit();
        dice = open(start());
        assertEquals(dice.getString(R.string.help_2), text(dice.statusText));
        shake(sensors, accelerometer, 9.8f);
        shake(sensors, accelerometer, 25f);
        assertFalse(dice.rolling);
    }

    @Test
    public void aRollWithAllFiveKeptDoesNotCount() {
        DiceRollFragment dice = open(start());
        click(dice.cupImage);
        idleFor(3100);
        // With all five dice kept there is nothing left to roll, so the second tap on the cup must
        // leave rollCount at 1.
        for (int i = 0; i < 5; i++) {
            click(dice.rollImages[i]);
        }
        click(dice.cupImage);
        idleFor(3100);
        assertEquals(1, dice.rollCount);
        assertEquals("Rolls: 1 so far", text(dice.statusText));
    }
}
