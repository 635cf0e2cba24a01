/*
 * Holds four slots, each with a strand count that starts at 1 and a visibility flag that starts at
 * true, kept in two parallel arrays of length 4. Equality, hashing and text output all work on
 * array contents, not on array identity.
 */
package paradise.fonts;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class BlendStrandsSettings {

    /**
     * The array reference is final but its elements are not, so writing into strands or visibility
     * changes what equals and hashCode return for this instance.
     */
    public final int[] strands;

    public final boolean[] visibility;

    public BlendStrandsSettings() {
        int i = 0;
        int[] iArr = new int[4];
        for (int i2 = 0; i2 < 4; i2++) {
            iArr[i2] = 1;
        }
        boolean[] zArr = new boolean[4];
        while (i < 4) {
            zArr[i] = true;
            i++;
        }
        this.strands = iArr;
        this.visibility = zArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlendStrandsSettings)) {
            return false;
        }
        BlendStrandsSettings blendStrandsSettings = (BlendStrandsSettings) obj;
        if (!Arrays.equals(this.strands, blendStrandsSettings.strands)) {
            return false;
        }
        if (!Arrays.equals(this.visibility, blendStrandsSettings.visibility)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.visibility) + (Arrays.hashCode(this.strands) * 31);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.strands);
        return "BlendStrandsSettings(strands=" + arrays + ", visibility=" + Arrays.toString(this.visibility) + ")";
    }

}
