package paradise.goals;

import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.ProgressFile;

import paradise.dg.Intrinsics;
import paradise.util3.ContextKeys;
import paradise.pattern2.PatternHolder;
import paradise.pattern.PatternDocument;
import paradise.q1.ViewModel;
import paradise.render.GoalsProgressHolder;
import paradise.sg.MutableStateFlow;
import paradise.sg.ReadonlyStateFlow;
import paradise.sg.StateFlowKt;

/**
 * Holds the goal list and a stitch counter as UI state. The constructor needs
 * PatternHolder.pattern to be set and fails if it is null.
 */
public final class GoalsListState extends ViewModel {
    public final MutableStateFlow uiState;
    public final ReadonlyStateFlow uiStateFlow;
    public final GoalsProgressHolder sessionsManager;

    public GoalsListState() {
        PatternDocument pattern = PatternHolder.pattern;
        Intrinsics.checkNotNull(pattern);

        this.sessionsManager = pattern.progress.sessionsManager;
        this.uiState = StateFlowKt.MutableStateFlow(new GoalsListUiState(
                ((ProgressFile) this.sessionsManager.first).goals,
                new StitchCounter(0)
        ));
        this.uiStateFlow = new ReadonlyStateFlow(this.uiState);
        // Must run after uiStateFlow is assigned, because reloadFromSettings reads the current
        // goals through it.
        reloadFromSettings();
    }

    public final void refreshProgress() {
        MutableStateFlow flow;
        Object value;
        // Retries the compare-and-set until no other writer changed the value in between, so
        // concurrent updates are not lost.
        do{
            flow = this.uiState;
            value = flow.getValue();
        }while(!flow.compareAndSet(value, GoalsListUiState.copy(
                (GoalsListUiState) value,
                paradise.pf.l.L0(((ProgressFile) this.sessionsManager.first).goals),
                null, 2)
        ));
    }

    public final void reloadFromSettings() {
        MutableStateFlow flow;
        Object value;
        // The counter is built from the goals already in state, not from the progress file, so it
        // only reflects changes after refreshProgress.
        do{
            flow = this.uiState;
            value = flow.getValue();
        }while(!flow.compareAndSet(value, GoalsListUiState.copy(
                (GoalsListUiState) value,
                null,
                ContextKeys.collectStitchCounter(((GoalsListUiState) this.uiStateFlow.b.getValue()).goals), 1)
        ));
    }
}
