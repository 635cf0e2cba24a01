/*
 * Holds one row of the color replacement list: a non-null original floss, up to three replacement
 * options that may be null, and the index of the chosen option. Equality and hashing cover all
 * five fields. copy$default builds a new row from an existing one, while the replacement and
 * selection fields stay public and can also be set directly.
 */
package paradise.colorsreplace;

import paradise.color2.Floss;
import kotlin.jvm.internal.Intrinsics;

public final class ColorListUiItem {
    public final Floss original;
    public ReplaceOption replace1;
    public ReplaceOption replace2;
    public ReplaceOption replace3;
    /**
     * Stored as given; nothing here checks it against the three replacement slots or whether they
     * are null.
     */
    public int selectedOption;

    public ColorListUiItem(Floss floss, ReplaceOption replaceOption, ReplaceOption replaceOption2, ReplaceOption replaceOption3, int i) {
        this.original = floss;
        this.replace1 = replaceOption;
        this.replace2 = replaceOption2;
        this.replace3 = replaceOption3;
        this.selectedOption = i;
    }

    /**
     * Builds a new row from an existing one. Bits 2, 4 and 8 of mask keep replace1, replace2 and
     * replace3 from the source, and a clear bit takes the argument instead. For mask 6, replace1
     * and replace2 come from the source and replace3 from the argument. The original floss always
     * comes from the source, and selectedOption is always the passed i, whatever the mask.
     */
    public static ColorListUiItem copy$default(ColorListUiItem colorListUiItem, ReplaceOption replaceOption, ReplaceOption replaceOption2, ReplaceOption replaceOption3, int i, int mask) {
        Floss floss = colorListUiItem.original;
        if ((mask & 2) != 0) {
            replaceOption = colorListUiItem.replace1;
        }
        ReplaceOption replaceOption4 = replaceOption;
        if ((mask & 4) != 0) {
            replaceOption2 = colorListUiItem.replace2;
        }
        ReplaceOption replaceOption5 = replaceOption2;
        if ((mask & 8) != 0) {
            replaceOption3 = colorListUiItem.replace3;
        }
        ReplaceOption replaceOption6 = replaceOption3;
        colorListUiItem.getClass();
        // Fails before the constructor runs if the source row's floss is null.
        Intrinsics.checkNotNullParameter(floss, "original");
        return new ColorListUiItem(floss, replaceOption4, replaceOption5, replaceOption6, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorListUiItem)) {
            return false;
        }
        ColorListUiItem colorListUiItem = (ColorListUiItem) obj;
        // Null replacements compare equal to each other through areEqual, and selectedOption is
        // compared by value.
        if (!Intrinsics.areEqual(this.original, colorListUiItem.original) || !Intrinsics.areEqual(this.replace1, colorListUiItem.replace1) || !Intrinsics.areEqual(this.replace2, colorListUiItem.replace2) || !Intrinsics.areEqual(this.replace3, colorListUiItem.replace3) || this.selectedOption != colorListUiItem.selectedOption) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the same five fields as equals, so equal rows hash alike.
        // Null replacements add 0, while a null original would throw here.
        int hashCode = this.original.hashCode() * 31;
        ReplaceOption replaceOption = this.replace1;
        int i = 0;
        int hashCode2 = (hashCode + (replaceOption == null ? 0 : replaceOption.hashCode())) * 31;
        ReplaceOption replaceOption2 = this.replace2;
        int hashCode3 = (hashCode2 + (replaceOption2 == null ? 0 : replaceOption2.hashCode())) * 31;
        ReplaceOption replaceOption3 = this.replace3;
        if (replaceOption3 != null) {
            i = replaceOption3.hashCode();
        }
        return Integer.hashCode(this.selectedOption) + ((hashCode3 + i) * 31);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, and a null replacement appears as null.
        StringBuilder sb = new StringBuilder("ColorListUiItem(original=");
        sb.append(this.original);
        sb.append(", replace1=");
        sb.append(this.replace1);
        sb.append(", replace2=");
        sb.append(this.replace2);
        sb.append(", replace3=");
        sb.append(this.replace3);
        sb.append(", selectedOption=");
        return sb.append(this.selectedOption).append(")").toString();
    }
}
