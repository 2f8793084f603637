/*
 * Shows the dialog for editing one player's name, where the player is chosen by
 * MainActivity.selectedRow. That field must be set before the view is created. The text field is
 * prefilled with that player's current name. The save button's ActionClickListener (kind 0) stores
 * a non-empty entry back into the matching static name, restarts the refresh timer, syncs,
 * recalculates totals and dismisses. Because that listener casts listener to MainActivity, the
 * host must be a MainActivity.
 */
package app.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.welmevik.wuerfelblock.MainActivity;
import de.welmevik.wuerfelblock.R;

import java.util.Locale;
import java.util.Objects;

public final class NameDialog extends DialogFragment {
    public ImageView icon;
    public Button saveButton;
    public EditText nameInput;
    public TextView title;
    public NameDialogHost listener;

    /**
     * Android recreates fragments through the public no-argument constructor, so this one must
     * stay.
     */
    public NameDialog() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_name_selector_dialog, container);

        setCancelable(true);
        // requestFeature has to run before the dialog window gets its content. requireNonNull
        // throws a NullPointerException at once if there is no window.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        //get a reference to the activity
        listener = (NameDialogHost) getActivity();

        icon = rootView.findViewById(R.id.name_dialog_icon);
        final String locale = Locale.getDefault().getLanguage();

        icon.setImageResource(R.drawable.ic_warning);
        // The German icon variant replaces the default only when the default locale's language
        // code is "de".
        if (locale.equals("de")) {
            icon.setImageResource(R.drawable.ic_warning_de);
        }
        saveButton = rootView.findViewById(R.id.save_button);
        title = rootView.findViewById(R.id.textView_title);
        nameInput = rootView.findViewById(R.id.editText_name);

        //prefill the edittext with the current player name
        switch (MainActivity.selectedRow) {

            case 1:
                nameInput.setText(MainActivity.player1Name);
                break;

            case 2:
                nameInput.setText(MainActivity.player2Name);
                break;

            case 3:
                nameInput.setText(MainActivity.player3Name);
                break;

            case 4:
                nameInput.setText(MainActivity.player4Name);
                break;

            // Any row outside 1 to 4 leaves the field empty, because setText(null) shows no text.
            default:
                nameInput.setText(null);
                break;
        }

        //fill the title with a message depending on which player is chosen
        if (MainActivity.selectedRow == 1) {
            // Only player 1 gets its own title string. Rows 2 to 4, and any other row, share
            // dialog_title_names.
            title.setText(R.string.dialog_title_name1);
        } else {
            title.setText(R.string.dialog_title_names);
        }

        //set onclicklistener for buttons
        saveButton.setOnClickListener(new ActionClickListener(0, this));

        return rootView;
    }

    /**
     * MenuClickListener creates the dialog through this constructor; the argument is not stored.
     */
    public NameDialog(int i) {}
}
