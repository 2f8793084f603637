/*
 * Handles a tap on one score cell. It records the cell's row and column in MainActivity's static
 * selection fields and sets the cell's background after clearHighlights has run. It then opens a
 * NumberPickerDialog, which builds its choices from that column.
 */
package app.ui;

import android.view.View;

import de.welmevik.wuerfelblock.MainActivity;

public final class CellClickListener implements View.OnClickListener {

    public final int row;
    public final int column;
    public final MainActivity activity;

    public CellClickListener(MainActivity activity, int row, int column) {
        this.activity = activity;
        this.row = row;
        this.column = column;}

    @Override
    public void onClick(View v) {
        // Both statics must be set before the picker is added, because its onCreateView reads
        // selectedColumn.
        MainActivity.selectedRow = row;
        MainActivity.selectedColumn = column;
        activity.clearHighlights();
        //highlight the chosen cell and open the results selector
        activity.scoreCells[MainActivity.selectedRow][MainActivity.selectedColumn].setBackgroundResource(2131165329);
        NumberPickerDialog dialog = new NumberPickerDialog();
        dialog.cancelPending = Boolean.TRUE;
        activity.getFragmentManager().beginTransaction().add(dialog, "mResultsSelectorialog").commitAllowingStateLoss();
    }
}
