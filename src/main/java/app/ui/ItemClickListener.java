/*
 * Dispatches list taps by kind. Kind 0 writes the tapped NumberPickerDialog entry to the
 * activity's current cell and closes the dialog. Any other kind passes the position to the
 * SearchView's l method.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import de.welmevik.wuerfelblock.MainActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        switch (kind) {
            case 0:
                NumberPickerDialog dialog = (NumberPickerDialog) target;
                ((MainActivity) dialog.listener).setCellValue(dialog.values[position]);
                // This is cleared before dismissing, so NumberPickerDialog.onDismiss does not also
                // report "CANCELED". Tapping the cancel entry still passes its localized text to
                // setCellValue.
                dialog.cancelPending = false;
                dialog.getDialog().dismiss();
                break;
            default:
                ((SearchView) target).l(position);
        }
    }
}
