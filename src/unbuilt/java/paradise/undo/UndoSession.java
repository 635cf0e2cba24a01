/*
 * Undo record for a batch of stitch changes: apply sets every stitch in actions to the opposite of
 * actionComplete and reports each change to the sessions manager. equals and hashCode use only the
 * manager and the flag.
 */
package paradise.undo;

import java.util.ArrayList;
import java.util.Iterator;

import paradise.dg.k;
import paradise.render.GoalsProgressHolder;
import paradise.stitch2.Stitch;

public final class UndoSession implements UndoAction {
    public final GoalsProgressHolder sessionsManager;
    public final boolean actionComplete;
    /**
     * Starts empty and raw-typed. apply casts each entry to Stitch, so anything else added throws
     * when applied. An empty list makes apply do nothing.
     */
    public final ArrayList actions;

    public UndoSession(GoalsProgressHolder sessionsManager, boolean actionComplete) {
        k.g(sessionsManager, "sessionsManager");
        this.sessionsManager = sessionsManager;
        this.actionComplete = actionComplete;
        this.actions = new ArrayList();
    }

    @Override
    public final void apply() {
        Iterator iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            // With actionComplete true, each stitch is marked not completed, and the other way
            // round. The stitch is changed before the manager is told.
            boolean completed = !this.actionComplete;
            Stitch stitch = (Stitch) iterator.next();
            stitch.setCompleted(completed);
            this.sessionsManager.updateStitch(stitch, completed);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UndoSession)) {
            return false;
        }
        UndoSession undoSession = (UndoSession) other;
        // The actions list is ignored, so two sessions with the same manager and flag are equal
        // whatever stitches they hold.
        if (!k.c(this.sessionsManager, undoSession.sessionsManager)) {
            return false;
        }
        if (this.actionComplete != undoSession.actionComplete) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.actionComplete) + (this.sessionsManager.hashCode() * 31);
    }

    @Override
    public final String toString() {
        GoalsProgressHolder goalsProgressHolder = this.sessionsManager;
        boolean complete = this.actionComplete;
        StringBuilder sb = new StringBuilder();
        sb.append("UndoSession(sessionsManager=");
        sb.append(goalsProgressHolder);
        sb.append(", actionComplete=");
        sb.append(complete);
        sb.append(")");
        return sb.toString();
    }

}
