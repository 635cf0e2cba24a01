/*
 * Forwards a tap on one colour cell of a replace row to its holder as option number classId: 0 for
 * the original colour and 1 to 3 for the replacements.
 */
package paradise.colorsreplace;

import paradise.itemview.ColumnId;
import paradise.table.CellClickListener;

public final class ReplaceColorListener implements CellClickListener {
   public final int classId;
   public final ReplaceRowHolder holder;

   public ReplaceColorListener(ReplaceRowHolder holder, int classId) {
      this.classId = classId;
      this.holder = holder;
   }

   @Override
   public final boolean onCellClick(ColumnId it) {
      switch(this.classId) {
      case 0:
         this.holder.onColorSelected(0);
         break;
      case 1:
         this.holder.onColorSelected(1);
         return true;
      case 2:
         this.holder.onColorSelected(2);
         break;
      // Any id above 2 acts as 3, and every branch reports the click as handled.
      default:
         this.holder.onColorSelected(3);
         break;
      }

      return true;
   }
}
