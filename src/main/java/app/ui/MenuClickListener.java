/*
 * Routes taps by an action code fixed at construction, each opening a dialog added on the
 * activity's fragment manager. Codes 0 to 2 and the default open the wins dialog for players 2 to
 * 4 and player 1. Code 3 opens ClearDialog, 4 the settings dialog, 5 the dice roll, and 6 to 9 the
 * name dialog for players 1 to 4. The static MainActivity.selectedRow is written before each add
 * so the dialog knows its player; NameDialog reads it in onCreateView.
 */
package app.ui;

import android.view.View;

import de.welmevik.wuerfelblock.MainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.clearHighlights();
                // The row number equals the player number. The wins view gets the same background
                // resource that CellClickListener puts on a chosen cell.
                MainActivity.selectedRow = 2;
                activity.player2WinsView.setBackgroundResource(2131165329);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state. The cost is that the dialog can be lost if the activity is then
                // restored.
                activity.getFragmentManager().beginTransaction().add(new WinsDialog(0), "mWinsDialog").commitAllowingStateLoss();
                break;
            case 1:
                activity.clearHighlights();
                MainActivity.selectedRow = 3;
                activity.player3WinsView.setBackgroundResource(2131165329);
                activity.getFragmentManager().beginTransaction().add(new WinsDialog(0), "mWinsDialog").commitAllowingStateLoss();
                break;
            case 2:
                activity.clearHighlights();
                MainActivity.selectedRow = 4;
                activity.player4WinsView.setBackgroundResource(2131165329);
                activity.getFragmentManager().beginTransaction().add(new WinsDialog(0), "mWinsDialog").commitAllowingStateLoss();
                break;
            case 3:
                activity.clearHighlights();
                // No row is selected here, so selectedRow keeps whatever value it had before.
                activity.getFragmentManager().beginTransaction().add(new ClearDialog(0), "mClearDialog").commitAllowingStateLoss();
                break;
            case 4:
                activity.clearHighlights();
                activity.getFragmentManager().beginTransaction().add(new GameSettingsDialog(), "mSettingsDialog").commitAllowingStateLoss();
                break;
            case 5:
                activity.clearHighlights();
                activity.getFragmentManager().beginTransaction().add(new DiceRollFragment(), "mRollDialog").commitAllowingStateLoss();
                break;
            case 6:
                activity.clearHighlights();
                // Codes 6 to 9 set rows 1 to 4 without highlighting anything. NameDialog uses the
                // row to prefill the name and to pick its title.
                MainActivity.selectedRow = 1;
                activity.getFragmentManager().beginTransaction().add(new NameDialog(0), "mNameSelectorDialog").commitAllowingStateLoss();
                break;
            case 7:
                activity.clearHighlights();
                MainActivity.selectedRow = 2;
                activity.getFragmentManager().beginTransaction().add(new NameDialog(0), "mNameSelectorDialog").commitAllowingStateLoss();
                break;
            case 8:
                activity.clearHighlights();
                MainActivity.selectedRow = 3;
                activity.getFragmentManager().beginTransaction().add(new NameDialog(0), "mNameSelectorDialog").commitAllowingStateLoss();
                break;
            case 9:
                activity.clearHighlights();
                MainActivity.selectedRow = 4;
                activity.getFragmentManager().beginTransaction().add(new NameDialog(0), "mNameSelectorDialog").commitAllowingStateLoss();
                break;
            default:
                // Any code outside 0 to 9 lands here and opens player 1's wins dialog.
                MainActivity.selectedRow = 1;
                activity.player1WinsView.setBackgroundResource(2131165329);
                activity.getFragmentManager().beginTransaction().add(new WinsDialog(0), "mWinsDialog").commitAllowingStateLoss();
        }
    }


}
