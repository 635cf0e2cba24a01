/*
 * Immutable snapshot of the pattern view screen: whether the stitched-off message shows, the
 * toolbar state and the pinned goal rows. PatternViewModel never edits one in place. It builds
 * replacements with copy, whose mask decides which fields come from the old snapshot. equals and
 * hashCode cover all three fields.
 */
package paradise.patternview;

import java.util.List;

import paradise.dg.Intrinsics;

public final class PatternViewUiState {
    public final List pinnedGoals;
    public final boolean showStitchedOffMessage;
    public final ToolbarUiState toolbarUiState;

    public PatternViewUiState(boolean showStitchedOffMessage, ToolbarUiState toolbarUiState, List pinnedGoals) {
        Intrinsics.g(pinnedGoals, "pinnedGoals");
        this.showStitchedOffMessage = showStitchedOffMessage;
        this.toolbarUiState = toolbarUiState;
        this.pinnedGoals = pinnedGoals;
    }

    /**
     * Mask bit 1 keeps showStitchedOffMessage, bit 2 keeps the toolbar and bit 4 keeps the goals;
     * a clear bit takes the argument instead. For example, mask 5 keeps the flag and goals and
     * uses the given toolbar.
     */
    public static PatternViewUiState copy(PatternViewUiState patternViewUiState, ToolbarUiState toolbarUiState, List list, int mask) {
        // There is no argument for this flag, so a clear bit 1 always turns it off. Callers in
        // this package pass masks 3 and 5, which keep it.
        boolean showStitchedOffMessage = (mask & 1) != 0 ? patternViewUiState.showStitchedOffMessage : false;
        if ((mask & 2) != 0) {
            toolbarUiState = patternViewUiState.toolbarUiState;
        }
        if ((mask & 4) != 0) {
            list = patternViewUiState.pinnedGoals;
        }
        patternViewUiState.getClass();
        Intrinsics.g(list, "pinnedGoals");
        return new PatternViewUiState(showStitchedOffMessage, toolbarUiState, list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatternViewUiState)) {
            return false;
        }
        PatternViewUiState patternViewUiState = (PatternViewUiState) obj;
        if (this.showStitchedOffMessage != patternViewUiState.showStitchedOffMessage) {
            return false;
        }
        return Intrinsics.c(this.toolbarUiState, patternViewUiState.toolbarUiState) && Intrinsics.c(this.pinnedGoals, patternViewUiState.pinnedGoals);
    }

    @Override
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.showStitchedOffMessage) * 31;
        // A null toolbar contributes 0, while the flag and the goal list are always hashed. The 31
        // multipliers follow the field order flag, toolbar, goals.
        return this.pinnedGoals.hashCode() + (((this.toolbarUiState == null ? 0 : this.toolbarUiState.hashCode()) + hashCode) * 31);
    }

    @Override
    public final String toString() {
        return "PatternViewUiState(showStitchedOffMessage=" + this.showStitchedOffMessage + ", toolbarUiState=" + this.toolbarUiState + ", pinnedGoals=" + this.pinnedGoals + ")";
    }
}
