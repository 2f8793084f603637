/*
 * Routes clicks from the game settings dialog by an action code fixed when each listener is built,
 * so one class serves every button. Player-count actions clear the inputs, check the matching
 * radio button and record the count in the dialog's selectedIndex. The remote-play toggle and Done
 * later read that count to decide how many remote id fields to show and check. Done copies the
 * checkbox states and remote ids into MainActivity's static string fields, resets scores when the
 * player count changed, asks the activity to refresh, and dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import de.welmevik.wuerfelblock.MainActivity;
import de.welmevik.wuerfelblock.R;

// Listener for dialog buttons: game enable/reset, flags, player count, and done
public final class SettingsButtonListener implements View.OnClickListener {
  /**
   * 0 to 3 select 1 to 4 players, 4 is the remote-play checkbox, and any other value is Done.
   */
  public final int action;
  /**
   * Shared with every other listener on the same dialog, whose selectedIndex, editMode and widgets
   * are read and written directly.
   */
  public final GameSettingsDialog dialog;

  /**
   * The action is not range-checked, so any code other than 0 to 4 reaches the Done branch.
   */
  public SettingsButtonListener(GameSettingsDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        // Select one player
        if (dialog.remoteCheckBox.isChecked()) {
          // Unlike setChecked, performClick both toggles the box off and runs its click listener,
          // so remote play is never left on for a single player.
          dialog.remoteCheckBox.performClick();
        }
        dialog.clearInputs();
        // The radio index equals the player count. Action 0 checks radioButtons[1] and sets
        // selectedIndex 1, and action 3 checks radioButtons[4] and sets selectedIndex 4, so index
        // 0 is never used here.
        dialog.radioButtons[1].setChecked(true);
        dialog.selectedIndex = 1;
        break;
      case 1:
        dialog.clearInputs();
        dialog.radioButtons[2].setChecked(true);
        dialog.selectedIndex = 2;
        if (dialog.remoteCheckBox.isChecked()) {
          // Two players show one remote id field, and each further player adds one more: 3 players show
          // fields 1 and 2, 4 players show all three.
          dialog.remoteIdP2Edit.setVisibility(View.VISIBLE);
          dialog.remoteIdP2Label.setVisibility(View.VISIBLE);
          dialog.remoteIdP3Edit.setVisibility(View.INVISIBLE);
          dialog.remoteIdP3Label.setVisibility(View.INVISIBLE);
          dialog.remoteIdP4Edit.setVisibility(View.INVISIBLE);
          dialog.remoteIdP4Label.setVisibility(View.INVISIBLE);
        }
        break;
      case 2:
        dialog.clearInputs();
        dialog.radioButtons[3].setChecked(true);
        dialog.selectedIndex = 3;
        if (dialog.remoteCheckBox.isChecked()) {
          dialog.remoteIdP2Edit.setVisibility(View.VISIBLE);
          dialog.remoteIdP2Label.setVisibility(View.VISIBLE);
          dialog.remoteIdP3Edit.setVisibility(View.VISIBLE);
          dialog.remoteIdP3Label.setVisibility(View.VISIBLE);
          dialog.remoteIdP4Edit.setVisibility(View.INVISIBLE);
          dialog.remoteIdP4Label.setVisibility(View.INVISIBLE);
        }
        break;
      case 3:
        dialog.clearInputs();
        dialog.radioButtons[4].setChecked(true);
        dialog.selectedIndex = 4;
        if (dialog.remoteCheckBox.isChecked()) {
          dialog.remoteIdP2Edit.setVisibility(View.VISIBLE);
          dialog.remoteIdP2Label.setVisibility(View.VISIBLE);
          dialog.remoteIdP3Edit.setVisibility(View.VISIBLE);
          dialog.remoteIdP3Label.setVisibility(View.VISIBLE);
          dialog.remoteIdP4Edit.setVisibility(View.VISIBLE);
          dialog.remoteIdP4Label.setVisibility(View.VISIBLE);
        }
        break;
      case 4:
        // Handle enable checkbox toggle
        if (dialog.selectedIndex > 1) {
          if (dialog.remoteCheckBox.isChecked()) {
            // The own-edits option is shown only while remote play is on.
            dialog.ownEditsCheckBox.setVisibility(View.VISIBLE);
            if (dialog.selectedIndex == 2) {
              dialog.remoteIdP2Edit.setVisibility(View.VISIBLE);
              dialog.remoteIdP2Label.setVisibility(View.VISIBLE);
            }
            if (dialog.selectedIndex == 3) {
              dialog.remoteIdP2Edit.setVisibility(View.VISIBLE);
              dialog.remoteIdP2Label.setVisibility(View.VISIBLE);
              dialog.remoteIdP3Edit.setVisibility(View.VISIBLE);
              dialog.remoteIdP3Label.setVisibility(View.VISIBLE);
            }
            if (dialog.selectedIndex == 4) {
              dialog.remoteIdP2Edit.setVisibility(View.VISIBLE);
              dialog.remoteIdP2Label.setVisibility(View.VISIBLE);
              dialog.remoteIdP3Edit.setVisibility(View.VISIBLE);
              dialog.remoteIdP3Label.setVisibility(View.VISIBLE);
              dialog.remoteIdP4Edit.setVisibility(View.VISIBLE);
              dialog.remoteIdP4Label.setVisibility(View.VISIBLE);
            }
            // Runs only when remote play is switched on for two or more players.
            dialog.requestDbId();
          }
          else {
            // All three id pairs are hidden whatever the player count, and the next switch-on
            // re-shows only the ones the current count needs.
            dialog.remoteIdP2Edit.setVisibility(View.INVISIBLE);
            dialog.remoteIdP2Label.setVisibility(View.INVISIBLE);
            dialog.remoteIdP3Edit.setVisibility(View.INVISIBLE);
            dialog.remoteIdP3Label.setVisibility(View.INVISIBLE);
            dialog.remoteIdP4Edit.setVisibility(View.INVISIBLE);
            dialog.remoteIdP4Label.setVisibility(View.INVISIBLE);
            dialog.ownEditsCheckBox.setVisibility(View.INVISIBLE);
          }
        }
        else {
          Toast.makeText(dialog.getActivity(), dialog.getResources().getString(R.string.help_6), Toast.LENGTH_LONG).show();
          // Unlike performClick, setChecked does not invoke the click listener, so unchecking here
          // does not run this branch again.
          dialog.remoteCheckBox.setChecked(false);
        }
        break;
      default:
        // Handle "Done" button click
        if (dialog.remoteCheckBox.isChecked()) {
          // Flags are kept as the strings "true" and "false". DiceRollFragment and ShakeListener
          // test diceAnimationEnabled with equals("true"), so any other value counts as off.
          MainActivity.remoteEnabled = "true";
        }
        else {
          MainActivity.remoteEnabled = "false";
        }
        if (dialog.ownEditsCheckBox.isChecked()) {
          MainActivity.allowOwnEdits = "true";
        }
        else {
          MainActivity.allowOwnEdits = "false";
        }
        if (dialog.vibrationCheckBox.isChecked()) {
          MainActivity.vibrationEnabled = "true";
        }
        else {
          MainActivity.vibrationEnabled = "false";
        }
        if (dialog.diceAnimationCheckBox.isChecked()) {
          MainActivity.diceAnimationEnabled = "true";
        }
        else {
          MainActivity.diceAnimationEnabled = "false";
        }
        if (dialog.remoteCheckBox.isChecked()) {
          // A remote id is dropped, stored as "", when it is empty, equals dbId, or matches
          // another field. Two equal ids are therefore both dropped. Id 1 always toasts, since
          // remote play needs at least two players.
          if (dialog.remoteIdP2Edit.getText().toString().equals("") || dialog.remoteIdP2Edit.getText().toString().equals(MainActivity.dbId) || dialog.remoteIdP2Edit.getText().toString().equals(dialog.remoteIdP3Edit.getText().toString()) || dialog.remoteIdP2Edit.getText().toString().equals(dialog.remoteIdP4Edit.getText().toString())) {
            MainActivity.remoteDbIdP2 = "";
            Toast.makeText(dialog.getActivity(), dialog.getString(R.string.help_13), Toast.LENGTH_LONG).show();
          }
          else {
            MainActivity.remoteDbIdP2 = dialog.remoteIdP2Edit.getText().toString();
          }
          // Each field is compared with the text of the other two even while they are hidden. For
          // example, with two players, a P2 of "7" and leftover hidden P3 text "7" would drop P2
          // and show a toast.
          if (dialog.remoteIdP3Edit.getText().toString().equals("") || dialog.remoteIdP3Edit.getText().toString().equals(MainActivity.dbId) || dialog.remoteIdP3Edit.getText().toString().equals(dialog.remoteIdP2Edit.getText().toString()) || dialog.remoteIdP3Edit.getText().toString().equals(dialog.remoteIdP4Edit.getText().toString())) {
            MainActivity.remoteDbIdP3 = "";
            // P3 failures toast only with 3 or 4 players and P4 failures only with 4, so unused
            // empty fields are cleared without a message.
            if (dialog.selectedIndex > 2) {
              Toast.makeText(dialog.getActivity(), dialog.getString(R.string.help_13), Toast.LENGTH_LONG).show();
            }
          }
          else {
            MainActivity.remoteDbIdP3 = dialog.remoteIdP3Edit.getText().toString();
          }
          if (dialog.remoteIdP4Edit.getText().toString().equals("") || dialog.remoteIdP4Edit.getText().toString().equals(MainActivity.dbId) || dialog.remoteIdP4Edit.getText().toString().equals(dialog.remoteIdP2Edit.getText().toString()) || dialog.remoteIdP4Edit.getText().toString().equals(dialog.remoteIdP3Edit.getText().toString())) {
            MainActivity.remoteDbIdP4 = "";
            if (dialog.selectedIndex > 3) {
              Toast.makeText(dialog.getActivity(), dialog.getString(R.string.help_13), Toast.LENGTH_LONG).show();
            }
          }
          else {
            MainActivity.remoteDbIdP4 = dialog.remoteIdP4Edit.getText().toString();
          }
        }
        // The comparison must come before playerCount is overwritten. If the count is unchanged,
        // editMode keeps whatever value it already had, so a reset still runs if it was set to 1
        // before.
        if (MainActivity.playerCount != dialog.selectedIndex) {
          dialog.editMode = 1;
        }
        MainActivity.playerCount = dialog.selectedIndex;
        // host must be a MainActivity, or the cast throws ClassCastException after the static
        // flags, ids and playerCount above are already updated.
        MainActivity activity = (MainActivity) dialog.host;
        // Update UI accordingly and reset results if the player count changed
        if (dialog.editMode == 1) {
          // Each player's wins go to "0" in both the on-screen view and the static field, and each
          // name returns to its default string resource.
          activity.player1WinsView.setText("0");
          MainActivity.player1Wins = "0";
          MainActivity.player1Name = activity.getString(R.string.text_13);
          activity.player2WinsView.setText("0");
          MainActivity.player2Wins = "0";
          MainActivity.player2Name = activity.getString(R.string.text_14);
          activity.player3WinsView.setText("0");
          MainActivity.player3Wins = "0";
          MainActivity.player3Name = activity.getString(R.string.text_15);
          activity.player4WinsView.setText("0");
          MainActivity.player4Wins = "0";
          MainActivity.player4Name = activity.getString(R.string.text_16);
          activity.clearAllCells();
        }
        // These four calls run on every Done, whether or not scores were reset. They come after
        // playerCount is assigned, so any of them that reads it gets the new value.
        activity.startRefreshTimer(false);
        activity.updateColumnVisibility();
        activity.uploadResults();
        activity.startPolling();
        // The dialog is dismissed only after the flags, the remote ids and the player count have been
        // applied to MainActivity.
        dialog.dismiss();
        break;
    }
  }
}
