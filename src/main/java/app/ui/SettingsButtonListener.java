package app.ui;

import android.view.View;
import android.widget.Toast;

import de.welmevik.wuerfelblock.MainActivity;
import de.welmevik.wuerfelblock.R;

// Listener for dialog buttons: game enable/reset, flags, player count, and done
public final class SettingsButtonListener implements View.OnClickListener {
  /**
   * 0 to 3 select 1 to 4 players, 4 is the name checkbox, and any other value is Done.
   */
  public final int action;
  public final GameSettingsDialog dialog;

  public SettingsButtonListener(GameSettingsDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        // Select one player
        if (dialog.enableCheckBox.isChecked()) {
          dialog.enableCheckBox.performClick();
        }
        dialog.clearInputs();
        // The radio button index equals the player count, and selectedIndex stores that same
        // count.
        dialog.radioButtons[1].setChecked(true);
        dialog.selectedIndex = 1;
        break;
      case 1:
        dialog.clearInputs();
        dialog.radioButtons[2].setChecked(true);
        dialog.selectedIndex = 2;
        if (dialog.enableCheckBox.isChecked()) {
          // Two players show one name field, and each further player adds one more: 3 players show
          // fields 1 and 2, 4 players show all three.
          dialog.player1Edit.setVisibility(View.VISIBLE);
          dialog.player1Label.setVisibility(View.VISIBLE);
          dialog.player2Edit.setVisibility(View.INVISIBLE);
          dialog.player2Label.setVisibility(View.INVISIBLE);
          dialog.player3Edit.setVisibility(View.INVISIBLE);
          dialog.player3Label.setVisibility(View.INVISIBLE);
        }
        break;
      case 2:
        dialog.clearInputs();
        dialog.radioButtons[3].setChecked(true);
        dialog.selectedIndex = 3;
        if (dialog.enableCheckBox.isChecked()) {
          dialog.player1Edit.setVisibility(View.VISIBLE);
          dialog.player1Label.setVisibility(View.VISIBLE);
          dialog.player2Edit.setVisibility(View.VISIBLE);
          dialog.player2Label.setVisibility(View.VISIBLE);
          dialog.player3Edit.setVisibility(View.INVISIBLE);
          dialog.player3Label.setVisibility(View.INVISIBLE);
        }
        break;
      case 3:
        dialog.clearInputs();
        dialog.radioButtons[4].setChecked(true);
        dialog.selectedIndex = 4;
        if (dialog.enableCheckBox.isChecked()) {
          dialog.player1Edit.setVisibility(View.VISIBLE);
          dialog.player1Label.setVisibility(View.VISIBLE);
          dialog.player2Edit.setVisibility(View.VISIBLE);
          dialog.player2Label.setVisibility(View.VISIBLE);
          dialog.player3Edit.setVisibility(View.VISIBLE);
          dialog.player3Label.setVisibility(View.VISIBLE);
        }
        break;
      case 4:
        // Handle enable checkbox toggle
        if (dialog.selectedIndex > 1) {
          if (dialog.enableCheckBox.isChecked()) {
            // The reset option is shown only while names are enabled.
            dialog.resetCheckBox.setVisibility(View.VISIBLE);
            if (dialog.selectedIndex == 2) {
              dialog.player1Edit.setVisibility(View.VISIBLE);
              dialog.player1Label.setVisibility(View.VISIBLE);
            }
            if (dialog.selectedIndex == 3) {
              dialog.player1Edit.setVisibility(View.VISIBLE);
              dialog.player1Label.setVisibility(View.VISIBLE);
              dialog.player2Edit.setVisibility(View.VISIBLE);
              dialog.player2Label.setVisibility(View.VISIBLE);
            }
            if (dialog.selectedIndex == 4) {
              dialog.player1Edit.setVisibility(View.VISIBLE);
              dialog.player1Label.setVisibility(View.VISIBLE);
              dialog.player2Edit.setVisibility(View.VISIBLE);
              dialog.player2Label.setVisibility(View.VISIBLE);
              dialog.player3Edit.setVisibility(View.VISIBLE);
              dialog.player3Label.setVisibility(View.VISIBLE);
            }
            // Runs only when names are switched on for two or more players.
            dialog.requestDbId();
          }
          else {
            dialog.player1Edit.setVisibility(View.INVISIBLE);
            dialog.player1Label.setVisibility(View.INVISIBLE);
            dialog.player2Edit.setVisibility(View.INVISIBLE);
            dialog.player2Label.setVisibility(View.INVISIBLE);
            dialog.player3Edit.setVisibility(View.INVISIBLE);
            dialog.player3Label.setVisibility(View.INVISIBLE);
            dialog.resetCheckBox.setVisibility(View.INVISIBLE);
          }
        }
        else {
          Toast.makeText(dialog.getActivity(), dialog.getResources().getString(R.string.help_6), Toast.LENGTH_LONG).show();
          dialog.enableCheckBox.setChecked(false);
        }
        break;
      default:
        // Handle "Done" button click
        if (dialog.enableCheckBox.isChecked()) {
          MainActivity.remoteEnabled = "true";
        }
        else {
          MainActivity.remoteEnabled = "false";
        }
        if (dialog.resetCheckBox.isChecked()) {
          MainActivity.allowOwnEdits = "true";
        }
        else {
          MainActivity.allowOwnEdits = "false";
        }
        if (dialog.flagCheckBox1.isChecked()) {
          MainActivity.vibrationEnabled = "true";
        }
        else {
          MainActivity.vibrationEnabled = "false";
        }
        if (dialog.flagCheckBox2.isChecked()) {
          MainActivity.diceAnimationEnabled = "true";
        }
        else {
          MainActivity.diceAnimationEnabled = "false";
        }
        if (dialog.enableCheckBox.isChecked()) {
          // A name is dropped, stored as "", when it is empty, equals dbId, or matches
          // another field. Two equal names are therefore both dropped. Name 1 always toasts, since
          // names need at least two players.
          if (dialog.player1Edit.getText().toString().equals("") || dialog.player1Edit.getText().toString().equals(MainActivity.dbId) || dialog.player1Edit.getText().toString().equals(dialog.player2Edit.getText().toString()) || dialog.player1Edit.getText().toString().equals(dialog.player3Edit.getText().toString())) {
            MainActivity.remoteDbIdP2 = "";
            Toast.makeText(dialog.getActivity(), dialog.getString(R.string.help_13), Toast.LENGTH_LONG).show();
          }
          else {
            MainActivity.remoteDbIdP2 = dialog.player1Edit.getText().toString();
          }
          if (dialog.player2Edit.getText().toString().equals("") || dialog.player2Edit.getText().toString().equals(MainActivity.dbId) || dialog.player2Edit.getText().toString().equals(dialog.player1Edit.getText().toString()) || dialog.player2Edit.getText().toString().equals(dialog.player3Edit.getText().toString())) {
            MainActivity.remoteDbIdP3 = "";
            // A blank second field is expected with only two players, so the hint appears only
            // from three players on.
            if (dialog.selectedIndex > 2) {
              Toast.makeText(dialog.getActivity(), dialog.getString(R.string.help_13), Toast.LENGTH_LONG).show();
            }
          }
          else {
            MainActivity.remoteDbIdP3 = dialog.player2Edit.getText().toString();
          }
          if (dialog.player3Edit.getText().toString().equals("") || dialog.player3Edit.getText().toString().equals(MainActivity.dbId) || dialog.player3Edit.getText().toString().equals(dialog.player1Edit.getText().toString()) || dialog.player3Edit.getText().toString().equals(dialog.player2Edit.getText().toString())) {
            MainActivity.remoteDbIdP4 = "";
            // Likewise, the third field needs a hint only when four players are selected.
            if (dialog.selectedIndex > 3) {
              Toast.makeText(dialog.getActivity(), dialog.getString(R.string.help_13), Toast.LENGTH_LONG).show();
            }
          }
          else {
            MainActivity.remoteDbIdP4 = dialog.player3Edit.getText().toString();
          }
        }
        // The old count is compared before playerCount is overwritten two lines below. A change
        // forces editMode 1 even if it was not set before.
        if (MainActivity.playerCount != dialog.selectedIndex) {
          dialog.editMode = 1;
        }
        MainActivity.playerCount = dialog.selectedIndex;
        MainActivity activity = (MainActivity) dialog.host;
        // Update UI accordingly and reset results if the player count changed
        if (dialog.editMode == 1) {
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
        activity.startRefreshTimer(false);
        activity.updateColumnVisibility();
        activity.uploadResults();
        activity.startPolling();
        // The dialog is dismissed only after the flags, the names and the player count have been
        // applied to MainActivity.
        dialog.dismiss();
        break;
    }
  }
}
