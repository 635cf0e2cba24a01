/*
 * Immutable value record for one color's usage figures: its color, skein count, skein length, back
 * stitches, bead flag and count, an info text, and rounding and blend flags. The constructor
 * rejects a null color or info, and equals, hashCode and toString cover all nine fields in
 * declaration order, so two records are equal only when every figure and flag matches.
 */
package paradise.usage;

import paradise.color2.Color2;

public final class ColorUsageInfo {
    public final Color2 color;
    public final double skeinCount;
    public final double skeinLength;
    public final double backStitches;
    public final boolean countRounded;
    public final boolean isBead;
    public final int beadCount;
    public final String info;
    public final boolean isBlend;

    /**
     * Color and info must be non-null; the Kotlin intrinsic throws before any field is set. The
     * numeric fields take any value, including zero or negative, without checks.
     */
    public ColorUsageInfo(Color2 color, double skeinCount, double skeinLength, double backStitches, boolean countRounded, boolean isBead, int beadCount, String info, boolean isBlend) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "color");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
        this.color = color;
        this.skeinCount = skeinCount;
        this.skeinLength = skeinLength;
        this.backStitches = backStitches;
        this.countRounded = countRounded;
        this.isBead = isBead;
        this.beadCount = beadCount;
        this.info = info;
        this.isBlend = isBlend;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorUsageInfo)) {
            return false;
        }
        ColorUsageInfo colorUsageInfo = (ColorUsageInfo) other;
        // Doubles are compared with Double.compare rather than ==, so two NaN values count as
        // equal while 0.0 and -0.0 do not, which agrees with Double.hashCode in hashCode below.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.color, colorUsageInfo.color) && Double.compare(this.skeinCount, colorUsageInfo.skeinCount) == 0 && Double.compare(this.skeinLength, colorUsageInfo.skeinLength) == 0 && Double.compare(this.backStitches, colorUsageInfo.backStitches) == 0 && this.countRounded == colorUsageInfo.countRounded && this.isBead == colorUsageInfo.isBead && this.beadCount == colorUsageInfo.beadCount && kotlin.jvm.internal.Intrinsics.areEqual(this.info, colorUsageInfo.info) && this.isBlend == colorUsageInfo.isBlend;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: each field's hash is added to the running total, which is
        // then multiplied by 31, ending with the blend flag added unmultiplied, so records equal
        // under equals get the same hash.
        int colorHash = this.color.hashCode() * 31;
        int skeinCountHash = (Double.hashCode(this.skeinCount) + colorHash) * 31;
        int skeinLengthHash = (Double.hashCode(this.skeinLength) + skeinCountHash) * 31;
        int flagsHash = (((Double.hashCode(this.backStitches) + skeinLengthHash) * 31 + Boolean.hashCode(this.countRounded)) * 31 + Boolean.hashCode(this.isBead)) * 31;
        int infoHash = ((Integer.hashCode(this.beadCount) + flagsHash) * 31 + this.info.hashCode()) * 31;
        return Boolean.hashCode(this.isBlend) + infoHash;
    }

    @Override
    public final String toString() {
        Color2 colorValue = this.color;
        double skeinCountValue = this.skeinCount;
        double skeinLengthValue = this.skeinLength;
        double backStitchesValue = this.backStitches;
        boolean countRoundedValue = this.countRounded;
        boolean isBeadValue = this.isBead;
        int beadCountValue = this.beadCount;
        String infoValue = this.info;
        return "ColorUsageInfo(color=" + colorValue + ", skeinCount=" + skeinCountValue + ", skeinLength=" + skeinLengthValue + ", backStitches=" + backStitchesValue + ", countRounded=" + countRoundedValue + ", isBead=" + isBeadValue + ", beadCount=" + beadCountValue + ", info=" + infoValue + ", isBlend=" + this.isBlend + ")";
    }
}
