/*
 * Covers MainActivity's score sheet: the uuid kept between starts, which player columns show,
 * header sizes fitted to the width, the number picker's choices and their effect on a cell, the
 * sums that recalculateTotals derives, vibration on entry, and the state a new start restores. A
 * cell is scoreCells[player][category], and scores holds the number behind each cell: a strike
 * shows --- and stores -1, and an empty cell stores 0. Native graphics mode makes measureText
 * return real widths, which the header size checks rely on.
 */
package de.welmevik.wuerfelblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;

import app.ui.NumberPickerDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreSheetTest extends AppTestBase {

    private NumberPickerDialog openPicker(MainActivity activity, int player, int category) {
        click(activity.scoreCells[player][category]);
        return dialog(activity, "mResultsSelectorialog");
    }

    private void pick(NumberPickerDialog picker, int position) {
        // performItemClick with a null view picks the item at position as a tap would; the 10 ms
        // let the dialog's posted work run.
        picker.listView.performItemClick(null, position, position);
        idleFor(10);
    }

    @Test
    public void firstStartKeepsItsUuidAndShowsTwoColumnsWithFittedNames() {
        MainActivity activity = start();
        // The first activity MainActivity starts is the splash screen.
        assertEquals(SplashscreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String uuid = MainActivity.uuid;
        // A first start replaces NOT_SET with a generated uuid, and a second start keeps it.
        assertNotEquals("NOT_SET", uuid);
        start();
        assertEquals(uuid, MainActivity.uuid);

        assertEquals(View.VISIBLE, activity.player2Header.getVisibility());
        assertEquals(View.VISIBLE, activity.scoreCells[2][20].getVisibility());
        // Only two players show by default, so player 3's header and cells are GONE.
        assertEquals(View.GONE, activity.player3Header.getVisibility());
        assertEquals(View.GONE, activity.scoreCells[3][1].getVisibility());
        assertEquals("Player 1", text(activity.player1Header));
        assertEquals("Player 2", text(activity.player2Header));
        // TextResizeTimer starts the heads at 100 sp; TextSizeUtil shrinks them to the width.
        float start = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 100, activity.getResources().getDisplayMetrics());
        float size = activity.player1Header.getTextSize();
        assertTrue(size < start);
        // Both headers end up with one shared size.
        assertEquals(size, activity.player2Header.getTextSize(), 0f);
        assertTrue(activity.player1Header.getPaint().measureText("Player 1") <= activity.player1Header.getWidth());
    }

    @Test
    public void pickingAScoreFillsStrikesAndEmptiesTheCell() {
        MainActivity activity = start();
        NumberPickerDialog picker = openPicker(activity, 1, 4);
        // Fours offers a strike, the multiples of 4 from 4 to 20, and Clear; the position passed
        // to pick indexes into values.
        assertArrayEquals(new String[] {"---", "4", "8", "12", "16", "20", "Clear"}, picker.values);
        // Position 4 is 16, which fills the cell and the upper sum in column 15; column 16 shows
        // (+4) because 16 is compared with 3 × 4 = 12.
        pick(picker, 4);
        assertEquals("16", text(activity.scoreCells[1][4]));
        assertEquals("16", text(activity.scoreCells[1][15]));
        assertEquals("(+4)", text(activity.scoreCells[1][16]));
        assertEquals(16, activity.scores[1][4]);

        // A strike stores -1 and counts as 0, so column 16 becomes 0 - 12 = -12.
        pick(openPicker(activity, 1, 4), 0);
        assertEquals("---", text(activity.scoreCells[1][4]));
        assertEquals("(-12)", text(activity.scoreCells[1][16]));
        assertEquals(-1, activity.scores[1][4]);

        pick(openPicker(activity, 1, 4), 6);
        assertEquals("", text(activity.scoreCells[1][4]));
        assertEquals(0, activity.scores[1][4]);

        pick(openPicker(activity, 1, 4), 2);
        // Reopening the picker and dismissing it without a pick keeps the 8.
        openPicker(activity, 1, 4).getDialog().dismiss();
        idleFor(10);
        assertEquals("8", text(activity.scoreCells[1][4]));
        assertEquals(8, activity.scores[1][4]);
    }

    @Test
    public void aPickerRestoredAfterRotationClosesWithoutAPick() {
        MainActivity activity = start();
        // Position 2 in fives is 10.
        pick(openPicker(activity, 1, 5), 2);
        openPicker(activity, 1, 5);
        // recreate() rebuilds the activity while the picker is open; dismissing the restored
        // picker must not change the stored 10.
        controller.recreate();
        idleFor(10);
        NumberPickerDialog restored = dialog(controller.get(), "mResultsSelectorialog");
        restored.getDialog().dismiss();
        idleFor(10);
        assertEquals(10, controller.get().scores[1][5]);
    }

    @Test
    public void upperSumOf63AddsTheBonusAndTheFinalResultAddsTheLowerSum() {
        MainActivity activity = start();
        // Three of each face: 3 + 6 + 9 + 12 + 15 + 18 = 63, which reaches the bonus.
        String[] upper = {"3", "6", "9", "12", "15", "18"};
        for (int j = 1; j < 7; j++) {
            activity.scoreCells[2][j].setText(upper[j - 1]);
        }
        // Lower section: 20 + 25 + 100 = 145, with the strike counting 0.
        activity.scoreCells[2][7].setText("20");
        activity.scoreCells[2][9].setText("25");
        activity.scoreCells[2][12].setText("---");
        activity.scoreCells[2][14].setText("100");
        activity.recalculateTotals();
        assertEquals("63", text(activity.scoreCells[2][15]));
        assertEquals(activity.getString(R.string.score_bonus_achieved), text(activity.scoreCells[2][16]));
        // 63 plus the bonus gives 98 in columns 17 and 19, so the bonus is 35; the total is 98 +
        // 145 = 243.
        assertEquals("98", text(activity.scoreCells[2][17]));
        assertEquals("145", text(activity.scoreCells[2][18]));
        assertEquals("98", text(activity.scoreCells[2][19]));
        assertEquals("243", text(activity.scoreCells[2][20]));

        // With a 2 in ones, the upper sum is 62, one short of 63, so there is no bonus and the
        // total is 62 + 145 = 207.
        activity.scoreCells[2][1].setText("2");
        activity.recalculateTotals();
        assertEquals("62", text(activity.scoreCells[2][17]));
        assertEquals("(-1)", text(activity.scoreCells[2][16]));
        assertEquals("207", text(activity.scoreCells[2][20]));
    }

    @Test
    public void anEntryVibratesOnlyWithVibrationOn() {
        MainActivity activity = start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is off by default, so this entry leaves the vibrator idle.
        pick(openPicker(activity, 2, 9), 1);
        assertEquals("25", text(activity.scoreCells[2][9]));
        assertTrue(!shadowOf(vibrator).isVibrating());

        // The preference takes effect on the next start.
        prefs().edit().putString("vibration_enabled", "true").commit();
        activity = start();
        pick(openPicker(activity, 2, 10), 1);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aNewStartBringsBackCellsNamesWinsFlagsAndRemoteIds() {
        MainActivity activity = start();
        // Player 4 gets 150 in category 14, a strike through the remove text in category 1, and 7
        // wins.
        MainActivity.selectedRow = 4;
        MainActivity.selectedColumn = 14;
        activity.setCellValue("150");
        MainActivity.selectedColumn = 1;
        activity.setCellValue(activity.getString(R.string.button_text_remove));
        activity.setRowResult("7");
        MainActivity.player4Name = "Dora";
        MainActivity.vibrationEnabled = "true";
        MainActivity.diceAnimationEnabled = "false";
        MainActivity.remoteDbIdP2 = "12";
        MainActivity.remoteDbIdP3 = "13";
        MainActivity.remoteDbIdP4 = "14";
        // Destroying the activity saves its state; the statics are then set to null, so the checks
        // show that the next start reads these values back from storage.
        controller.pause().stop().destroy();
        MainActivity.player4Name = null;
        MainActivity.remoteDbIdP4 = null;

        activity = start();
        assertEquals("150", text(activity.scoreCells[4][14]));
        assertEquals("---", text(activity.scoreCells[4][1]));
        assertEquals(-1, activity.scores[4][1]);
        assertEquals("Dora", text(activity.player4Header));
        assertEquals("7", text(activity.player4WinsView));
        assertEquals("true", MainActivity.vibrationEnabled);
        assertEquals("false", MainActivity.diceAnimationEnabled);
        assertEquals("12", MainActivity.remoteDbIdP2);
        assertEquals("13", MainActivity.remoteDbIdP3);
        assertEquals("14", MainActivity.remoteDbIdP4);
    }
}
