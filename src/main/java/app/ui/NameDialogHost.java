package app.ui;

/**
 * The activity that hosts NameDialog. It declares nothing: every caller casts on to MainActivity.
 */
public interface NameDialogHost {
}
