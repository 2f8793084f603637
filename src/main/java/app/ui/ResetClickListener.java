/*
 * Handles the clear dialog's buttons. Action 0 clears every cell on the host activity; when the
 * dialog's check box is ticked it also resets all four win counts to "0", in both the views and
 * MainActivity's static fields. Every other action only closes the dialog.
 */
package app.ui;

import android.view.View;

import de.welmevik.wuerfelblock.MainActivity;

public final class ResetClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final ClearDialog dialog;

    public ResetClickListener(ClearDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        switch (action) {
            case 0:
            {
                if (dialog.checkBox.isChecked())
                {
                    // The dialog's listener must be a MainActivity, or this cast throws
                    // ClassCastException.
                    MainActivity activity = (MainActivity)dialog.listener;
                    activity.player1WinsView.setText("0");
                    MainActivity.player1Wins = "0";
                    activity.player2WinsView.setText("0");
                    MainActivity.player2Wins = "0";
                    activity.player3WinsView.setText("0");
                    MainActivity.player3Wins = "0";
                    activity.player4WinsView.setText("0");
                    MainActivity.player4Wins = "0";
                    activity.clearAllCells();
                } else
                {
                    ((MainActivity)dialog.listener).clearAllCells();
                }
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
