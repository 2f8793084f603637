package app.ui;

/**
 * The activity that hosts ClearDialog. It declares nothing: every caller casts on to MainActivity.
 */
public interface ClearDialogHost {
}
