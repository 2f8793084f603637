/*
 * Checks the dialogs opened from a player's header, from a wins cell and from the clear button.
 * NameDialog renames player 2 and keeps the old name when the input is empty. WinsDialog counts
 * between 0 and an upper bound, and it restores the default cell background whether it is
 * confirmed or cancelled. ClearDialog empties the sheet and resets wins only when its check box is
 * ticked.
 */
package de.welmevik.wuerfelblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.ui.ClearDialog;
import app.ui.NameDialog;
import app.ui.WinsDialog;

import org.junit.Test;

public class PlayerDialogsTest extends AppTestBase {

    private static int backgroundOf(TextView view) {
        // Returns the resource id that Robolectric recorded for the view's background drawable.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Opens the name dialog from player 2's header and checks that the field is prefilled with
     * expectedBefore. It then saves name and gives posted updates 200 ms to run.
     */
    private void rename(MainActivity activity, String name, String expectedBefore) {
        click(activity.player2Header);
        NameDialog dialog = dialog(activity, "mNameSelectorDialog");
        assertEquals(expectedBefore, text(dialog.nameInput));
        dialog.nameInput.setText(name);
        click(dialog.saveButton);
        idleFor(200);
    }

    @Test
    public void renameShowsTheNewNameAndAnEmptyFieldKeepsTheOld() {
        MainActivity activity = start();
        rename(activity, "Anna", "Player 2");
        assertEquals("Anna", text(activity.player2Header));
        // Saving an empty name leaves the field, the header and the static name at Anna.
        rename(activity, "", "Anna");
        assertEquals("Anna", text(activity.player2Header));
        assertEquals("Anna", MainActivity.player2Name);
    }

    @Test
    public void winsDialogCountsWithinItsBoundsAndDropsTheHighlight() {
        MainActivity activity = start();
        click(activity.player2WinsView);
        // While its dialog is open, the wins cell carries a highlight background that differs from
        // the default checked later.
        assertEquals(2131165329, backgroundOf(activity.player2WinsView));
        WinsDialog dialog = dialog(activity, "mWinsDialog");
        assertEquals("Player 2", text(dialog.titleView));
        assertEquals("0", text(dialog.valueView));
        // Decrease at 0 stays at 0; after that, up, up, down gives 1.
        click(dialog.decreaseButton);
        assertEquals("0", text(dialog.valueView));
        click(dialog.increaseButton);
        click(dialog.increaseButton);
        click(dialog.decreaseButton);
        click(dialog.confirmButton);
        assertEquals("1", text(activity.player2WinsView));
        assertEquals("1", MainActivity.player2Wins);
        assertEquals(R.drawable.my_score_cell_default, backgroundOf(activity.player2WinsView));

        click(activity.player1WinsView);
        dialog = dialog(activity, "mWinsDialog");
        // At 99999, increase leaves the value unchanged.
        dialog.valueView.setText("99999");
        click(dialog.increaseButton);
        assertEquals("99999", text(dialog.valueView));
        // Cancelling keeps player 1's wins at 0 but still drops the highlight.
        dialog.getDialog().cancel();
        idleFor(10);
        assertEquals("0", text(activity.player1WinsView));
        assertEquals(R.drawable.my_score_cell_default, backgroundOf(activity.player1WinsView));
    }

    @Test
    public void clearEmptiesTheSheetAndKeepsWinsUnlessTicked() {
        MainActivity activity = start();
        // With row 1 and column 5 selected, setCellValue writes 20 into that cell and setRowResult
        // writes 3 into player 1's wins.
        MainActivity.selectedRow = 1;
        MainActivity.selectedColumn = 5;
        activity.setCellValue("20");
        activity.setRowResult("3");

        click(activity.clearButton);
        ClearDialog dialog = dialog(activity, "mClearDialog");
        click(dialog.cancelButton);
        assertEquals("20", text(activity.scoreCells[1][5]));

        click(activity.clearButton);
        dialog = dialog(activity, "mClearDialog");
        click(dialog.okButton);
        // OK empties the cell, zeroes its score and resets the total in column 20 to 0, but wins
        // stay at 3.
        assertEquals("", text(activity.scoreCells[1][5]));
        assertEquals(0, activity.scores[1][5]);
        assertEquals("0", text(activity.scoreCells[1][20]));
        assertEquals("3", text(activity.player1WinsView));

        click(activity.clearButton);
        dialog = dialog(activity, "mClearDialog");
        // With the box ticked, OK also resets wins to 0, in the view and in the static field.
        dialog.checkBox.setChecked(true);
        click(dialog.okButton);
        assertEquals("0", text(activity.player1WinsView));
        assertEquals("0", MainActivity.player1Wins);
    }
}
