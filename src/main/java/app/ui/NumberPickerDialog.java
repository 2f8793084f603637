/*
 * Lists the allowed scores for the cell in MainActivity.selectedColumn and reports the choice to
 * the activity through setCellValue. onCreateView builds the list from the column.
 * ItemClickListener maps a tapped position straight to values[position]. onDismiss sends
 * "CANCELED" unless a pick has cleared cancelPending first. Every list starts with the localized
 * zero label, and every list except column 14's ends with the localized cancel label.
 */
package app.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.welmevik.wuerfelblock.MainActivity;
import de.welmevik.wuerfelblock.R;

import java.util.Objects;

public final class NumberPickerDialog extends DialogFragment {

    public ListView listView;
    public NumberPickerHost listener;
    /**
     * Positions match the list rows one to one, so reordering the entries changes what a tap
     * stores.
     */
    public String[] values;
    /**
     * Stays TRUE until ItemClickListener handles a pick. onDismiss reads it to tell a pick from a
     * plain dismissal. CellClickListener also sets it to TRUE before adding the dialog.
     */
    public Boolean cancelPending = Boolean.TRUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_number_picker, container);
        setCancelable(true);
        // requestFeature must run before the dialog window receives its content, which happens
        // after onCreateView. requireNonNull throws a NullPointerException at once when there is
        // no window.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        //get a reference to the activity
        listener = (NumberPickerHost) getActivity();

        // Columns 1 to 6 offer five multiples of the column number. For example, column 4 gives 4,
        // 8, 12, 16 and 20 between the zero and cancel entries, seven entries in all.
        if (MainActivity.selectedColumn == 1) {
            this.values = new String[7];
            values[0] = getString(R.string.zero);
            values[1] = "1";
            values[2] = "2";
            values[3] = "3";
            values[4] = "4";
            values[5] = "5";
            values[6] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 2) {
            this.values = new String[7];
            values[0] = getString(R.string.zero);
            values[1] = "2";
            values[2] = "4";
            values[3] = "6";
            values[4] = "8";
            values[5] = "10";
            values[6] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 3) {
            this.values = new String[7];
            values[0] = getString(R.string.zero);
            values[1] = "3";
            values[2] = "6";
            values[3] = "9";
            values[4] = "12";
            values[5] = "15";
            values[6] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 4) {
            this.values = new String[7];
            values[0] = getString(R.string.zero);
            values[1] = "4";
            values[2] = "8";
            values[3] = "12";
            values[4] = "16";
            values[5] = "20";
            values[6] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 5) {
            this.values = new String[7];
            values[0] = getString(R.string.zero);
            values[1] = "5";
            values[2] = "10";
            values[3] = "15";
            values[4] = "20";
            values[5] = "25";
            values[6] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 6) {
            this.values = new String[7];
            values[0] = getString(R.string.zero);
            values[1] = "6";
            values[2] = "12";
            values[3] = "18";
            values[4] = "24";
            values[5] = "30";
            values[6] = getString(R.string.cancel);
        }

        // Columns 7, 8 and 13 share one list: zero, every number from 5 to 30, and cancel, so 1 +
        // 26 + 1 = 28 entries.
        if (MainActivity.selectedColumn == 7 || MainActivity.selectedColumn == 8 || MainActivity.selectedColumn == 13) {
            this.values = new String[28];
            values[0] = getString(R.string.zero);
            values[1] = "5";
            values[2] = "6";
            values[3] = "7";
            values[4] = "8";
            values[5] = "9";
            values[6] = "10";
            values[7] = "11";
            values[8] = "12";
            values[9] = "13";
            values[10] = "14";
            values[11] = "15";
            values[12] = "16";
            values[13] = "17";
            values[14] = "18";
            values[15] = "19";
            values[16] = "20";
            values[17] = "21";
            values[18] = "22";
            values[19] = "23";
            values[20] = "24";
            values[21] = "25";
            values[22] = "26";
            values[23] = "27";
            values[24] = "28";
            values[25] = "29";
            values[26] = "30";
            values[27] = getString(R.string.cancel);
        }


        // Columns 9 to 12 each offer one fixed score besides zero and cancel: 25, 30, 40 or 50.
        if (MainActivity.selectedColumn == 9) {
            this.values = new String[3];
            values[0] = getString(R.string.zero);
            values[1] = "25";
            values[2] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 10) {
            this.values = new String[3];
            values[0] = getString(R.string.zero);
            values[1] = "30";
            values[2] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 11) {
            this.values = new String[3];
            values[0] = getString(R.string.zero);
            values[1] = "40";
            values[2] = getString(R.string.cancel);
        }

        if (MainActivity.selectedColumn == 12) {
            this.values = new String[3];
            values[0] = getString(R.string.zero);
            values[1] = "50";
            values[2] = getString(R.string.cancel);
        }

        // Column 14 has zero and the multiples of 50 up to 400, nine entries in all. It has no
        // cancel entry, so leaving the dialog without a pick is its only way to cancel.
        if (MainActivity.selectedColumn == 14) {
            this.values = new String[9];
            values[0] = getString(R.string.zero);
            values[1] = "50";
            values[2] = "100";
            values[3] = "150";
            values[4] = "200";
            values[5] = "250";
            values[6] = "300";
            values[7] = "350";
            values[8] = "400";
        }

        listView = rootView.findViewById(R.id.listview_number_picker);

        // Each string is shown in list_content of the list_item layout, in array order.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item, R.id.list_content, values);
        listView.setAdapter(listAdapter);

        // Kind 0 makes ItemClickListener treat this dialog as its target. It stores the picked
        // string, clears cancelPending and dismisses.
        listView.setOnItemClickListener(new ItemClickListener(0, this));
        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The cast below needs the host activity to be a MainActivity, since listener was taken
        // from getActivity().
        super.onDismiss(dialog);
        // This runs on every dismissal, including back press or a touch outside, since the dialog
        // is cancelable. cancelPending starts TRUE, also in a dialog the system recreates, and a
        // list pick clears it.
        if (cancelPending) {
            ((MainActivity) listener).setCellValue("CANCELED");
        }

    }
}
