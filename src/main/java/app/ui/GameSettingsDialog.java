/*
 * Shows a settings dialog for player count, remote play, own edits, vibration and dice animation.
 * onCreateView copies the current values from MainActivity's static fields into the widgets and
 * shows one remote-ID row per extra player when remote play is on. It also starts a request for
 * the p1_dbid value and attaches a SettingsButtonListener to each radio button, the remote check
 * box and the save button. That request is queued under the tag TRIGGER_GET_DBID so onDismiss can
 * cancel it if the dialog closes first.
 */
package app.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import callback.ErrorCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import de.welmevik.wuerfelblock.MainActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class GameSettingsDialog extends DialogFragment {

    public ImageView flagView;
    public TextView ownIdView;
    public TextView remoteIdP2Label;
    public EditText remoteIdP2Edit;
    public TextView remoteIdP3Label;
    public EditText remoteIdP3Edit;
    public TextView remoteIdP4Label;
    public EditText remoteIdP4Edit;
    public CheckBox remoteCheckBox;
    public CheckBox ownEditsCheckBox;
    public CheckBox vibrationCheckBox;
    public CheckBox diceAnimationCheckBox;
    public Button saveButton;
    public final String dbIdUrl = "https://dice-server.example/php/get_dbid.php";
    /**
     * Indexed by player count, so slot 0 is never filled and slots 1 to 4 hold the four choices.
     */
    public final RadioButton[] radioButtons = new RadioButton[5];
    /**
     * Player count chosen in the dialog, from 1 to 4, initialised from MainActivity.playerCount.
     */
    public int selectedIndex;
    public int editMode;
    public DiceActivity host;
    /**
     * The shared queue holder from RequestManager.getInstance, kept so onDismiss can reach the
     * queue.
     */
    public RequestManager requestManager;

    public GameSettingsDialog()
    {
    }

    /**
     * Empties the three remote-ID fields and unchecks every player-count button, leaving none
     * selected; index 0 is skipped because that slot holds no button.
     */
    public void clearInputs()
    {
        remoteIdP2Edit.setText("");
        remoteIdP3Edit.setText("");
        remoteIdP4Edit.setText("");
        for (int i = 1; i < 5; i++)
            radioButtons[i].setChecked(false);

    }

    /**
     * Sends one request to dbIdUrl, routing the reply to RequestManager.onResponse and errors to
     * an ErrorCallback of the same type 7.
     */
    public void requestDbId()
    {
        // Type 7 has no case of its own in RequestManager.onResponse, so the response takes the
        // default branch, which writes p1_dbid into this dialog.
        RequestManager responseListener = new RequestManager(7, this);
        ErrorCallback errorListener = new ErrorCallback(7);
        UserRequest stringRequest = new UserRequest(dbIdUrl, responseListener, errorListener, 1);
        // getInstance builds the shared queue only on its first call, so the context passed here
        // matters only when no queue exists yet.
        requestManager = RequestManager.getInstance(getContext());
        // The tag must match the string onDismiss compares against, or a pending request is not
        // cancelled.
        requestManager.addToQueue(stringRequest, "TRIGGER_GET_DBID");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        View view = layoutInflater.inflate(2131492909, viewGroup);
        setCancelable(true);
        // requireNonNull throws NullPointerException here if the dialog has no window.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // The hosting activity must be a DiceActivity, or this cast throws ClassCastException.
        host = (DiceActivity)getActivity();
        editMode = 0;
        flagView = view.findViewById(2131296499);
        // The default flag image is set first and is replaced only when the default locale's
        // language code is "de".
        String language = Locale.getDefault().getLanguage();
        flagView.setImageResource(2131165265);
        if (language.equals("de"))
            flagView.setImageResource(2131165264);
        ownIdView = view.findViewById(2131296731);
        remoteCheckBox = view.findViewById(2131296367);
        ownEditsCheckBox = view.findViewById(2131296366);
        vibrationCheckBox = view.findViewById(2131296368);
        diceAnimationCheckBox = view.findViewById(2131296365);
        remoteIdP2Label = view.findViewById(2131296645);
        remoteIdP3Label = view.findViewById(2131296647);
        remoteIdP4Label = view.findViewById(2131296649);
        remoteIdP2Edit = view.findViewById(2131296412);
        remoteIdP3Edit = view.findViewById(2131296413);
        remoteIdP4Edit = view.findViewById(2131296414);
        saveButton = view.findViewById(2131296353);
        radioButtons[1] = view.findViewById(2131296553);
        radioButtons[2] = view.findViewById(2131296554);
        radioButtons[3] = view.findViewById(2131296555);
        radioButtons[4] = view.findViewById(2131296556);
        ownIdView.setText(MainActivity.dbId);
        remoteIdP2Edit.setText(MainActivity.remoteDbIdP2);
        remoteIdP3Edit.setText(MainActivity.remoteDbIdP3);
        remoteIdP4Edit.setText(MainActivity.remoteDbIdP4);
        // playerCount must be 1 to 4. A value of 0 hits the null slot, and anything above 4 throws
        // ArrayIndexOutOfBoundsException.
        selectedIndex = MainActivity.playerCount;
        radioButtons[selectedIndex].setChecked(true);
        // Boolean settings are stored as strings. Only the exact text "true" checks the box, so
        // "True" or any other value leaves it unchecked.
        if(MainActivity.vibrationEnabled.equals("true"))
            vibrationCheckBox.setChecked(true);
        else
            vibrationCheckBox.setChecked(false);
        if(MainActivity.diceAnimationEnabled.equals("true"))
            diceAnimationCheckBox.setChecked(true);
        else
            diceAnimationCheckBox.setChecked(false);
        // The reply arrives later and overwrites ownIdView, which was just set from
        // MainActivity.dbId.
        requestDbId();
        // With remote play on, one ID row is shown for each other player; for example,
        // selectedIndex 3 shows the P2 and P3 rows and hides P4. With selectedIndex 1 none of the
        // three branches runs, so the rows keep their layout visibility.
        if(MainActivity.remoteEnabled.equals("true"))
        {
            remoteCheckBox.setChecked(true);
            // Hidden fields are INVISIBLE, not GONE, so they keep their layout space.
            ownEditsCheckBox.setVisibility(View.VISIBLE);
            if(selectedIndex == 2)
            {
                remoteIdP2Edit.setVisibility(View.VISIBLE);
                remoteIdP2Label.setVisibility(View.VISIBLE);
                remoteIdP3Edit.setVisibility(View.INVISIBLE);
                remoteIdP3Label.setVisibility(View.INVISIBLE);
                remoteIdP4Edit.setVisibility(View.INVISIBLE);
                remoteIdP4Label.setVisibility(View.INVISIBLE);
            }
            if(selectedIndex == 3)
            {
                remoteIdP2Edit.setVisibility(View.VISIBLE);
                remoteIdP2Label.setVisibility(View.VISIBLE);
                remoteIdP3Edit.setVisibility(View.VISIBLE);
                remoteIdP3Label.setVisibility(View.VISIBLE);
                remoteIdP4Edit.setVisibility(View.INVISIBLE);
                remoteIdP4Label.setVisibility(View.INVISIBLE);
            }
            if(selectedIndex == 4)
            {
                remoteIdP2Edit.setVisibility(View.VISIBLE);
                remoteIdP2Label.setVisibility(View.VISIBLE);
                remoteIdP3Edit.setVisibility(View.VISIBLE);
                remoteIdP3Label.setVisibility(View.VISIBLE);
                remoteIdP4Edit.setVisibility(View.VISIBLE);
                remoteIdP4Label.setVisibility(View.VISIBLE);
            }
        } else
        {
            // With remote play off, all three ID rows and the own-edits box are hidden whatever
            // the player count.
            remoteCheckBox.setChecked(false);
            remoteIdP2Edit.setVisibility(View.INVISIBLE);
            remoteIdP2Label.setVisibility(View.INVISIBLE);
            remoteIdP3Edit.setVisibility(View.INVISIBLE);
            remoteIdP3Label.setVisibility(View.INVISIBLE);
            remoteIdP4Edit.setVisibility(View.INVISIBLE);
            remoteIdP4Label.setVisibility(View.INVISIBLE);
            ownEditsCheckBox.setVisibility(View.INVISIBLE);
        }
        if(MainActivity.allowOwnEdits.equals("true"))
            ownEditsCheckBox.setChecked(true);
        else
            ownEditsCheckBox.setChecked(false);
        // Radio button n gets listener action n-1, so actions 0 to 3 go with counts 1 to 4; action
        // 4 is the remote check box and 5 the save button.
        radioButtons[1].setOnClickListener(new SettingsButtonListener(this, 0));
        radioButtons[2].setOnClickListener(new SettingsButtonListener(this, 1));
        radioButtons[3].setOnClickListener(new SettingsButtonListener(this, 2));
        radioButtons[4].setOnClickListener(new SettingsButtonListener(this, 3));
        remoteCheckBox.setOnClickListener(new SettingsButtonListener(this, 4));
        saveButton.setOnClickListener(new SettingsButtonListener(this, 5));
        return view;
    }

    /**
     * Cancels any queued or in-flight request tagged TRIGGER_GET_DBID, so a late reply is not
     * delivered to this dialog after it closes.
     */
    public void onDismiss(DialogInterface dialoginterface)
    {
        super.onDismiss(dialoginterface);
        RequestQueue requestQueue = requestManager.getRequestQueue();
        // Iterates while holding the lock on currentRequests, the same lock addToQueue takes when
        // it adds to the set.
        synchronized (requestQueue.currentRequests)
        {
            HashSet hashset = (HashSet) requestQueue.currentRequests;
            Iterator iterator = hashset.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                Request serverRequest = (Request)iterator.next();
                // The tags are compared by reference, which matches because requestDbId passes
                // this same string literal and Java interns string literals.
                if (serverRequest.tag == "TRIGGER_GET_DBID")
                    serverRequest.cancel();
            } while(true);
        }
    }
}
