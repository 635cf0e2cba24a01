/*
 * Drives the goals list dialog end to end under Robolectric. A two-cell pattern is saved to a
 * temporary folder and opened in the viewer activity, and two goals are added straight into
 * PatternHolder.pattern's progress before navigating to the dialog. The test checks the list order
 * and header columns, deletes completed goals through the menu and its confirmation, opens a row
 * in the edit goal dialog and finishes the goal there. Navigation, dialogs and list updates are
 * posted rather than run at once, so each UI step is followed by idling the main looper. The .hvn
 * progress file beside the pattern is reloaded to check what was written.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.Goal;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.ui.dialogs.goal_edit.EditGoalDialog;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import paradise.data.PatternSaver;
import paradise.itemview.ColumnId;
import paradise.itemview.MultilineLabel;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;
import paradise.table.CellTableView;

@RunWith(RobolectricTestRunner.class)
public class GoalsListDialogTest {
    /**
     * Each test gets a fresh directory, so the saved .dize file and its .hvn progress file never
     * carry over between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void goalsAreListedOpenInTheEditorAndCompletedOnesAreDeleted() throws Exception {
        File file = new File(tmp.newFolder(), "goals.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 2;
        doc.height = 1;
        Material material = new Material(1, 0, 4194302);
        material.colorCode = "310";
        doc.materials = new Material[]{material};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, material), new PartStitch(StitchType.Full, 1, 0, material)};
        doc.normalizeMaterials();
        // The pattern must be on disk before the activity starts, because the viewer is given only
        // its path through the intent extra.
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        // The goals are added only after this wait. The dialog then lists these same Goal
        // instances, which the assertSame checks below rely on.
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        // A finished goal of 5 full stitches and an active one with a limit of 10.
        Goal done = new Goal();
        done.name = "done";
        done.fullStitches = 5;
        // The start times set the order: active starts at 3000 and done at 1000, so active is
        // listed first. Only done gets an endTime, which marks it completed; active's stays 0
        // until it is finished in the editor.
        done.startTime = 1000;
        done.endTime = 2000;
        Goal active = new Goal();
        active.name = "active";
        active.stitchesLimit = 10;
        active.startTime = 3000;
        PatternHolder.pattern.progress.goals.add(done);
        PatternHolder.pattern.progress.goals.add(active);

        NavController nav = Navigation.findNavController(activity, R.id.patternViewNavHost);
        nav.navigate(R.id.action_patternViewFragment_to_goalsListDialog);
        shadowOf(Looper.getMainLooper()).idle();
        // A plain idle runs only tasks that are due now. Advancing the clock by 100 ms also runs
        // anything posted with a short delay while the dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        // Dialog destinations are added to the nav host fragment's child fragment manager, so the
        // dialog is looked up there. get() throws if no such fragment exists, which fails the
        // test.
        GoalsListDialog dialog = (GoalsListDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoalsListDialog).findFirst().get();

        // Newest start first; the full stitch column shows, the half stitch column is hidden.
        assertEquals(2, dialog.adapter.getItemCount());
        assertSame(active, dialog.adapter.goals.get(0));
        assertSame(done, dialog.adapter.goals.get(1));
        // The header is reached through the binding field checkBox and cast. Only done records
        // full stitches and neither goal records half stitches, which matches the enabled columns
        // checked here.
        assertTrue(((com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView) dialog.binding.checkBox).getCell(ColumnId.FullStitch).enabled);
        assertTrue(!((com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView) dialog.binding.checkBox).getCell(ColumnId.HalfStitch).enabled);

        // The menu deletes the completed goal after the confirmation and saves the progress file.
        android.view.MenuItem item = new androidx.appcompat.view.menu.MenuBuilder(activity).add(0, R.id.delete_completed_goals, 0, "");
        dialog.onMenuItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.adapter.getItemCount());
        // The progress file is reloaded from disk so the save is checked as well as the adapter:
        // one goal remains of two.
        assertEquals(1, HeavenFile.load(file.getPath() + ".hvn").goals.size());

        // A row opens its goal in the edit goal dialog.
        RecyclerView list = (RecyclerView) dialog.binding.radioTwo;
        list.measure(0, 0);
        // Robolectric does not lay views out on its own. Without this measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 3000, 2000);
        // After the deletion, position 0 holds active. The click makes it the current session and
        // navigates to the edit goal dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(active, PatternHolder.pattern.progress.currentSession);
        assertEquals(R.id.editGoalDialog, nav.getCurrentDestination().getId());

        // The editor shows the goal; finishing it there shows at once in the list still open below.
        EditGoalDialog editor = (EditGoalDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditGoalDialog).findFirst().get();
        assertEquals("active", editor.binding.firstInput.getText().toString());
        // The editor's two inputs show the goal's name and its stitch limit of 10.
        assertEquals("10", editor.binding.secondInput.getText().toString());
        ((AlertDialog) editor.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // The list is laid out again so that the row rebound after the change is the one read.
        list.layout(0, 0, 3000, 2000);
        MultilineLabel duration = (MultilineLabel) ((CellTableView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tableRow)).getCell(ColumnId.Duration);
        // The duration cell reads "-" while the goal is unfinished, so any other text shows that
        // the end time reached the list.
        assertNotEquals("-", duration.text);
        // Only one goal is left, so index 0 is active, and its saved endTime is now set.
        assertTrue(HeavenFile.load(file.getPath() + ".hvn").goals.get(0).endTime != 0);
    }
}
