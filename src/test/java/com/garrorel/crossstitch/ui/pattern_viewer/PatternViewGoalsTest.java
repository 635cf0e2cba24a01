/*
 * Robolectric tests for the viewer's goals: the pinned goals card, the goal cards in the settings
 * panel, the goal editor and goals list dialogs, counting marked stitches into a session and a
 * goal, and the timer that hides the controls. open writes a 2x2 pattern, adds the given goals to
 * its progress, saves that as the .hvn beside it, clears PatternHolder and starts the viewer. The
 * controller is kept in a field so a test can pause the activity and make it save. Most tests go
 * through btnSettings to the rvGoals cards and read dialogs from the nav host's child fragments.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import paradise.controls.ToolMode;
import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

/** The viewer's pinned goals card and the controls' hide timer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp")
public class PatternViewGoalsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by open and used by the last test to pause the activity.
     */
    private ActivityController<PatternViewActivity> controller;

    /**
     * Every goal gets a limit of 4 stitches; an endTime of 0 is how the last test tells an
     * unfinished goal from a finished one.
     */
    private static Goal goal(String name, boolean pinned, long endTime) {
        Goal goal = new Goal();
        goal.name = name;
        goal.stitchesLimit = 4;
        goal.pinned = pinned;
        goal.endTime = endTime;
        return goal;
    }

    /** A 2x2 .dize pattern with the given goals in its progress file (.hvn), opened in the viewer. */
    private PatternViewActivity open(Goal... goals) throws Exception {
        File file = new File(tmp.newFolder(), "goals.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 2;
        doc.height = 2;
        Material material = new Material(1, 0, 4194302);
        material.colorCode = "321";
        doc.materials = new Material[]{material};
        doc.stitches = new PartStitch[4];
        for (int i = 0; i < 4; i++) {
            doc.stitches[i] = new PartStitch(StitchType.Full, i % 2, i / 2, material);
        }
        doc.normalizeMaterials();
        // The pattern is saved first; the goals are then added to the in-memory progress and
        // written with saveProgress to the path plus .hvn, and setup fails if that save returns
        // false.
        PatternSaver.save(doc, file, null);
        for (Goal goal : goals) {
            doc.progress.goals.add(goal);
        }
        assertTrue(doc.progress.saveProgress(doc, doc.progress.selection, new PatternFileInfo(doc.filePath), doc.filePath + ".hvn"));
        // Clears the static holder so the viewer loads this file and its progress from disk, not a
        // document left by an earlier test.
        PatternHolder.pattern = null;
        PatternHolder.history.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class)
                .putExtra("arg:filepath", file.getPath());
        controller = Robolectric.buildActivity(PatternViewActivity.class, intent).setup();
        PatternViewActivity activity = controller.get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pinnedGoalShowsOnTheCardAndALongPressEditsIt() throws Exception {
        // Not pinned, and pinned but finished ten minutes ago: neither is on the card.
        PatternViewActivity activity = open(goal("Daily", true, 0), goal("Other", false, 0),
                goal("Old", true, System.currentTimeMillis() - 10 * 60 * 1000L));
        RecyclerView card = activity.findViewById(R.id.pinnedGoalsCard);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The card is measured and laid out by hand so its RecyclerView binds its rows; only the
        // pinned, unfinished goal is counted.
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        card.layout(0, 0, 400, card.getMeasuredHeight());
        assertEquals(1, card.getAdapter().getItemCount());
        View row = card.getChildAt(0);
        assertEquals("Daily", ((TextView) row.findViewById(R.id.textName)).getText().toString());

        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = Navigation.findNavController(activity, R.id.patternViewNavHost);
        assertEquals(R.id.editGoalDialog, nav.getCurrentDestination().getId());
        // The long press both opens the editor and makes the goal itself, the same object, the
        // progress's current session.
        assertSame(PatternHolder.pattern.progress.goals.get(0), PatternHolder.pattern.progress.currentSession);
    }

    @Test
    public void thePinButtonOfAGoalCardPutsTheGoalOnThePinnedCardAndSavesIt() throws Exception {
        PatternViewActivity activity = open(goal("Daily", false, 0));
        RecyclerView card = activity.findViewById(R.id.pinnedGoalsCard);
        // With no pinned goal, the card is hidden.
        assertEquals(View.GONE, card.getVisibility());
        activity.findViewById(R.id.btnSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = activity.findViewById(R.id.rvGoals);
        // Lays out the cards so child 0 exists before its pin button is clicked.
        cards.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 400, 600);
        cards.getChildAt(0).findViewById(R.id.btnPin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(1, card.getAdapter().getItemCount());
        String hvn = PatternHolder.pattern.filePath + ".hvn";
        // the file reads as nothing while the save is still writing it
        BrowserTestSupport.waitFor("the pin to be saved", () -> {
            HeavenFile saved = HeavenFile.load(hvn);
            return saved != null && saved.goals.get(0).pinned;
        });
        // A tap on the card itself still edits the goal.
        cards.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.editGoalDialog, Navigation.findNavController(activity, R.id.patternViewNavHost).getCurrentDestination().getId());
    }

    @Test
    public void goalCardsFollowAnEditAndTheDeleteOfCompletedGoals() throws Exception {
        // Done finished an hour ago, which the delete-completed action below treats as completed.
        PatternViewActivity activity = open(goal("Daily", false, 0), goal("Done", false, System.currentTimeMillis() - 60 * 60 * 1000L));
        activity.findViewById(R.id.btnSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = activity.findViewById(R.id.rvGoals);
        cards.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 400, 600);
        assertEquals(2, cards.getAdapter().getItemCount());
        // A tap on the active goal's card, a new name, Save: the card shows it.
        cards.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        EditGoalDialog editor = (EditGoalDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditGoalDialog).findFirst().get();
        // Idling after setText lets any work the editor posts on a text change run before Save is
        // clicked.
        editor.binding.firstInput.setText("Weekly");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying out again rebinds the changed row so its text can be read.
        cards.layout(0, 0, 400, 600);
        assertTrue(((TextView) cards.getChildAt(0).findViewById(R.id.tvName)).getText().toString().contains("Weekly"));

        // The goals list's "delete completed goals": the finished goal's card goes.
        activity.findViewById(R.id.btnGoalsList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoalsListDialog list = (GoalsListDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoalsListDialog).findFirst().get();
        // Calls the dialog's menu handler directly with an item built on a bare MenuBuilder that
        // carries the delete id, without showing any menu.
        list.onMenuItemClick(new androidx.appcompat.view.menu.MenuBuilder(activity).add(0, R.id.delete_completed_goals, 0, ""));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Of the two goals, only the finished one is removed.
        assertEquals(1, cards.getAdapter().getItemCount());
    }

    @Test
    public void controlsHideAfterTheTimerAndATouchShowsThem() throws Exception {
        PatternViewActivity activity = open(goal("Daily", true, 0));
        View patternView = activity.findViewById(R.id.patternView);
        View toolbar = activity.findViewById(R.id.toolbarHost);
        long t = SystemClock.uptimeMillis();
        // A DOWN alone shows the controls; no UP follows until after the hide timer has run.
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // The timer hides the controls even while the finger is still down, and the pinned card
        // hides with them.
        BrowserTestSupport.waitFor("the controls to hide", () -> toolbar.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pinnedGoalsCard).getVisibility());

        // The UP that ends the touch shows both again.
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pinnedGoalsCard).getVisibility());
    }

    @Test
    public void markingCountsIntoTheSessionAndTheGoalWhichFinishesAtItsLimit() throws Exception {
        PatternViewActivity activity = open();
        // A new goal of 3 stitches through the settings panel's add goal button and the goal dialog.
        activity.findViewById(R.id.btnSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnAddGoal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        EditGoalDialog editor = (EditGoalDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditGoalDialog).findFirst().get();
        editor.binding.firstInput.setText("Three");
        editor.binding.secondInput.setText("3");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HeavenFile progress = PatternHolder.pattern.progress;
        Goal goal = progress.goals.get(0);
        assertEquals("Three", goal.name);
        PatternView patternView = activity.findViewById(R.id.patternView);
        patternView.setWorkMode(ToolMode.ERASE_STITCH);
        // Taps the four cells row by row, i % 2 as the column and i / 2 as the row, reading the
        // matrix again each time. The goal is expected to be finished from i = 2 on: the third
        // tap, on cell (0,1), reaches the limit of 3.
        for (int i = 0; i < 4; i++) {
            float[] v = new float[9];
            patternView.getDrawMatrix().getValues(v);
            float x = v[Matrix.MTRANS_X] + (i % 2 + 0.5f) * patternView.getCellSize();
            float y = v[Matrix.MTRANS_Y] + (i / 2 + 0.5f) * patternView.getCellSize();
            long t = SystemClock.uptimeMillis();
            patternView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("finished at the 3rd stitch", i >= 2, goal.endTime != 0);
        }
        // The finished goal's next one took the 4th stitch; undo takes it back from both.
        assertEquals(2, progress.goals.size());
        assertEquals(1, progress.goals.get(1).totalStitches());
        PatternHolder.canUndo();
        // Undo removes the 4th stitch from the new goal, and the finished goal keeps its 3.
        assertEquals(0, progress.goals.get(1).totalStitches());
        assertEquals(3, goal.totalStitches());

        controller.pause();
        String hvn = PatternHolder.pattern.filePath + ".hvn";
        // A one-element array carries the loaded file out of the lambda, which cannot assign a
        // local variable.
        HeavenFile[] read = new HeavenFile[1];
        // the file reads as nothing while the save is still writing it
        BrowserTestSupport.waitFor("the session to be saved", () -> (read[0] = HeavenFile.load(hvn)) != null && read[0].sessions.size() == 1);
        HeavenFile saved = read[0];
        // Both the saved session and the saved goal count 3 full stitches, because the 4th was
        // undone before the pause.
        assertEquals(3, saved.sessions.get(0).fullStitches);
        assertEquals(3, saved.goals.get(0).fullStitches);
        assertTrue(saved.goals.get(0).endTime != 0);
    }
}
