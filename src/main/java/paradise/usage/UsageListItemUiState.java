/*
 * Immutable display record for one usage table row: a position, a color and four preformatted
 * strings for skein count, skein length, back stitches and info. The constructor rejects a null
 * color or string, and equals, hashCode and toString cover all six fields, so the same color at
 * two positions yields two unequal rows.
 */
package paradise.usage;

import paradise.color2.Color2;

public final class UsageListItemUiState {
    public final String backStitches;
    public final Color2 color;
    public final String info;
    public final int position;
    public final String skeinCount;
    public final String skeinLength;

    /**
     * Throws on a null color or text; the position is not checked and may be any int.
     */
    public UsageListItemUiState(int position, Color2 color, String skeinCount, String skeinLength, String backStitches, String info) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "color");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skeinCount, "skeinCount");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skeinLength, "skeinLength");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backStitches, "backStitches");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
        this.position = position;
        this.color = color;
        this.skeinCount = skeinCount;
        this.skeinLength = skeinLength;
        this.backStitches = backStitches;
        this.info = info;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UsageListItemUiState)) {
            return false;
        }
        UsageListItemUiState usageListItemUiState = (UsageListItemUiState) other;
        // Strings are compared by content and the color by its own equals.
        return this.position == usageListItemUiState.position && kotlin.jvm.internal.Intrinsics.areEqual(this.color, usageListItemUiState.color) && kotlin.jvm.internal.Intrinsics.areEqual(this.skeinCount, usageListItemUiState.skeinCount) && kotlin.jvm.internal.Intrinsics.areEqual(this.skeinLength, usageListItemUiState.skeinLength) && kotlin.jvm.internal.Intrinsics.areEqual(this.backStitches, usageListItemUiState.backStitches) && kotlin.jvm.internal.Intrinsics.areEqual(this.info, usageListItemUiState.info);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold starting with position and ending with info added
        // unmultiplied; rows equal under equals always give the same hash.
        return this.info.hashCode() + ((((this.color.hashCode() + (Integer.hashCode(this.position) * 31)) * 31 + this.skeinCount.hashCode()) * 31 + this.skeinLength.hashCode()) * 31 + this.backStitches.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        int positionValue = this.position;
        Color2 colorValue = this.color;
        String skeinCountValue = this.skeinCount;
        String skeinLengthValue = this.skeinLength;
        String backStitchesValue = this.backStitches;
        String infoValue = this.info;
        StringBuilder sb = new StringBuilder("UsageListItemUiState(position=");
        sb.append(positionValue);
        sb.append(", color=");
        sb.append(colorValue);
        sb.append(", skeinCount=");
        sb.append(skeinCountValue).append(", skeinLength=").append(skeinLengthValue).append(", backStitches=");
        return sb.append(backStitchesValue).append(", info=").append(infoValue).append(")").toString();
    }
}
