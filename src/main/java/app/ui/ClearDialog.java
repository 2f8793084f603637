/*
 * Shows a cancelable dialog with a warning icon, the checkbox_include_names box, and OK and cancel
 * buttons. Each button gets a ResetClickListener that holds this dialog, with action 0 for OK and
 * 1 for cancel. The public fields stay reachable through that listener.
 */
package app.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import de.welmevik.wuerfelblock.R;

import java.util.Locale;
import java.util.Objects;

public final class ClearDialog extends DialogFragment {
    public ImageView icon;
    public Button okButton, cancelButton;
    public ClearDialogHost listener;
    public CheckBox checkBox;

    /**
     * Android recreates fragments through the public no-argument constructor, so this one must
     * stay.
     */
    public ClearDialog() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clear_dialog, container);

        setCancelable(true);
        // requestFeature has to run before the dialog window receives its content, which comes
        // after onCreateView. requireNonNull throws a NullPointerException at once if the dialog
        // has no window.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        // The cast throws ClassCastException unless the hosting activity implements
        // ClearDialogHost.
        listener = (ClearDialogHost) getActivity();

        icon = rootView.findViewById(R.id.dialog_icon);
        final String locale = Locale.getDefault().getLanguage();

        icon.setImageResource(R.drawable.ic_warning);
        if (locale.equals("de")) {
            icon.setImageResource(R.drawable.ic_warning_de);
        }

        checkBox = rootView.findViewById(R.id.checkbox_include_names);
        okButton = rootView.findViewById(R.id.ok_button);
        cancelButton = rootView.findViewById(R.id.cancel_button);

        //set onclicklistener for buttons
        okButton.setOnClickListener(new ResetClickListener(this, 0));
        cancelButton.setOnClickListener(new ResetClickListener(this, 1));

        return rootView;
    }

    /**
     * MenuClickListener creates the dialog through this constructor. The argument is not stored,
     * so the result matches the no-argument one.
     */
    public ClearDialog(int i) {}

}
