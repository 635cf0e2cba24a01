/*
 * Owns the sessions screen state for the open pattern: a mutable flow of SessionsUiState exposed
 * read-only, whose updates here go through compare-and-set loops, so a concurrent writer causes a
 * retry rather than a lost change. Construction publishes a loading snapshot and then loads
 * sessions for its grouping. loadSessions picks the sessions, marks the state as loading and hands
 * the work to LoadSessionsCoroutine. selectSession flips a row's selection and hands the
 * recomputed total, average and prediction to SessionsFilterCoroutine. Static helpers sum and
 * average sessions under a speed cap and size the remaining work.
 */
package paradise.sessions;

import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;


import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.config2.AppPreferences;
import paradise.enums.BackupInterval;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.util3.ContextKeys;

public final class SessionsViewModel extends ViewModel {
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final PatternDocument project;

    public SessionsViewModel() {

        // The open pattern must already be set; a null here throws, so the screen cannot be built
        // before a pattern is loaded.
        PatternDocument patternDocument = PatternHolder.pattern;

        Intrinsics.checkNotNull(patternDocument);

        this.project = patternDocument;

        // Starts in the loading state with no rows, a blank total and average, daily grouping and
        // an empty counter; the two display settings are read from preferences once, here.
        SessionsUiState initialState = new SessionsUiState(
                new SessionUiState[]{}, 
                new StitchingSession(), 
                new StitchingSession(),
                true,
                BackupInterval.BY_DAYS,
                new StitchCounter(0),
                0f,
                0,
                AppPreferences.isSingleBackStitchLength(),
                ((Number) AppPreferences.dayEndShift.getValue(AppPreferences.INSTANCE,
                        AppPreferences.$$delegatedProperties[8])).intValue()
        );

        MutableStateFlow flow = StateFlowKt.MutableStateFlow(initialState);
        this.mutableState = flow;
        this.state = FlowKt.asStateFlow(flow);
        // Sessions load for the initial BY_DAYS grouping.
        loadSessions(((SessionsUiState) flow.getValue()).groupType);
    }

    /**
     * Averages per counted session: sumOf with cap 1000 drops sessions outside the speed range,
     * and each summed field is divided by how many sessions remain. With none left, including for
     * an empty list, the result is a fresh session with startTime 0 and no division takes place.
     */
    public static final StitchingSession averageOf(SessionsViewModel viewModel, List list) {
        viewModel.getClass();
        StitchingSession stitchingSession = new StitchingSession();
        stitchingSession.startTime = 0L;
        StitchingSession stitchingSessionSumOf = sumOf(1000, list);
        int count = stitchingSessionSumOf.count;
        if (count > 0) {
            stitchingSession.fullStitches = stitchingSessionSumOf.fullStitches / count;
            stitchingSession.halfStitches = stitchingSessionSumOf.halfStitches / count;
            stitchingSession.backStitchCount = stitchingSessionSumOf.backStitchCount / count;
            stitchingSession.beadCount = stitchingSessionSumOf.beadCount / count;
            stitchingSession.quarterStitches = stitchingSessionSumOf.quarterStitches / count;
            stitchingSession.petitStitches = stitchingSessionSumOf.petitStitches / count;
            stitchingSession.frenchKnotCount = stitchingSessionSumOf.frenchKnotCount / count;
            stitchingSession.specialCount = stitchingSessionSumOf.specialCount / count;
            stitchingSession.totalTime = stitchingSessionSumOf.totalTime / count;
        }
        return stitchingSession;
    }

    /**
     * Estimates how many sessions like the given one would finish the pattern: stitches left
     * across all materials divided by the session's total stitches. For example, 1000 total, 400
     * done and a 50-stitch session give 12; a session with no stitches gives 0.
     */
    public static final float predictedSpeed(SessionsViewModel viewModel, StitchingSession stitchingSession) {
        PatternDocument patternDocument = viewModel.project;
        int length = patternDocument.materials.length;
        float total = 0.0f;
        float completed = 0.0f;
        for (int i = 0; i < length; i++) {
            total += countOf(patternDocument.materials[i].total);
            completed += countOf(patternDocument.materials[i].completed);
        }
        float speed = speedOf(stitchingSession);
        // Remaining stitches divided by the speed; no estimate without a positive speed
        if (speed > 0.0f) {
            return (total - completed) / speed;
        }
        return 0.0f;
    }

