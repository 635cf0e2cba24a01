/*
 * Edits the current goal of the loaded pattern, taking the pattern from PatternHolder and the goal
 * from the pattern's current session; construction throws if either is missing. The first
 * EditGoalUiState is built from the goal, then the stitch counts are filled in. Each setter
 * rebuilds the state through EditGoalUiState.copy with a mask naming the fields it changes, and
 * swaps it in by compare-and-set. GoalDialogClickListener reads the final state back into the
 * goal.
 */
package paradise.goaledit;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.Goal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import androidx.lifecycle.ViewModel;

public final class GoalEditViewModel
        extends ViewModel {
    public final PatternDocument pattern;
    public final Goal goal;
    public final HeavenFile sessionsManager;
    public final MutableStateFlow uiState;
    /**
     * Read-only view of uiState; all writes go through compare-and-set on uiState.
     */
    public final StateFlow uiStateHolder;

    public GoalEditViewModel() {
        super();
        PatternDocument pattern = PatternHolder.pattern;
        Intrinsics.checkNotNull(pattern);
        Goal goal = (Goal) pattern.progress.currentSession;
        Intrinsics.checkNotNull(goal);
        HeavenFile manager = pattern.progress;
        Intrinsics.checkNotNullParameter(manager, "sessionsManager");
        this.pattern = pattern;
        this.goal = goal;
        this.sessionsManager = manager;
        // Starts with percentLimit 0, the percent layout hidden, limit editing on, percent taken
        // from the total, and counts 0; for example limit 0 with autoFinish true keeps autoFinish
        // but turns off both enable flags.
        this.uiState = StateFlowKt.MutableStateFlow(new EditGoalUiState(goal.name == null ? "" : goal.name, goal.stitchesLimit, 0, goal.stitchesLimit > 0, goal.autoFinish, goal.stitchesLimit > 0 && goal.autoFinish, goal.createNext, goal.calcType == 1, goal.isActive(), !goal.isActive(), false, true, true, 0, 0));
        this.uiStateHolder = FlowKt.asStateFlow(this.uiState);
        Object object;
        int total;
        // Retry until the calculated counts are stored without a concurrent update in between.
        do {
            object = this.uiState.getValue();
            // Mask 8191 (0x1FFF) keeps every field except remainedCalc and totalCalc, and both
            // counts are computed again on each retry.
            total = this.totalStitches(((EditGoalUiState) this.uiStateHolder.getValue()).marathonRules);
        } while (!this.uiState.compareAndSet(object, EditGoalUiState.copy((EditGoalUiState) object, null, 0, 0, false, false, false, false, false, false, false, false, this.remainingStitches(((EditGoalUiState) this.uiStateHolder.getValue()).marathonRules), total, 8191)));
    }

    /**
     * Rounds percent/100 times the base (total or remaining), counted under the current marathon
     * rules; 25 percent of 1234 is 308.5, which rounds to 309.
     */
    public final int percentToStitches(int percent, boolean fromTotal) {
        if (fromTotal) {
            return MathKt.roundToInt((float) percent / 100.0f * (float) (this.totalStitches(((EditGoalUiState) this.uiStateHolder.getValue()).marathonRules)));
        }
        return MathKt.roundToInt((float) percent / 100.0f * (float) (this.remainingStitches(((EditGoalUiState) this.uiStateHolder.getValue()).marathonRules)));
    }

    /**
     * Stitches of the whole pattern. Marathon rules count a half or quarter stitch and a back
     * stitch as half a stitch, like a goal with calc type 1.
     */
    public final int totalStitches(boolean bl) {
        return countStitches(this.pattern.counter, bl);
    }

    /** Stitches not completed yet: the pattern's count less what its materials have completed. */
    public final int remainingStitches(boolean bl) {
        // The completed counts of all materials are summed field by field; with no materials the
        // result equals the total.
        StitchCounter completed = new StitchCounter(0);
        for (Material material : this.pattern.materials) {
            StitchCounter counter = material.completed;
            completed.fullStitch += counter.fullStitch;
            completed.halfStitch += counter.halfStitch;
            completed.quarterStitch += counter.quarterStitch;
            completed.petiteStitch += counter.petiteStitch;
            completed.diagonalStitch += counter.diagonalStitch;
            completed.splitStitch += counter.splitStitch;
            completed.backStitch += counter.backStitch;
            completed.straightStitch += counter.straightStitch;
            completed.frenchKnot += counter.frenchKnot;
            completed.beadStitch += counter.beadStitch;
            completed.specialtyStitch += counter.specialtyStitch;
        }
        return countStitches(this.pattern.counter, bl) - countStitches(completed, bl);
    }

    /**
     * Under marathon rules, full, petite, specialty, French knot and bead stitches count 1 and the
     * other kinds not named here count 0; for example 10 full, 3 half and 2 back give 12.5, which
     * rounds to 13.
     */
    private static int countStitches(StitchCounter counter, boolean marathonRules) {
        if (marathonRules) {
            return MathKt.roundToInt(counter.fullStitch + counter.halfStitch / 2.0f + counter.petiteStitch + counter.quarterStitch / 2.0f
                    + counter.backStitch / 2.0f + counter.specialtyStitch + counter.frenchKnot + counter.beadStitch);
        }
        return counter.countAll();
    }

    /**
     * change receives the latest state and may run more than once when another update lands first,
     * so it must have no side effects.
     */
    private void update(java.util.function.UnaryOperator<EditGoalUiState> change) {
        while (true) {
            Object value = this.uiState.getValue();
            if (this.uiState.compareAndSet(value, change.apply((EditGoalUiState) value))) {
                return;
            }
        }
    }

    private EditGoalUiState state() {
        return (EditGoalUiState) this.uiStateHolder.getValue();
    }

    public final void setName(String name) {
        // Mask 32766 (0x7FFE) takes only the name.
        update(state -> EditGoalUiState.copy(state, name, 0, 0, false, false, false, false, false, false, false, false, 0, 0, 32766));
    }

    /** A limit above 0 allows auto finish, and auto finish with a limit allows creating the next goal. */
    public final void setLimit(int limit) {
        // Mask 32725 (0x7FD5) takes limit, enableAutoFinish and enableCreateNext; autoFinish
        // itself is kept, so raising the limit above 0 again restores create-next from it.
        update(state -> EditGoalUiState.copy(state, null, limit, 0, limit > 0, false, limit > 0 && state.autoFinish, false, false, false, false, false, 0, 0, 32725));
    }

    /** The limit as a share of the total or the remaining stitches. */
    public final void setPercentLimit(int percent) {
        // The limit is computed before update runs; for example 10 percent of a total of 2000
        // gives 200.
        int limit = percentToStitches(percent, state().calcPercentFromTotal);
        // Mask 32721 (0x7FD1) takes limit, percentLimit and the two enable flags.
        update(state -> EditGoalUiState.copy(state, null, limit, percent, limit > 0, false, limit > 0 && state.autoFinish, false, false, false, false, false, 0, 0, 32721));
    }

    public final void setAutoFinish(boolean autoFinish) {
        // Mask 32719 (0x7FCF) takes autoFinish and enableCreateNext.
        update(state -> EditGoalUiState.copy(state, null, 0, 0, false, autoFinish, state.limit > 0 && autoFinish, false, false, false, false, false, 0, 0, 32719));
    }

    public final void setCreateNext(boolean createNext) {
        // Mask 32703 (0x7FBF) takes only createNext.
        update(state -> EditGoalUiState.copy(state, null, 0, 0, false, false, false, createNext, false, false, false, false, 0, 0, 32703));
    }

    /** Marathon rules change how stitches count, so the totals shown are counted again. */
    public final void setMarathonRules(boolean marathonRules) {
        int remained = remainingStitches(marathonRules);
        int total = totalStitches(marathonRules);
        // Mask 8063 (0x1F7F) takes marathonRules and both counts, computed with the new setting;
        // limit and percentLimit stay as they were.
        update(state -> EditGoalUiState.copy(state, null, 0, 0, false, false, false, false, marathonRules, false, false, false, remained, total, 8063));
    }

    /** With a percent limit the stitch limit is computed, not typed. */
    public final void setEnablePercentLimit(boolean enable) {
        // Mask 29695 (0x73FF) takes the arguments in the showPercentLayout and enableLimitEdit
        // slots, so the two always stay opposite.
        update(state -> EditGoalUiState.copy(state, null, 0, 0, false, false, false, false, false, enable, !enable, false, 0, 0, 29695));
    }

    public final void setCalcPercentFromTotal(boolean fromTotal) {
        // Mask 28671 (0x6FFF) takes only calcPercentFromTotal, which is stored before the recount
        // below reads it.
        update(state -> EditGoalUiState.copy(state, null, 0, 0, false, false, false, false, false, false, false, fromTotal, 0, 0, 28671));
        // A shown percent limit follows the new base.
        if (state().showPercentLayout) {
            // Example: 50 percent of a total of 1000 gives a limit of 500; switching to the
            // remaining 400 counts it again as 200.
            setPercentLimit(state().percentLimit);
        }
    }
}
