/*
 * Shows a dialog for editing one player's win count. onCreateView reads MainActivity.selectedRow
 * to choose the title name and the starting count, then wires the confirm, decrease and increase
 * buttons to CounterClickListener actions 0, 1 and 2. onDismiss reports "CANCELED" to the host
 * through setRowResult.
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
import android.widget.ImageButton;
import android.widget.TextView;

import de.welmevik.wuerfelblock.MainActivity;

import java.util.Objects;

public final class WinsDialog extends DialogFragment {

    public TextView titleView;
    public TextView valueView;
    public ImageButton decreaseButton;
    public ImageButton increaseButton;
    public Button confirmButton;
    /**
     * The hosting activity, read in onCreateView; CounterClickListener and onDismiss both cast it
     * to MainActivity.
     */
    public WinsHost host;

    public WinsDialog()
    {
    }

    /**
     * Ignores its int argument and behaves like the no-argument constructor.
     */
    public WinsDialog(int i)
    {
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle1)
    {
        View view = layoutInflater.inflate(2131492911, viewGroup);
        setCancelable(true);
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // getActivity() must implement WinsHost, or this cast throws ClassCastException.
        host = (WinsHost)getActivity();
        titleView = view.findViewById(2131296768);
        valueView = view.findViewById(2131296767);
        decreaseButton = view.findViewById(2131296453);
        increaseButton = view.findViewById(2131296454);
        confirmButton = view.findViewById(2131296354);
        // A selectedRow outside 1 to 4 gives a null name and a null count, so both views show
        // empty text.
        int i = MainActivity.selectedRow;
        String name;
        if(i == 1)
            name = MainActivity.player1Name;
        else
        if(i == 2)
            name = MainActivity.player2Name;
        else
        if(i == 3)
            name = MainActivity.player3Name;
        else
        if(i == 4)
            name = MainActivity.player4Name;
        else
            name = null;
        titleView.setText(name);
        int row = MainActivity.selectedRow;
        String wins = null;
        if(row == 1)
            wins = MainActivity.player1Wins;
        else
        if(row == 2)
            wins = MainActivity.player2Wins;
        else
        if(row == 3)
            wins = MainActivity.player3Wins;
        else
        if(row == 4)
            wins = MainActivity.player4Wins;
        valueView.setText(wins);
        confirmButton.setOnClickListener(new CounterClickListener(this, 0));
        decreaseButton.setOnClickListener(new CounterClickListener(this, 1));
        increaseButton.setOnClickListener(new CounterClickListener(this, 2));
        return view;
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        super.onDismiss(dialoginterface);
        ((MainActivity)host).setRowResult("CANCELED");
    }
}
