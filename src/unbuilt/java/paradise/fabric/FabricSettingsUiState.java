/*
 * Immutable snapshot of the fabric settings screen: the chosen colour, count, formatted width and
 * height, colour and brand names, unit, and the lists to choose from. copy builds a changed
 * snapshot from an existing one under a bit mask, and FabricSelectionViewModel uses it to swap in
 * new states. equals, hashCode and toString each cover all nine fields. The two arrays are hashed
 * and printed by content through Arrays, while equals passes them to paradise.dg.k.c.
 */
package paradise.fabric;

import java.util.Arrays;

import paradise.color2.Floss;
import paradise.color2.UsageUnit;
import paradise.fabriccount.FabricCount;
import paradise.ads4.bs0;

public final class FabricSettingsUiState {
    public final int fabricColor;
    public final String fabricColorName;
    public final String fabricBrandName;
    public final UsageUnit unit;
    public final FabricCount[] fabricCountList;
    public final Floss[] fabricColorsList;
    public final FabricCount fabricCount;
    public final String fabricWidth;
    public final String fabricHeight;

    /**
     * Six parameters are passed to paradise.dg.k.g along with their names; fabricCount and
     * fabricColorsList are not. Both arrays are stored by reference, so the caller and the state
     * share them.
     */
    public FabricSettingsUiState(int fabricColor, FabricCount fabricCount, String fabricWidth, String fabricHeight, String fabricColorName, String fabricBrandName, UsageUnit unit, FabricCount[] fabricCountList, Floss[] fabricColorsList) {
        paradise.dg.k.g(fabricWidth, "fabricWidth");
        paradise.dg.k.g(fabricHeight, "fabricHeight");
        paradise.dg.k.g(fabricColorName, "fabricColorName");
        paradise.dg.k.g(fabricBrandName, "fabricBrandName");
        paradise.dg.k.g(unit, "unit");
        paradise.dg.k.g(fabricCountList, "fabricCountList");
        this.fabricColor = fabricColor;
        this.fabricCount = fabricCount;
        this.fabricWidth = fabricWidth;
        this.fabricHeight = fabricHeight;
        this.fabricColorName = fabricColorName;
        this.fabricBrandName = fabricBrandName;
        this.unit = unit;
        this.fabricCountList = fabricCountList;
        this.fabricColorsList = fabricColorsList;
    }

    // Each set bit of mask keeps the current value of the matching field instead of the given one.
    public static FabricSettingsUiState copy(FabricSettingsUiState state, int fabricColor, FabricCount fabricCount, String fabricWidth, String fabricHeight, String fabricColorName, String fabricBrandName, int mask) {
        // Bits 1, 2, 4, 8, 16 and 32 stand for colour, count, width, height, colour name and brand
        // name, in that order. Higher bits are never tested, so 462 acts like 462 & 63 = 14, which
        // keeps count, width and height.
        int color = (mask & 1) != 0 ? state.fabricColor : fabricColor;
        FabricCount count = (mask & 2) != 0 ? state.fabricCount : fabricCount;
        String width = (mask & 4) != 0 ? state.fabricWidth : fabricWidth;
        String height;
        if ((mask & 8) != 0) {
            height = state.fabricHeight;
        } else {
            height = fabricHeight;
        }
        String colorName;
        if ((mask & 0x10) != 0) {
            colorName = state.fabricColorName;
        } else {
            colorName = fabricColorName;
        }
        String brandName;
        if ((mask & 0x20) != 0) {
            brandName = state.fabricBrandName;
        } else {
            brandName = fabricBrandName;
        }
        // Unit and both lists always come from state, because copy has no parameters for them.
        UsageUnit unit = state.unit;
        FabricCount[] countList = state.fabricCountList;
        Floss[] colorsList = state.fabricColorsList;
        // The checks run on the values already chosen, so a null argument is accepted when its bit
        // is set and the state's value replaces it.
        paradise.dg.k.g(width, "fabricWidth");
        paradise.dg.k.g(height, "fabricHeight");
        paradise.dg.k.g(colorName, "fabricColorName");
        paradise.dg.k.g(brandName, "fabricBrandName");
        paradise.dg.k.g(unit, "unit");
        paradise.dg.k.g(countList, "fabricCountList");
        return new FabricSettingsUiState(color, count, width, height, colorName, brandName, unit, countList, colorsList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FabricSettingsUiState)) {
            return false;
        }
        FabricSettingsUiState fabricSettingsUiState = (FabricSettingsUiState) obj;
        // The int colour is compared by value. Every other field, arrays included, goes through
        // paradise.dg.k.c in the same order the constructor takes them.
        if (this.fabricColor != fabricSettingsUiState.fabricColor || !paradise.dg.k.c(this.fabricCount, fabricSettingsUiState.fabricCount) || !paradise.dg.k.c(this.fabricWidth, fabricSettingsUiState.fabricWidth) || !paradise.dg.k.c(this.fabricHeight, fabricSettingsUiState.fabricHeight) || !paradise.dg.k.c(this.fabricColorName, fabricSettingsUiState.fabricColorName) || !paradise.dg.k.c(this.fabricBrandName, fabricSettingsUiState.fabricBrandName) || !paradise.dg.k.c(this.unit, fabricSettingsUiState.unit) || !paradise.dg.k.c(this.fabricCountList, fabricSettingsUiState.fabricCountList) || !paradise.dg.k.c(this.fabricColorsList, fabricSettingsUiState.fabricColorsList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash to the running total and multiplies by 31 before the next
        // field; the four strings are folded in through bs0.e with 31 passed as the multiplier.
        // fabricCount.hashCode() is called directly, so a null fabricCount throws here.
        int hashCode = Integer.hashCode(this.fabricColor) * 31;
        int stringsHash = bs0.e(bs0.e(bs0.e(bs0.e((this.fabricCount.hashCode() + hashCode) * 31, 31, this.fabricWidth), 31, this.fabricHeight), 31, this.fabricColorName), 31, this.fabricBrandName);
        // Both arrays are hashed by content. The colour array's hash is added last, with no final
        // multiplication.
        return Arrays.hashCode(this.fabricColorsList) + ((Arrays.hashCode(this.fabricCountList) + ((this.unit.hashCode() + stringsHash) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Both arrays are rendered by content. bs0.k appends the last value and the closing
        // parenthesis and returns the text.
        String arrays = Arrays.toString(this.fabricCountList);
        String arrays2 = Arrays.toString(this.fabricColorsList);
        StringBuilder sb = new StringBuilder("FabricSettingsUiState(fabricColor=");
        sb.append(this.fabricColor);
        sb.append(", fabricCount=");
        sb.append(this.fabricCount);
        sb.append(", fabricWidth=");
        sb.append(this.fabricWidth);
        sb.append(", fabricHeight=");
        sb.append(this.fabricHeight);
        sb.append(", fabricColorName=");
        sb.append(this.fabricColorName);
        sb.append(", fabricBrandName=");
        sb.append(this.fabricBrandName);
        sb.append(", unit=");
        sb.append(this.unit);
        sb.append(", fabricCountList=");
        sb.append(arrays);
        sb.append(", fabricColorsList=");
        return bs0.k(sb, arrays2, ")");
    }
}
