/*
 * Moves one die between the rolled row and the kept row of a DiceRollFragment when its image is
 * tapped. Each listener holds the fragment, a slot index and a mode. onClick writes the fragment's
 * shared selectedIndex and swaps the value between rolledValues and keptValues. It then flips the
 * visibility of the two images, saves the fragment's state and has MainActivity reload its kept
 * dice, so the main screen's dice images follow. A tap while the fragment's rolling flag is set,
 * or on a slot whose source value is not positive, changes nothing except selectedIndex.
 */
package app.ui;

import android.view.View;

import de.welmevik.wuerfelblock.MainActivity;

/**
 * Click handler for one die slot. Mode 0 acts on the rolled image at index; any other mode acts on
 * the kept image at the same index.
 */
public final class DieSlotClickListener implements View.OnClickListener {
  /**
   * Only 0 is tested, so every other value takes the kept-to-rolled path.
   */
  public final int mode;
  public final DiceRollFragment dialog;
  public final int index;

  public DieSlotClickListener(DiceRollFragment dialog, int index, int mode) {
    this.mode = mode;
    this.dialog = dialog;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        // Move a rolled die to kept position
        dialog.selectedIndex = index;
        // A move is ignored while a roll is running, or when the slot holds no rolled value (0
        // means already kept, -1 means not rolled yet).
        if (!dialog.rolling && dialog.rolledValues[dialog.selectedIndex] > 0) {
          dialog.vibrate();
          // The value is copied into keptValues before rolledValues is zeroed; in the reverse
          // order it would be lost.
          dialog.keptValues[dialog.selectedIndex] = dialog.rolledValues[dialog.selectedIndex];
          // A 0 here makes a second tap on the hidden rolled image fall through the guard above.
          dialog.rolledValues[dialog.selectedIndex] = 0;
          dialog.rollImages[dialog.selectedIndex].setVisibility(View.INVISIBLE);
          // Kept dice use drawables named "dice_<value>n", so a kept 4 shows "dice_4n". Rolled
          // dice use the "r" suffix instead.
          String keptResourceName = "dice_" + dialog.keptValues[dialog.selectedIndex] + "n";
          // The drawable is looked up by name at run time in the activity's package, so the
          // fragment has to be attached when this runs.
          dialog.keptImages[dialog.selectedIndex].setImageResource(dialog.getResources().getIdentifier(keptResourceName, "drawable", dialog.getActivity().getPackageName()));
          dialog.keptImages[dialog.selectedIndex].setVisibility(View.VISIBLE);
          // Every move is saved at once, because onCreateView rebuilds both rows from these
          // preferences when the dialog is reopened.
          dialog.saveState();
          ((MainActivity) dialog.host).loadKeptDice();
        }
        break;
      default:
        // Move a kept die back to roll position
        dialog.selectedIndex = index;
        if (!dialog.rolling && dialog.keptValues[dialog.selectedIndex] > 0) {
          dialog.vibrate();
          dialog.rolledValues[dialog.selectedIndex] = dialog.keptValues[dialog.selectedIndex];
          dialog.keptValues[dialog.selectedIndex] = 0;
          dialog.rollImages[dialog.selectedIndex].setVisibility(View.VISIBLE);
          String rolledResourceName = "dice_" + dialog.rolledValues[dialog.selectedIndex] + "r";
          dialog.rollImages[dialog.selectedIndex].setImageResource(dialog.getResources().getIdentifier(rolledResourceName, "drawable", dialog.getActivity().getPackageName()));
          dialog.keptImages[dialog.selectedIndex].setVisibility(View.INVISIBLE);
          dialog.saveState();
          ((MainActivity) dialog.host).loadKeptDice();
        }
        break;
    }
  }
}
