package app.ui;

/**
 * The activity that hosts GameSettingsDialog. It declares nothing: every caller casts on to MainActivity.
 */
public interface DiceActivity {
}
