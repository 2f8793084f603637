package app.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import appbar.ToolbarWrapper;

import de.welmevik.wuerfelblock.MainActivity;

import menu.ToolbarMenuItem;

/**
 * kind selects the behaviour: 0 saves a name from NameDialog, 1 collapses the toolbar's expanded
 * action view, anything else handles a ToolbarWrapper. target's type must match kind or the cast
 * throws.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    /**
     * This constructor fixes kind at 2, so clicks fall through to the default branch.
     */
    public ActionClickListener(ToolbarWrapper toolbar) {
        this.kind = 2;
        this.target = toolbar;
        toolbar.view.getContext();
    }

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                NameDialog dialog = (NameDialog) target;
                //set nameInputText to the edited text of the nameInput
                final String nameInputText = dialog.nameInput.getText().toString();
                //if block for player 1
                if (MainActivity.selectedRow == 1) {
                    //if the input is not "", set player 1's name to it
                    if (!nameInputText.equals("")) {
                        MainActivity.player1Name = nameInputText;
                    }
                }
                //if block for player 2
                if (MainActivity.selectedRow == 2) {
                    //if the input is not "", set player 2's name to it
                    if (!nameInputText.equals("")) {
                        MainActivity.player2Name = nameInputText;
                    }
                }
                //if block for player 3
                if (MainActivity.selectedRow == 3) {
                    //if the input is not "", set player 3's name to it
                    if (!nameInputText.equals("")) {
                        MainActivity.player3Name = nameInputText;
                    }
                }
                //if block for player 4
                if (MainActivity.selectedRow == 4) {
                    //if the input is not "", set player 4's name to it
                    if (!nameInputText.equals("")) {
                        MainActivity.player4Name = nameInputText;
                    }
                }

                // An empty input keeps the old name. A selectedRow outside 1–4 changes no name,
                // but the views are still refreshed and the dialog dismissed.
                MainActivity activity = (MainActivity) dialog.listener;
                activity.startRefreshTimer(Boolean.FALSE);
                activity.syncIfRemote();
                activity.recalculateTotals();
                dialog.dismiss();
                break;
            case 1:
                // When either reference is null, nothing is expanded and the click does nothing.
                final ToolbarMenuItem item = ((Toolbar) target).J == null ? null :
                        ((Toolbar) target).J.expandedItem;
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            default:
                final ToolbarWrapper toolbarWrapper = (ToolbarWrapper) target;
                if (toolbarWrapper.callback != null) {
                    //nothing is forwarded to the callback
                }
        }
    }
}
