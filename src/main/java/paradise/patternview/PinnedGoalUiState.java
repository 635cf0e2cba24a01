/*
 * Immutable row model for one pinned goal, built by PatternViewModel.loadPinnedGoals and drawn by
 * PinnedGoalsAdapter. It carries the numbers already worked out for display, with the percent in
 * progress and the done flag in isCompleted, next to the source Goal. Binding a row therefore
 * needs no arithmetic beyond the remaining amount. equals, hashCode and toString cover all seven
 * fields.
 */
package paradise.patternview;

import com.garrorel.crossstitch.format.hvn.Goal;

import kotlin.jvm.internal.Intrinsics;

public final class PinnedGoalUiState {
    public final float completed;
    public final Goal goal;
    public final int goalId;
    /**
     * True when the goal's completedAt is non-zero, as set in loadPinnedGoals. It drives the
     * highlighted row background and hides the remaining amount.
     */
    public final boolean isCompleted;
    public final int limit;
    public final String name;
    /**
     * Rounded percent of limit done, e.g. 50 of 200 gives 25. It is 0 when limit is 0 or less, and
     * nothing here limits it to 100.
     */
    public final int progress;

    public PinnedGoalUiState(int goalId, String name, int limit, float completed, boolean isCompleted, int progress, Goal goal) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.goalId = goalId;
        this.name = name;
        this.limit = limit;
        this.completed = completed;
        this.isCompleted = isCompleted;
        this.progress = progress;
        this.goal = goal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinnedGoalUiState)) {
            return false;
        }
        PinnedGoalUiState pinnedGoalUiState = (PinnedGoalUiState) obj;
        if (this.goalId != pinnedGoalUiState.goalId) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and tells 0.0 from -0.0, unlike ==, so objects that
        // compare equal also get equal Float.hashCode values.
        return Intrinsics.areEqual(this.name, pinnedGoalUiState.name) && this.limit == pinnedGoalUiState.limit && Float.compare(this.completed, pinnedGoalUiState.completed) == 0 && this.isCompleted == pinnedGoalUiState.isCompleted && this.progress == pinnedGoalUiState.progress && Intrinsics.areEqual(this.goal, pinnedGoalUiState.goal);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying the running value by 31 before
        // adding the next hash. For example, goalId 1 starts at 1, and the next value is 31 plus
        // the name's hash.
        int nameHash = (Integer.hashCode(this.goalId) * 31 + this.name.hashCode()) * 31;
        int flagHash = (((this.limit + nameHash) * 31 + Float.hashCode(this.completed)) * 31 + Boolean.hashCode(this.isCompleted)) * 31;
        int progressHash = (this.progress + flagHash) * 31;
        return this.goal.hashCode() + progressHash;
    }

    @Override
    public final String toString() {
        // The goal id is printed under the label id, not goalId.
        return "PinnedGoalUiState(id=" + this.goalId + ", name=" + this.name + ", limit=" + this.limit + ", completed=" + this.completed + ", isCompleted=" + this.isCompleted + ", progress=" + this.progress + ", goal=" + this.goal + ")";
    }
}
