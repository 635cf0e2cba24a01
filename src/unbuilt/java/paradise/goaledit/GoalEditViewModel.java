package paradise.goaledit;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.Goal;

import paradise.dg.Intrinsics;
import paradise.math.MathUtils;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.q1.ViewModel;
import paradise.render.GoalsProgressHolder;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;

/**
 * Edits the current goal of the loaded document; building it requires a document and a current
 * session that is a Goal.
 */
public final class GoalEditViewModel
        extends ViewModel {
    public final PatternDocument session;
    public final Goal goal;
    public final GoalsProgressHolder sessionsManager;
    public final n0 uiState;
    public final f0 uiStateHolder;

    public GoalEditViewModel() {
        super();
        PatternDocument session = PatternHolder.currentDocument;
        // Throws when no document is loaded, so the dialog must be opened only with one present.
        Intrinsics.checkNotNull(session);
        Goal goal = (Goal) session.progress.sessionsManager.currentSession;
        Intrinsics.checkNotNull(goal);
        GoalsProgressHolder manager = session.progress.sessionsManager;
        Intrinsics.g(manager, "sessionsManager");
        this.session = session;
        this.goal = goal;
        this.sessionsManager = manager;
        // Percent layout starts hidden, limit editing enabled and percent computed from the total;
        // the two counts start at 0 and are filled in just below.
        this.uiState = j0.a(new EditGoalUiState(goal.name, goal.limit, 0, goal.limit > 0, goal.autoFinish, goal.limit > 0 && goal.autoFinish, goal.createNext, goal.marathonRules == 1, goal.isActive(), !goal.isActive(), false, true, true, 0, 0));
        this.uiStateHolder = new f0(this.uiState);
        Object object;
        int total;
        // Retry until the calculated counts are stored without a concurrent update in between.
        do {
            // Counts are recomputed from the marathon setting of each snapshot read, then stored
            // with compare and set.
            object = this.uiState.d0();
            total = this.totalStitches(((EditGoalUiState) this.uiStateHolder.b.d0()).marathonRules);
        } while (!this.uiState.c0(object, EditGoalUiState.copy((EditGoalUiState) object, null, 0, 0, false, false, false, false, false, false, false, false, this.remainingStitches(((EditGoalUiState) this.uiStateHolder.b.d0()).marathonRules), total, 8191)));
    }

    /**
     * Rounds percent of the total or remaining stitch count. Example: 25 percent of 1000 gives
     * 250.
     */
    public final int percentToStitches(int percent, boolean fromTotal) {
        if (fromTotal) {
            return MathUtils.round((float) percent / 100.0f * (float) (this.totalStitches(((EditGoalUiState) this.uiStateHolder.b.d0()).marathonRules)));
        }
        return MathUtils.round((float) percent / 100.0f * (float) (this.remainingStitches(((EditGoalUiState) this.uiStateHolder.b.d0()).marathonRules)));
    }

    public final int totalStitches(boolean bl) {
        float n;
        StitchCounter stitchCounter = this.session.totalCounter;
        Intrinsics.g(stitchCounter, "counter");
        if (bl) {
            // With marathon rules, half and quarter stitches and the partial count weigh half
            // each. Example: 10 full and 4 half stitches give 12.
            n = stitchCounter.partialCount() / 2.0f;
            return MathUtils.round((float) stitchCounter.fullStitches + (float) stitchCounter.halfStitches / 2.0f + (float) stitchCounter.threeQuarterStitches + (float) stitchCounter.quarterStitches / 2.0f + (float) stitchCounter.beads + (float) stitchCounter.frenchKnots + (float) stitchCounter.petiteStitches + (float) stitchCounter.specialStitches + (float) stitchCounter.extraStitches + n);
        }
        return stitchCounter.total();
    }

    public final int remainingStitches(boolean bl) {
        float n;
        StitchCounter stitchCounter = this.session.totalCounter;
        // Sums the completed counters of all materials, starting from an empty counter.
        StitchCounter stitchCounter2 = new StitchCounter(0);
        for (Material material : this.session.materials) {
            stitchCounter2 = stitchCounter2.plus(material.completed);
        }
        // Remaining equals total minus completed for each stitch kind; a kind completed beyond its
        // total gives a negative value.
        stitchCounter2 = new StitchCounter(stitchCounter.fullStitches - stitchCounter2.fullStitches, stitchCounter.halfStitches - stitchCounter2.halfStitches, stitchCounter.threeQuarterStitches - stitchCounter2.threeQuarterStitches, stitchCounter.quarterStitches - stitchCounter2.quarterStitches, stitchCounter.backStitches - stitchCounter2.backStitches, stitchCounter.straightStitches - stitchCounter2.straightStitches, stitchCounter.petiteStitches - stitchCounter2.petiteStitches, stitchCounter.frenchKnots - stitchCounter2.frenchKnots, stitchCounter.beads - stitchCounter2.beads, stitchCounter.specialStitches - stitchCounter2.specialStitches, stitchCounter.extraStitches - stitchCounter2.extraStitches);
        if (bl) {
            n = stitchCounter2.partialCount() / 2.0f;
            return MathUtils.round((float) stitchCounter2.fullStitches + (float) stitchCounter2.halfStitches / 2.0f + (float) stitchCounter2.threeQuarterStitches + (float) stitchCounter2.quarterStitches / 2.0f + (float) stitchCounter2.beads + (float) stitchCounter2.frenchKnots + (float) stitchCounter2.petiteStitches + (float) stitchCounter2.specialStitches + (float) stitchCounter2.extraStitches + n);
        }
        return stitchCounter2.total();
    }
}
