/*
 * Callbacks given to confirmation dialogs from the goals panel, with the behaviour chosen by the
 * action number. Action 0 shows a second delete-all confirmation; action 1, or any other number,
 * wipes the pattern's progress. The wipe clears the completed flag on each stitch, empties the
 * progress file's completed lists, gives the goals holder a new current id and clears
 * PatternHolder's history. It then resets the panel's progress text, refreshes the panel and posts
 * a ToggleEvent. Each call returns Unit, since Function0 must return a value.
 */
package paradise.layout;

import android.widget.TextView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.ProgressFile;

import paradise.cg.Function0;
import paradise.dg.Intrinsics;
import paradise.events.ToggleEvent;
import paradise.ln.EventBus;
import paradise.of.Unit;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.render.GoalsProgressHolder;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchGroup;
import paradise.ui.DialogHelper;

public final class ResetProgressAction implements Function0 {
    public final int action;
    public final GoalsPanel panel;

    public ResetProgressAction(GoalsPanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        GoalsPanel panel = this.panel;
        switch (this.action) {
            case 0:
                // Action 0 chains to action 1, so nothing is cleared until the second dialog is
                // confirmed.
                DialogHelper.showConfirmDialog(panel.getActivity(), R.string.delete_all_warning, R.string.delete_all_message, new ResetProgressAction(panel, 1));
                return unit;
            default:
                // Every stitch kind is cleared: parts, back stitches, French knots, beads and special stitches.
                PatternDocument flatten = panel.pattern;
                Intrinsics.checkNotNullParameter(flatten, "<this>");
                PartStitch[] partStitchArr = flatten.stitches;
                int length = partStitchArr.length;
                for (int i2 = 0; i2 < length; i2++) {
                    Stitch stitch = partStitchArr[i2];
                    // setCompleted runs only for stitches currently marked completed; stitches
                    // already clear are not touched.
                    if (stitch.completed) {
                        stitch.setCompleted(false);
                    }
                }
                LineStitch[] lineStitchArr = flatten.backStitches;
                int length2 = lineStitchArr.length;
                for (int i3 = 0; i3 < length2; i3++) {
                    Stitch stitch2 = lineStitchArr[i3];
                    if (stitch2.completed) {
                        stitch2.setCompleted(false);
                    }
                }
                Ellipse[] ellipseArr = flatten.frenchKnots;
                int length3 = ellipseArr.length;
                for (int i4 = 0; i4 < length3; i4++) {
                    Stitch stitch3 = ellipseArr[i4];
                    if (stitch3.completed) {
                        stitch3.setCompleted(false);
                    }
                }
                Ellipse[] ellipseArr2 = flatten.beads;
                int length4 = ellipseArr2.length;
                for (int i5 = 0; i5 < length4; i5++) {
                    Stitch stitch4 = ellipseArr2[i5];
                    if (stitch4.completed) {
                        stitch4.setCompleted(false);
                    }
                }
                StitchGroup[] stitchGroupArr = flatten.specialStitches;
                int length5 = stitchGroupArr.length;
                for (int i6 = 0; i6 < length5; i6++) {
                    Stitch stitch5 = stitchGroupArr[i6];
                    if (stitch5.completed) {
                        stitch5.setCompleted(false);
                    }
                }
                ProgressFile progressFile = flatten.progress;
                // The completed lists are emptied after the per-stitch flags, so both the flags
                // and the lists show no finished work.
                progressFile.completedStitches.clear();
                progressFile.completedBackStitches.clear();
                progressFile.completedKnots.clear();
                GoalsProgressHolder goalsProgressHolder = progressFile.goals;
                goalsProgressHolder.getClass();
                // currentId is replaced with a new value from newId.
                goalsProgressHolder.currentId = GoalsProgressHolder.newId(goalsProgressHolder, 3);
                // history and current are static on PatternHolder, so this clears state shared
                // beyond this panel, including the state ToolClickListener's undo branch checks
                // through canUndo.
                PatternHolder.history.clear();
                PatternHolder.current = null;
                ((TextView) panel.views.progressText).setText(panel.getContext2().getString(R.string.progress, "0%"));
                panel.refreshPinned();
                panel.refreshGoals();
                // The ToggleEvent is posted last, after the panel's own text, toggle and list are
                // updated.
                EventBus.getDefault().post(new ToggleEvent(true));
                return unit;
        }
    }
}
