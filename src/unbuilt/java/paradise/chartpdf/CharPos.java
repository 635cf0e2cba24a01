/*
 * Value object pairing integer x and y with a CellQuadrant, with equality and hashing over all
 * three fields.
 */
package paradise.chartpdf;

import paradise.hashing.HashCombiner;
import paradise.strings.StringBuilderUtils;

public final class CharPos {
   public final int x;
   public final int y;
   public final CellQuadrant pos;

   public CharPos(int x, int y, CellQuadrant pos) {
      this.x = x;
      this.y = y;
      this.pos = pos;
   }

   @Override
   public final String toString() {
      return StringBuilderUtils.builderOf("CharPos(x=", this.x, ", y=", this.y, ", pos=").append(this.pos).append(")").toString();
   }

   @Override
   public final int hashCode() {
      // x is multiplied by 31 and combined with y through HashCombiner, then the quadrant's hash
      // is added.
      int result = Integer.hashCode(this.x) * 31;
      int combined = HashCombiner.combine(this.y, result, 31);
      return this.pos.hashCode() + combined;
   }

   @Override
   public final boolean equals(Object object) {
      if (this != object) {
         if (object instanceof CharPos) {
            CharPos other = (CharPos)object;
            // pos is compared by reference, so two quadrant objects that are equal but distinct
            // make the positions unequal.
            if (this.x == other.x && this.y == other.y && this.pos == other.pos) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}
