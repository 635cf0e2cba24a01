/*
 * Multi-choice dialog listener that copies each check state into a shared BooleanHolder, so the
 * holder keeps the result of the latest click. Both modes write identically, and the item index is
 * ignored.
 */
package paradise.sync2;

import android.content.DialogInterface;

import paradise.intrinsics.BooleanHolder;

public final class FolderCheckListener implements DialogInterface.OnMultiChoiceClickListener {
   public final int mode;
   public final BooleanHolder target;

   public FolderCheckListener(BooleanHolder target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      switch(this.mode) {
      case 0:
         this.target.value = isChecked;
         return;
      default:
         this.target.value = isChecked;
      }
   }
}
