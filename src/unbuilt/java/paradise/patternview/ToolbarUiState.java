/*
 * Immutable toolbar state: transparency, whether the toolbar is collapsed, whether the pattern is
 * marked favorite, which panel is open and where the toolbar is anchored. PatternViewModel creates
 * it from preferences and afterwards replaces it only through copy, each change swapping one
 * field. equals and hashCode use the same five fields.
 */
package paradise.patternview;

import paradise.dg.Intrinsics;
import paradise.m6.HashUtils;

public final class ToolbarUiState {
    public final AnchorPosition placement;
    public final boolean toolbarCollapsed;
    public final float transparency;
    public final PanelType openPanel;
    public final boolean patternIsFavorite;

    public ToolbarUiState(float transparency, boolean toolbarCollapsed, boolean patternIsFavorite, PanelType openPanel, AnchorPosition placement) {
        Intrinsics.g(openPanel, "openPanel");
        this.transparency = transparency;
        this.toolbarCollapsed = toolbarCollapsed;
        this.patternIsFavorite = patternIsFavorite;
        this.openPanel = openPanel;
        this.placement = placement;
    }

    /**
     * A set mask bit keeps the old value and a clear bit takes the argument: 1 transparency, 2
     * collapsed, 4 favorite, 8 openPanel, 16 placement. For example, mask 23 is 16+4+2+1, so only
     * openPanel changes, while mask 15 changes only placement.
     */
    public static ToolbarUiState copy(ToolbarUiState toolbarUiState, float transparency, boolean toolbarCollapsed, boolean patternIsFavorite, PanelType openPanel, AnchorPosition placement, int mask) {
        float newTransparency = (mask & 1) != 0 ? toolbarUiState.transparency : transparency;
        boolean newToolbarCollapsed = (mask & 2) != 0 ? toolbarUiState.toolbarCollapsed : toolbarCollapsed;
        boolean newPatternIsFavorite = (mask & 4) != 0 ? toolbarUiState.patternIsFavorite : patternIsFavorite;
        PanelType newOpenPanel = (mask & 8) != 0 ? toolbarUiState.openPanel : openPanel;
        AnchorPosition newPlacement = (mask & 16) != 0 ? toolbarUiState.placement : placement;
        Intrinsics.g(newOpenPanel, "openPanel");
        return new ToolbarUiState(newTransparency, newToolbarCollapsed, newPatternIsFavorite, newOpenPanel, newPlacement);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolbarUiState)) {
            return false;
        }
        ToolbarUiState toolbarUiState = (ToolbarUiState) obj;
        // Transparency uses Float.compare so that it agrees with Float.hashCode. openPanel and
        // placement are compared by reference with ==.
        return Float.compare(this.transparency, toolbarUiState.transparency) == 0 && this.toolbarCollapsed == toolbarUiState.toolbarCollapsed && this.patternIsFavorite == toolbarUiState.patternIsFavorite && this.openPanel == toolbarUiState.openPanel && this.placement == toolbarUiState.placement;
    }

    @Override
    public final int hashCode() {
        // Hashes transparency, collapsed, favorite, openPanel and placement in that order,
        // matching the fields that equals checks.
        return this.placement.hashCode() + ((this.openPanel.hashCode() + HashUtils.combineBoolean(HashUtils.combineBoolean(Float.hashCode(this.transparency) * 31, 31, this.toolbarCollapsed), 31, this.patternIsFavorite)) * 31);
    }

    @Override
    public final String toString() {
        return "ToolbarUiState(transparency=" + this.transparency + ", toolbarCollapsed=" + this.toolbarCollapsed + ", patternIsFavorite=" + this.patternIsFavorite + ", openPanel=" + this.openPanel + ", placement=" + this.placement + ")";
    }
}
