package paradise.sessions;

import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.util.ArrayList;
import java.util.List;

import paradise.app.App;
import paradise.config2.AppPreferences;
import paradise.dg.k;
import paradise.dg.u;
import paradise.enums.BackupInterval;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.pg.c0;
import paradise.q1.a1;
import paradise.q1.u0;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;
import paradise.statistics.ContextKeys;

/**
 * Holds the sessions screen state: mutableState is written with compare-and-set retries, and state
 * is the read side built on the same flow.
 */
public final class SessionsViewModel extends a1 {
    public final n0 mutableState;
    public final f0 state;
    public final PatternDocument project;

    public SessionsViewModel() {

        // The view model reads the pattern held in PatternHolder at construction time and keeps
        // that document for its whole life.
        PatternDocument patternDocument = PatternHolder.pattern;

        k.d(patternDocument);

        this.project = patternDocument;

        // The first state starts with loading set, grouping by days and an all-zero counter, so
        // the first loadSessions call computes the stats.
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
                ((Number) AppPreferences.dayEndTimeShift.getValue(AppPreferences.INSTANCE,
                        AppPreferences.delegatedProperties[8])).intValue()
        );

        n0 flow = j0.a(initialState);
        this.mutableState = flow;
        this.state = new f0(flow);
        // Loads the sessions right away, using the grouping from the first state.
        loadSessions(((SessionsUiState) flow.d0()).groupType);
    }

    /**
     * Averages only the sessions that sumOf counts with the 1000 limit. If none qualify, count is
     * 0 and the session is returned with just startTime set to 0.
     */
    public static final StitchingSession averageOf(SessionsViewModel viewModel, List list) {
        viewModel.getClass();
        StitchingSession stitchingSession = new StitchingSession();
        stitchingSession.startTime = 0L;
        StitchingSession stitchingSessionSumOf = sumOf(1000, list);
        int count = stitchingSessionSumOf.count;
        // The check on count keeps the divisions below from dividing by zero.
        if (count > 0) {
            stitchingSession.fullStitches = stitchingSessionSumOf.fullStitches / count;
            stitchingSession.halfStitches = stitchingSessionSumOf.halfStitches / count;
            stitchingSession.threeQuarterStitches = stitchingSessionSumOf.threeQuarterStitches / count;
            stitchingSession.backStitches = stitchingSessionSumOf.backStitches / count;
            stitchingSession.beads = stitchingSessionSumOf.beads / count;
            stitchingSession.quarterStitches = stitchingSessionSumOf.quarterStitches / count;
            stitchingSession.petiteStitches = stitchingSessionSumOf.petiteStitches / count;
            stitchingSession.frenchKnots = stitchingSessionSumOf.frenchKnots / count;
            stitchingSession.specialStitches = stitchingSessionSumOf.specialStitches / count;
            // Each sum is divided by count, so 10 full stitches over 4 sessions gives 10 / 4.
            stitchingSession.backStitchLength = (stitchingSessionSumOf.backStitchLength / count) + stitchingSession.backStitchLength;
            stitchingSession.longStitches = (stitchingSessionSumOf.longStitches / count) + stitchingSession.longStitches;
            stitchingSession.duration = stitchingSessionSumOf.duration / count;
        }
        return stitchingSession;
    }

    public static final float predictedSpeed(SessionsViewModel viewModel, StitchingSession stitchingSession) {
        PatternDocument patternDocument = viewModel.project;
        int length = patternDocument.materials.length;
        float total = 0.0f;
        float completed = 0.0f;
        for (int i = 0; i < length; i++) {
            total += App.countOf(patternDocument.materials[i].totalStats);
            completed += App.countOf(patternDocument.materials[i].doneStats);
        }
        float speed = App.speedOf(stitchingSession);
        // Remaining stitches divided by the speed; no estimate without a positive speed
        if (speed > 0.0f) {
            return (total - completed) / speed;
        }
        return 0.0f;
    }

    /**
     * maxSpeed 0 counts every session. Otherwise a session is summed only when 0 < speed <
     * maxSpeed. count records how many sessions were added, which averageOf divides by.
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
                stitchingSession.threeQuarterStitches = (((StitchingSession) list.get(i2)).threeQuarterStitches) + stitchingSession.threeQuarterStitches;
                stitchingSession.backStitches = (((StitchingSession) list.get(i2)).backStitches) + stitchingSession.backStitches;
                stitchingSession.beads = (((StitchingSession) list.get(i2)).beads) + stitchingSession.beads;
                stitchingSession.quarterStitches = (((StitchingSession) list.get(i2)).quarterStitches) + stitchingSession.quarterStitches;
                stitchingSession.petiteStitches = (((StitchingSession) list.get(i2)).petiteStitches) + stitchingSession.petiteStitches;
                stitchingSession.frenchKnots = (((StitchingSession) list.get(i2)).frenchKnots) + stitchingSession.frenchKnots;
                stitchingSession.specialStitches = (((StitchingSession) list.get(i2)).specialStitches) + stitchingSession.specialStitches;
                stitchingSession.backStitchLength = (((StitchingSession) list.get(i2)).backStitchLength) + stitchingSession.backStitchLength;
                stitchingSession.longStitches = (((StitchingSession) list.get(i2)).longStitches) + stitchingSession.longStitches;
                // Duration is taken from getDuration(), not from a field, unlike the other totals.
                stitchingSession.duration = (((StitchingSession) list.get(i2)).getDuration()) + stitchingSession.duration;
                stitchingSession.count++;
            }
        }
        return stitchingSession;
    }

    /**
     * NONE uses the project's session list itself. Every other grouping first copies out only the
     * sessions that pass isValid.
     */
    public final void loadSessions(BackupInterval backupInterval) {
        u config = new u();
        if (backupInterval == BackupInterval.NONE) {
            config.b = this.project.history.sessions;
        } else {
            ArrayList<StitchingSession> arrayList = this.project.history.sessions;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                if (((StitchingSession) obj).isValid()) {
                    arrayList2.add(obj);
                }
            }
            config.b = arrayList2;
        }
        SessionsUiState sessionsUiState = (SessionsUiState) this.state.b.d0();
        StitchCounter stats = sessionsUiState.stats;
        // Stats are collected only while every counter is still zero, so the first load sets them
        // and later loads keep them.
        if (stats.fullStitches == 0 && stats.halfStitches == 0 && stats.quarterStitches == 0 && stats.petiteStitches == 0 && stats.threeQuarterStitches == 0 && stats.backStitches == 0 && stats.specialStitches == 0 && stats.beads == 0 && stats.frenchKnots == 0 && stats.backStitchLength == 0 && stats.longStitches == 0) {
            stats = ContextKeys.collectStats((List) config.b);
        }
        n0 mutableStateFlow = this.mutableState;
        // The loop retries the compare-and-set until no concurrent update gets in between. The
        // coroutine is started once, only after the write succeeds.
        while (true) {
            Object current = mutableStateFlow.d0();
            n0 mutableStateFlow2 = mutableStateFlow;
            // Mask 1991 is 1+2+4+64+128+256+512+1024. It keeps the sessions, totals, average,
            // prediction, selection count and preferences from current, and replaces loading
            // (true), groupType and stats.
            if (mutableStateFlow2.c0(current, SessionsUiState.copy((SessionsUiState) current, null, null, null, true, backupInterval, stats, 0.0f, 0, false, 0, 1991))) {
                c0.s(u0.g(this), null, null, new LoadSessionsCoroutine(config, backupInterval, this, null, 1), 3);
                return;
            }
            mutableStateFlow = mutableStateFlow2;
        }
    }

    /**
     * Reloads only when the grouping actually changes.
     */
    public final void changeGroupType(BackupInterval backupInterval) {
        if (((SessionsUiState) this.state.b.d0()).groupType != backupInterval) {
            loadSessions(backupInterval);
        }
    }
}
