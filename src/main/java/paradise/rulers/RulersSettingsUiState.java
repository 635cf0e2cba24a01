/*
 * Holds one immutable snapshot of the nine ruler settings shown in the settings dialog, and
 * derives new snapshots that replace chosen fields. Listeners and the view model call copy inside
 * compareAndSet loops. They pass the new value in its slot and a mask whose bits keep every other
 * field. equals and hashCode both cover all nine fields, so two snapshots with the same settings
 * compare equal.
 */
package paradise.rulers;

import paradise.ads4.LayoutInflater2;
import paradise.billing.ArraysUtils;
import paradise.common.HashUtils;
import paradise.hashing.HashCombiner;

public final class RulersSettingsUiState {
   public final boolean drawTop;
   public final boolean drawLeft;
   public final boolean drawBottom;
   public final boolean drawRight;
   public final boolean drawBackground;
   public final boolean drawUnderStatusBar;
   public final int backgroundColor;
   public final float textSize;
   public final int minRulerDivider;

   public RulersSettingsUiState(boolean drawTop, boolean drawLeft, boolean drawBottom, boolean drawRight, boolean drawBackground, boolean drawUnderStatusBar, int backgroundColor, float textSize, int minRulerDivider) {
      this.drawTop = drawTop;
      this.drawLeft = drawLeft;
      this.drawBottom = drawBottom;
      this.drawRight = drawRight;
      this.drawBackground = drawBackground;
      this.drawUnderStatusBar = drawUnderStatusBar;
      this.backgroundColor = backgroundColor;
      this.textSize = textSize;
      this.minRulerDivider = minRulerDivider;
   }

   // Each set bit in mask keeps the value of the given state instead of the passed argument
   public static RulersSettingsUiState copy(RulersSettingsUiState state, boolean drawTop, boolean drawLeft, boolean drawBottom, boolean drawRight, boolean drawBackground, boolean drawUnderStatusBar, int backgroundColor, float textSize, int minRulerDivider, int mask) {
      // Bits follow the parameter order, from 1 for drawTop to 256 for minRulerDivider, so 511
      // keeps everything. Example: mask 495 lacks 16, so the result is the given state with
      // drawBackground taken from the argument. Values passed for kept fields are ignored.
      boolean newDrawTop = (mask & 1) != 0 ? state.drawTop : drawTop;
      boolean newDrawLeft = (mask & 2) != 0 ? state.drawLeft : drawLeft;
      boolean newDrawBottom = (mask & 4) != 0 ? state.drawBottom : drawBottom;
      boolean newDrawRight = (mask & 8) != 0 ? state.drawRight : drawRight;
      boolean newDrawBackground = (mask & 16) != 0 ? state.drawBackground : drawBackground;
      boolean newDrawUnderStatusBar = (mask & 32) != 0 ? state.drawUnderStatusBar : drawUnderStatusBar;
      int newBackgroundColor = (mask & 64) != 0 ? state.backgroundColor : backgroundColor;
      float newTextSize = (mask & 128) != 0 ? state.textSize : textSize;
      int newMinRulerDivider = (mask & 256) != 0 ? state.minRulerDivider : minRulerDivider;
      return new RulersSettingsUiState(newDrawTop, newDrawLeft, newDrawBottom, newDrawRight, newDrawBackground, newDrawUnderStatusBar, newBackgroundColor, newTextSize, newMinRulerDivider);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof RulersSettingsUiState)) {
         return false;
      } else {
         RulersSettingsUiState other = (RulersSettingsUiState)o;
         if (this.drawTop != other.drawTop) {
            return false;
         } else if (this.drawLeft != other.drawLeft) {
            return false;
         } else if (this.drawBottom != other.drawBottom) {
            return false;
         } else if (this.drawRight != other.drawRight) {
            return false;
         } else if (this.drawBackground != other.drawBackground) {
            return false;
         } else if (this.drawUnderStatusBar != other.drawUnderStatusBar) {
            return false;
         } else if (this.backgroundColor != other.backgroundColor) {
            return false;
         } else if (Float.compare(this.textSize, other.textSize) != 0) {
            return false;
         } else {
            return this.minRulerDivider == other.minRulerDivider;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order through the combiner helpers with 31 as the
      // multiplier, then adds the divider's hash, so every field compared in equals contributes.
      int result = HashCombiner.combineBoolean(Boolean.hashCode(this.drawTop) * 31, 31, this.drawLeft);
      result = HashCombiner.combineBoolean(result, 31, this.drawBottom);
      result = HashCombiner.combineBoolean(result, 31, this.drawRight);
      result = HashCombiner.combineBoolean(result, 31, this.drawBackground);
      result = HashCombiner.combineBoolean(result, 31, this.drawUnderStatusBar);
      result = HashUtils.combineInt(this.backgroundColor, result, 31);
      result = ArraysUtils.combineFloat(result, this.textSize, 31);
      return Integer.hashCode(this.minRulerDivider) + result;
   }

   @Override
   public final String toString() {
      // Builds text of the form RulersSettingsUiState(drawTop=..., ..., minRulerDivider=...). The
      // helpers append each flag value followed by the next field's label.
      StringBuilder builder = new StringBuilder("RulersSettingsUiState(drawTop=");
      builder.append(this.drawTop);
      builder.append(", drawLeft=");
      builder.append(this.drawLeft);
      builder.append(", drawBottom=");
      ArraysUtils.appendTwoFlags(builder, this.drawBottom, ", drawRight=", this.drawRight, ", drawBackground=");
      ArraysUtils.appendTwoFlags(
         builder, this.drawBackground, ", drawUnderStatusBar=", this.drawUnderStatusBar, ", backgroundColor="
      );
      builder.append(this.backgroundColor);
      builder.append(", textSize=");
      builder.append(this.textSize);
      builder.append(", minRulerDivider=");
      return LayoutInflater2.appendIntAndFinish(this.minRulerDivider, ")", builder);
   }
}
