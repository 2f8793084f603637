/*
 * Drives the settings dialog against a started MainActivity and checks what saving writes back
 * into MainActivity's static fields and views: the player count and which columns show, the flag
 * strings, the remote IDs that are kept, and the toasts shown when a choice is refused or saved.
 * The tests set and read those static fields directly, so state passes through them rather than
 * through the dialog alone.
 */
package de.welmevik.wuerfelblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui.GameSettingsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    /**
     * Seeds a cell value, a row result and a custom name for player 2, so the save of a new player
     * count can be seen to clear them while the unchanged vibration and animation flags carry
     * over.
     */
    @Test
    public void threePlayersShowThreeColumnsAndResetTheGameButKeepTheFlags() {
        MainActivity activity = start();
        MainActivity.selectedRow = 2;
        MainActivity.selectedColumn = 3;
        activity.setCellValue("9");
        activity.setRowResult("4");
        MainActivity.player2Name = "Anna";

        GameSettingsDialog dialog = openSettings(activity);
        // A radio index equals a player count: saving with index 3 checked gives playerCount 3, so
        // index 2 checked means the dialog opened on two players.
        assertTrue(dialog.radioButtons[2].isChecked());
        assertFalse(dialog.vibrationCheckBox.isChecked());
        assertTrue(dialog.diceAnimationCheckBox.isChecked());
        assertFalse(dialog.remoteCheckBox.isChecked());
        click(dialog.radioButtons[3]);
        click(dialog.saveButton);
        idleFor(200);

        assertEquals(3, MainActivity.playerCount);
        assertEquals(View.VISIBLE, activity.player3Header.getVisibility());
        assertEquals(View.VISIBLE, activity.scoreCells[3][14].getVisibility());
        assertEquals(View.GONE, activity.player4Header.getVisibility());
        // The header falls back from "Anna" to "Player 2", the win count is "0" and the seeded
        // cell is empty again, so a player-count change resets names, wins and scores.
        assertEquals("Player 2", text(activity.player2Header));
        assertEquals("0", text(activity.player2WinsView));
        assertEquals("", text(activity.scoreCells[2][3]));
        // The flags are held as the strings "true" and "false", so they are compared as text.
        assertEquals("false", MainActivity.vibrationEnabled);
        assertEquals("true", MainActivity.diceAnimationEnabled);
    }

    @Test
    public void remotePlayNeedsTwoPlayers() {
        GameSettingsDialog dialog = openSettings(start());
        click(dialog.radioButtons[1]);
        // With one player the remote checkbox is refused: it unchecks itself and the help_6 toast
        // explains why.
        click(dialog.remoteCheckBox);
        assertFalse(dialog.remoteCheckBox.isChecked());
        assertEquals(dialog.getString(R.string.help_6), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOwnAndRepeatedRemoteIdsAreDropped() {
        MainActivity activity = start();
        GameSettingsDialog dialog = openSettings(activity);
        click(dialog.radioButtons[4]);
        click(dialog.remoteCheckBox);
        assertEquals(View.VISIBLE, dialog.remoteIdP4Edit.getVisibility());
        // Traced: P2 is empty and P3 holds the device's own dbId, so both are saved as "", while
        // only P4's "21" is kept.
        dialog.remoteIdP2Edit.setText("");
        dialog.remoteIdP3Edit.setText(MainActivity.dbId);
        dialog.remoteIdP4Edit.setText("21");
        click(dialog.saveButton);
        assertEquals("true", MainActivity.remoteEnabled);
        assertEquals("", MainActivity.remoteDbIdP2);
        assertEquals("", MainActivity.remoteDbIdP3);
        assertEquals("21", MainActivity.remoteDbIdP4);
        assertEquals(activity.getString(R.string.help_13), ShadowToast.getTextOfLatestToast());

        // Both copies of a repeated ID are dropped, not just the second: the two "22" entries both
        // become "", and "23" stays.
        dialog = openSettings(activity);
        dialog.remoteIdP2Edit.setText("22");
        dialog.remoteIdP3Edit.setText("22");
        dialog.remoteIdP4Edit.setText("23");
        click(dialog.saveButton);
        assertEquals("", MainActivity.remoteDbIdP2);
        assertEquals("", MainActivity.remoteDbIdP3);
        assertEquals("23", MainActivity.remoteDbIdP4);
    }
}
