package paradise.usage;

import paradise.color2.Color2;
import paradise.ads4.bs0;

/**
 * Display strings for one usage row; all text fields are required non-null.
 */
public final class UsageListItemUiState {
    public final String backStitches;
    public final Color2 color;
    public final String info;
    /**
     * Position is part of equality, so the same color at another index counts as a different item.
     */
    public final int position;
    public final String skeinCount;
    public final String skeinLength;

    public UsageListItemUiState(int position, Color2 color, String skeinCount, String skeinLength, String backStitches, String info) {
        paradise.dg.k.g(color, "color");
        paradise.dg.k.g(skeinCount, "skeinCount");
        paradise.dg.k.g(skeinLength, "skeinLength");
        paradise.dg.k.g(backStitches, "backStitches");
        paradise.dg.k.g(info, "info");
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
        return this.position == usageListItemUiState.position && paradise.dg.k.c(this.color, usageListItemUiState.color) && paradise.dg.k.c(this.skeinCount, usageListItemUiState.skeinCount) && paradise.dg.k.c(this.skeinLength, usageListItemUiState.skeinLength) && paradise.dg.k.c(this.backStitches, usageListItemUiState.backStitches) && paradise.dg.k.c(this.info, usageListItemUiState.info);
    }

    @Override
    public final int hashCode() {
        // Hash chains position, color, then the strings with factor 31, consistent with equals.
        return this.info.hashCode() + bs0.e(bs0.e(bs0.e((this.color.hashCode() + (Integer.hashCode(this.position) * 31)) * 31, 31, this.skeinCount), 31, this.skeinLength), 31, this.backStitches);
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
        bs0.m(sb, skeinCountValue, ", skeinLength=", skeinLengthValue, ", backStitches=");
        return paradise.fc.a.r(sb, backStitchesValue, ", info=", infoValue, ")");
    }
}
