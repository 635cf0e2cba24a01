/*
 * Keeps the goals screen state for the open pattern as a flow of GoalsListUiState, pairing the
 * pattern's goal list with a stitch counter built from those goals. The constructor takes the
 * goals from the pattern in PatternHolder, starts with an empty counter and then fills it.
 * refreshStats counts the goals already held in the state, not the session's list, so after goals
 * change refreshProgress must run before refreshStats.
 */
package paradise.goals;

import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.HeavenFile;

import kotlin.jvm.internal.Intrinsics;
import paradise.util3.ContextKeys;
import paradise.pattern2.PatternHolder;
import paradise.pattern.PatternDocument;
import androidx.lifecycle.ViewModel;
import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class GoalsListState extends ViewModel {
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    public final HeavenFile sessionsManager;

    public GoalsListState() {
        PatternDocument pattern = PatternHolder.pattern;
        // Throws when PatternHolder holds no pattern, so this view model can only be created while
        // a pattern is loaded.
        Intrinsics.checkNotNull(pattern);

        this.sessionsManager = pattern.progress;
        this.uiState = StateFlowKt.MutableStateFlow(new GoalsListUiState(
                this.sessionsManager.goals,
                new StitchCounter(0)
        ));
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
        // Must run after uiStateFlow is assigned, because refreshStats reads the current
        // goals through it.
        refreshStats();
    }

    public final void refreshProgress() {
        MutableStateFlow flow;
        Object value;
        // Builds the new state from a fresh ArrayList copy of the session goals, so later edits to
        // sessionsManager.goals do not show here until this runs again. If another writer replaces
        // the state between the read and the compare-and-set, the loop reads again and retries, so
        // neither update is lost.
        do{
            flow = this.uiState;
            value = flow.getValue();
        }while(!flow.compareAndSet(value, GoalsListUiState.copy(
                (GoalsListUiState) value,
                new ArrayList(this.sessionsManager.goals),
                null, 2)
        ));
    }

    public final void refreshStats() {
        MutableStateFlow flow;
        Object value;
        // The counter is computed inside the retry condition, so each retry counts the goals of
        // the state as it is at that moment.
        do{
            flow = this.uiState;
            value = flow.getValue();
        }while(!flow.compareAndSet(value, GoalsListUiState.copy(
                (GoalsListUiState) value,
                null,
                ContextKeys.collectStitchCounter(((GoalsListUiState) this.uiStateFlow.getValue()).goals), 1)
        ));
    }
}
