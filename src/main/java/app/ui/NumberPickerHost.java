package app.ui;

/**
 * The activity that hosts NumberPickerDialog. It declares nothing: every caller casts on to MainActivity.
 */
public interface NumberPickerHost {
}
