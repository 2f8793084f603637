/*
 * Shows the dice cup image full screen, then finishes itself 1500 ms later through a delayed post
 * to the main looper; it has no layout file and handles no input.
 */
package de.welmevik.wuerfelblock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

// Startbild: liegt kurz über MainActivity und schließt sich dann selbst
public class SplashscreenActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView cup = new ImageView(this);
        cup.setImageResource(R.drawable.dicecup);
        setContentView(cup);
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1500);
    }
}
