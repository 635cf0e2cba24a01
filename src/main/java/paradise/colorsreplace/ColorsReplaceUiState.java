/*
 * Immutable snapshot of the colour replace screen: the rows of colours with their candidate
 * replacements, the chosen palettes, the palettes on offer and whether a search is running. New
 * states come from copy$default, which always keeps palettes. equals compares both arrays by
 * reference, so any new colorsList array makes a state unequal to the last.
 */
package paradise.colorsreplace;

import com.garrorel.crossstitch.data.floss.ColorPalette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorsReplaceUiState {
   public final ColorListUiItem[] colorsList;
   public final List selectedPalettes;
   public final ColorPalette[] palettes;
   public final boolean looking;

   public ColorsReplaceUiState(ColorListUiItem[] colorsList, List selectedPalettes, ColorPalette[] palettes, boolean looking) {
      this.colorsList = colorsList;
      this.selectedPalettes = selectedPalettes;
      this.palettes = palettes;
      this.looking = looking;
   }

   // bits of mask select which values are taken from state: 1 colorsList, 8 selectedPalettes, 0x20 looking
   public static ColorsReplaceUiState copy$default(ColorsReplaceUiState state, ColorListUiItem[] colorsList, ArrayList selectedPalettes, boolean looking, int mask) {
      List newSelectedPalettes = selectedPalettes;
      if ((mask & 1) != 0) {
         colorsList = state.colorsList;
      }

      // The view model passes mask 62 (binary 111110). Bit 1 is clear, so colorsList comes from
      // the argument, while bits 8 and 0x20 take selectedPalettes and looking from state.
      List resultSelectedPalettes = (mask & 8) != 0 ? state.selectedPalettes : newSelectedPalettes;
      ColorPalette[] palettes = state.palettes;
      boolean resultLooking = (mask & 0x20) != 0 ? state.looking : looking;
      return new ColorsReplaceUiState(colorsList, resultSelectedPalettes, palettes, resultLooking);
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (o instanceof ColorsReplaceUiState) {
            ColorsReplaceUiState other = (ColorsReplaceUiState)o;
            // Arrays here use Object.equals, which is identity, while hashCode hashes their
            // content, so states that are equal still hash alike.
            if (this.colorsList.equals(other.colorsList) && this.selectedPalettes.equals(other.selectedPalettes)
                  && Intrinsics.areEqual(this.palettes, other.palettes) && this.looking == other.looking) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Two constant false values are mixed in, matching the fixed blendsAsSolids and
      // useBlendsForSolids that toString prints.
      int hash = ((Arrays.hashCode(this.colorsList) * 31 + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false)) * 31;
      int listHash = (hash + this.selectedPalettes.hashCode()) * 31;
      int palettesHash = (Arrays.hashCode(this.palettes) + listHash) * 31;
      return Boolean.hashCode(this.looking) + palettesHash;
   }

   @Override
   public final String toString() {
      String value0 = Arrays.toString(this.colorsList);
      String value2 = Arrays.toString(this.palettes);
      return "ColorsReplaceUiState(colorsList=" + value0 + ", blendsAsSolids=" + false + ", useBlendsForSolids=" + false + ", selectedPalettes=" + this.selectedPalettes + ", palettes=" + value2 + ", looking=" + this.looking + ")";
   }
}