    /**
     * Adds up the stitch counts and durations of the listed sessions into a new session, whose
     * count field records how many were added; a maxSpeed of 0 adds every session.
     */
    public static StitchingSession sumOf(int maxSpeed, List list) {
        StitchingSession stitchingSession = new StitchingSession();
        stitchingSession.startTime = 0L;
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            // With a limit given, only sessions whose speed lies strictly between 0 and the limit are counted
            if (maxSpeed != 0 && (!(((StitchingSession) list.get(i2)).getSpeed() > 0.0f) || !(((StitchingSession) list.get(i2)).getSpeed() < maxSpeed))) {
            } else {
                stitchingSession.fullStitches = (((StitchingSession) list.get(i2)).fullStitches) + stitchingSession.fullStitches;
                stitchingSession.halfStitches = (((StitchingSession) list.get(i2)).halfStitches) + stitchingSession.halfStitches;
                stitchingSession.backStitchCount = (((StitchingSession) list.get(i2)).backStitchCount) + stitchingSession.backStitchCount;
                stitchingSession.beadCount = (((StitchingSession) list.get(i2)).beadCount) + stitchingSession.beadCount;
                stitchingSession.quarterStitches = (((StitchingSession) list.get(i2)).quarterStitches) + stitchingSession.quarterStitches;
                stitchingSession.petitStitches = (((StitchingSession) list.get(i2)).petitStitches) + stitchingSession.petitStitches;
                stitchingSession.frenchKnotCount = (((StitchingSession) list.get(i2)).frenchKnotCount) + stitchingSession.frenchKnotCount;
                stitchingSession.specialCount = (((StitchingSession) list.get(i2)).specialCount) + stitchingSession.specialCount;
                // Total time sums each session's reported duration, not its own totalTime field.
                stitchingSession.totalTime = (((StitchingSession) list.get(i2)).getDuration()) + stitchingSession.totalTime;
                stitchingSession.count++;
            }
        }
        return stitchingSession;
    }

    public final void loadSessions(BackupInterval backupInterval) {
        Ref.ObjectRef config = new Ref.ObjectRef();
        // NONE uses the project's session list itself; any other grouping keeps only the sessions
        // that pass isValid, copied into a new list.
        if (backupInterval == BackupInterval.NONE) {
            config.element = this.project.progress.sessions;
        } else {
            ArrayList<StitchingSession> arrayList = this.project.progress.sessions;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                if (((StitchingSession) obj).isValid()) {
                    arrayList2.add(obj);
                }
            }
            config.element = arrayList2;
        }
        SessionsUiState sessionsUiState = (SessionsUiState) this.state.getValue();
        StitchCounter stats = sessionsUiState.stats;
        // A counter that was computed once is kept; it is rebuilt from the chosen list only while
        // it counts zero.
        if (stats.countAll() == 0) {
            stats = ContextKeys.collectStitchCounter((List) config.element);
        }
        MutableStateFlow mutableStateFlow = this.mutableState;
        while (true) {
            Object current = mutableStateFlow.getValue();
            MutableStateFlow mutableStateFlow2 = mutableStateFlow;
            // Mask 1991 replaces only loading, grouping and counter. If another write lands first,
            // the loop rereads the state and retries, and the load is launched once, after the
            // write succeeds.
            if (mutableStateFlow2.compareAndSet(current, SessionsUiState.copy((SessionsUiState) current, null, null, null, true, backupInterval, stats, 0.0f, 0, false, 0, 1991))) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSessionsCoroutine(config, backupInterval, this, null, 1));
                return;
            }
            mutableStateFlow = mutableStateFlow2;
        }
    }

    public final void changeGroupType(BackupInterval backupInterval) {
        // Choosing the current grouping again does nothing.
        if (((SessionsUiState) this.state.getValue()).groupType != backupInterval) {
            loadSessions(backupInterval);
        }
    }

    /** The stitches of a counter, each kind counted once. */
    public static float countOf(StitchCounter counter) {
        return counter.countAll();
    }

    /** Stitches a session (the average one: a session's share of the work). */
    public static float speedOf(StitchingSession session) {
        return session.totalStitches();
    }

    /**
     * The session in marathon stitches: a half, quarter or back stitch counts as half a stitch,
     * and the back stitches, one length each, weigh 1 / 2.5 of that unless the single back stitch
     * length is set (see R.string.marathon_rules).
     */
    public static float computeSessionSize(StitchingSession s) {
        // Example: 10 full, 4 half and 5 back stitches give 10 + 2 + 5 / 2 / 2.5 = 13, or 14.5
        // with the single length.
        float backStitchLength = AppPreferences.isSingleBackStitchLength() ? 1.0f : 2.5f;
        return s.fullStitches + s.halfStitches / 2.0f + s.petitStitches + s.quarterStitches / 2.0f + s.specialCount
                + s.frenchKnotCount + s.beadCount + s.backStitchCount / 2.0f / backStitchLength;
    }

    /**
     * A row click selects or deselects that row; the total and average rows then sum the selected
     * rows (all rows while none is selected).
     */
    public final void selectSession(StitchingSession session) {
        SessionsUiState current;
        SessionUiState[] rows;
        // Rereads and retries until no other write lands in between; mask 2046 replaces only the
        // rows.
        do {
            current = (SessionsUiState) this.mutableState.getValue();
            // Works on a copy so the snapshot just read stays intact for the compare-and-set; rows
            // match by identity, so only the same session object flips.
            rows = current.sessions.clone();
            for (int i = 0; i < rows.length; i++) {
                if (rows[i].session == session) {
                    rows[i] = new SessionUiState(session, !rows[i].selected, rows[i].groupType);
                }
            }
        } while (!this.mutableState.compareAndSet(current, SessionsUiState.copy(current, rows, null, null, false, null, null, 0.0f, 0, false, 0, 2046)));
        ArrayList<StitchingSession> selected = new ArrayList<>();
        ArrayList<StitchingSession> all = new ArrayList<>();
        for (SessionUiState row : rows) {
            all.add(row.session);
            if (row.selected) {
                selected.add(row.session);
            }
        }
        // With nothing selected, the totals cover every row; with 2 of 5 rows selected, only those
        // 2 are summed.
        List<StitchingSession> summed = selected.isEmpty() ? all : selected;
        StitchingSession average = averageOf(this, summed);
        // The total uses no speed cap while the average uses 1000, so the two may cover different
        // sessions; the prediction is computed from the average.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SessionsFilterCoroutine(this, sumOf(0, summed), average, predictedSpeed(this, average), selected.size(), null));
    }
}
