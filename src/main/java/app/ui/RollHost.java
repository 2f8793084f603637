package app.ui;

/**
 * The activity that hosts DiceRollFragment. It declares nothing: every caller casts on to MainActivity.
 */
public interface RollHost {
}
