/*
 * Handles the three buttons of the wins dialog. Action 0 hands the displayed count to the host
 * activity and closes the dialog, action 1 lowers the count, and any other action raises it.
 */
package app.ui;

import android.view.View;

import de.welmevik.wuerfelblock.MainActivity;

public final class CounterClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final WinsDialog dialog;

    public CounterClickListener(WinsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        switch (action) {
            default:
            {
                // The count stays between 0 and 99999: raising it from 99999 or lowering it from 0
                // leaves the text unchanged, and non-numeric text makes parseInt throw.
                if(Integer.parseInt(dialog.valueView.getText().toString()) < 99999)
                    dialog.valueView.setText(String.valueOf(Integer.parseInt(dialog.valueView.getText().toString()) + 1));
                break;
            }

            case 1:
            {
                if(Integer.parseInt(dialog.valueView.getText().toString()) > 0)
                    dialog.valueView.setText(String.valueOf(Integer.parseInt(dialog.valueView.getText().toString()) - 1));
                break;
            }

            case 0:
            {
                String value = dialog.valueView.getText().toString();
                ((MainActivity) dialog.host).setRowResult(value);
                dialog.dismiss();
                break;
            }
        }
    }
}
