/*
 * An immutable value that pairs a goal list with a StitchCounter, with copy, equality, hashing and
 * text output in the style of a Kotlin data class.
 */
package paradise.goals;

import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GoalsListUiState {

    public final List goals;
    public final StitchCounter stats;


    public GoalsListUiState(List list, StitchCounter stitchCounter) {
        Intrinsics.checkNotNullParameter(list, "goals");
        this.goals = list;
        this.stats = stitchCounter;
    }

    /**
     * Mask bit 1 keeps the current goals and bit 2 keeps the current stats; for example, copy(s,
     * null, c, 1) keeps s.goals and takes c as the stats.
     */
    public static GoalsListUiState copy(GoalsListUiState goalsListUiState, List list, StitchCounter stitchCounter, int i) {
        if ((i & 1) != 0) {
            list = goalsListUiState.goals;
        }
        if ((i & 2) != 0) {
            stitchCounter = goalsListUiState.stats;
        }
        goalsListUiState.getClass();
        // The goals list must be non-null once the mask has been applied.
        Intrinsics.checkNotNullParameter(list, "goals");
        return new GoalsListUiState(list, stitchCounter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoalsListUiState)) {
            return false;
        }
        GoalsListUiState goalsListUiState = (GoalsListUiState) obj;
        if (!Intrinsics.areEqual(this.goals, goalsListUiState.goals)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stats, goalsListUiState.stats)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes goals.hashCode() * 31 + stats.hashCode(), using the same two fields as equals
        // so equal states hash equally.
        return this.stats.hashCode() + (this.goals.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GoalsListUiState(goals=" + this.goals + ", stats=" + this.stats + ")";
    }
}
