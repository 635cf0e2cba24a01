/*
 * Singleton that keeps stitching statistics for the working HeavenFile: each stitch added or taken
 * back adjusts the counters of the current StitchingSession and of each cached active goal.
 * setWorkingFile must come first, because most methods dereference heavenFile. A goal that reaches
 * its limit posts EventGoalCompleted. It is then either ended, optionally followed by a copy of
 * itself, or has its limit cleared; afterwards the active-goal cache is rebuilt and a SyncSignal
 * is posted.
 */
package com.garrorel.crossstitch.format;

import com.garrorel.base.LogHelper;
import com.garrorel.crossstitch.events.EventGoalCompleted;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import paradise.events.SyncSignal;
import paradise.stitch2.Stitch;

public class SessionsManager {
    /**
     * 15 × 60 × 1000 = 900000 ms, the gap limit handed to getRecentSession when a recent session
     * is resumed.
     */
    private static final int MAX_BETWEEN_SESSIONS_TIME = 15 * 60 * 1000;
    private final static String TAG = "SessionsManager";
    private final static SessionsManager INSTANCE = new SessionsManager();

    public static SessionsManager get() {
        return INSTANCE;
    }

    HeavenFile heavenFile;
    public StitchingSession stitchingSession;
    ArrayList<Goal> activeGoals = new ArrayList<>();

    private SessionsManager() {
    }

    public void setWorkingFile(HeavenFile heavenFile) {
        this.heavenFile = heavenFile;
        reloadActiveGoals();
    }

    public List<Goal> getAllGoals() {
        return heavenFile.goals;
    }

    public List<Goal> getActiveGoals() {
        return activeGoals;
    }

    /**
     * With useRecent the session comes from heavenFile.getRecentSession and is not appended here.
     * Otherwise a new empty session is appended to heavenFile.sessions at once.
     */
    public void startNewSession(boolean useRecent) {
        LogHelper.i(TAG,"startNewSession", useRecent);
        if (useRecent) {
            stitchingSession = heavenFile.getRecentSession(System.currentTimeMillis(), MAX_BETWEEN_SESSIONS_TIME);
        } else {
            stitchingSession = new StitchingSession();
            heavenFile.sessions.add(stitchingSession);
        }
    }

    /**
     * Only a session with changes goes to heavenFile.addSession, after which a recent session is
     * resumed. The return value tells the caller whether anything was committed.
     */
    public boolean commitSession() {
        if (stitchingSession.haveChanges()) {
            LogHelper.i(TAG,"commitSession");
            heavenFile.addSession(stitchingSession);
            startNewSession(true);
            return true;
        }
        return false;
    }

    /**
     * Passing false skips the rebuild, so addToActiveGoals can add follow-up goals while it
     * iterates activeGoals, which reloadActiveGoals would clear mid-loop; it rebuilds once
     * afterwards.
     */
    public void addGoal(Goal goal, boolean triggerReload) {
        heavenFile.goals.add(goal);
        if (triggerReload) {
            reloadActiveGoals();
        }
    }

    private void reloadActiveGoals() {
        activeGoals.clear();
        for(Goal goal : heavenFile.goals) {
            if (goal.isActive()) {
                activeGoals.add(goal);
            }
        }
        EventBus.getDefault().post(new SyncSignal());
    }

    /**
     * append true adds one and false takes one back. For example, undoing a full stitch lowers
     * fullStitches by one in the session and in each active goal; the session end time is
     * restamped either way.
     */
    public void addToStats(Stitch element, boolean append) {
        int mod = append ? 1 : -1;
        // A save drops an empty current session from the list: it is listed again once it counts.
        if (!heavenFile.sessions.contains(stitchingSession))
            heavenFile.sessions.add(stitchingSession);
        addToSession(stitchingSession, element, mod);
        stitchingSession.setEndTime();
        addToActiveGoals(element, mod);
    }

    private void addToActiveGoals(Stitch element, int mod) {
        boolean reloadUI = false;
        for (Goal goal : activeGoals) {
            if (goal.isActive())
                addToSession(goal, element, mod);
            // A goal finishes when it reaches its limit (isFinished only tells that it has an end time).
            if (goal.isLimitReached()) {
                EventBus.getDefault().post(new EventGoalCompleted(goal));
                reloadUI = true;
                if (goal.autoFinish) {
                    goal.setEndTime();
                    if (goal.createNext) {
                        addGoal(new Goal(goal), false);
                    }
                } else {
                    goal.stitchesLimit = 0;
                }
            }
        }
        if (reloadUI)
            reloadActiveGoals();
    }

    /**
     * Each stitch type bumps one counter: both half types share halfStitches, back and straight
     * stitches share backStitchCount, and unlisted types change nothing. Goals are passed here
     * too, so Goal is a StitchingSession.
     */
    private void addToSession(StitchingSession session, Stitch element, int mod) {
        switch (element.type) {
            case Full:
                session.fullStitches += 1 * mod;
                break;
            case HalfBottom:
            case HalfTop:
                session.halfStitches += 1 * mod;
                break;
            case PetiteBL:
            case PetiteBR:
            case PetiteTL:
            case PetiteTR:
                session.petitStitches += 1 * mod;
                break;
            case QuarterBL:
            case QuarterBR:
            case QuarterTL:
            case QuarterTR:
                session.quarterStitches += 1 * mod;
                break;
            case SpecialtyStitch:
                session.specialCount += 1 * mod;
                break;
            case BackStitch:
            case StraightStitch:
                session.backStitchCount += 1 * mod;
                break;
            case FrenchKnot:
                session.frenchKnotCount += 1 * mod;
                break;
            case Bead:
                session.beadCount += 1 * mod;
                break;
            default:
                break;
        }
    }

    public void finishGoal(Goal goal) {
        goal.setEndTime();
        reloadActiveGoals();
    }

    public void resumeGoal(Goal goal) {
        goal.resetEndTime();
        reloadActiveGoals();
    }
}
