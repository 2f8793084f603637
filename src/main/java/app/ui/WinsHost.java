package app.ui;

/**
 * The activity that hosts WinsDialog. It declares nothing: every caller casts on to MainActivity.
 */
public interface WinsHost {
}
