/*
 * Drives the pattern viewer's sessions dialog under Robolectric against a real saved pattern.
 * openDialog writes a two-stitch pattern and a progress file holding three half-hour sessions,
 * launches PatternViewActivity on it, navigates to the dialog and waits for its adapter. Each test
 * then acts through the dialog's menu handler, its nested dialogs or its list rows, and reads the
 * summary rows through cell. The main looper is idled or polled after each UI action so posted
 * work and state updates land before the assertions. Two tests also mark stitches and check both
 * PatternHolder and the saved .hvn file.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import paradise.data.PatternSaver;
import paradise.itemview.ColumnId;
import paradise.itemview.MultilineLabel;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import com.garrorel.crossstitch.selection.Selection;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

/** The viewer's sessions dialog, opened as the stats page's sessions button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SessionsDialogTest {
    /**
     * A fresh temporary folder per test keeps each pattern file and its .hvn apart from those of
     * other tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Pattern path written by openDialog; the last test reloads file.getPath() + ".hvn" from it.
     */
    private File file;
    /**
     * Kept so tests can reach the activity to mark stitches, and can pause it to make it save.
     */
    private ActivityController<PatternViewActivity> controller;

    /**
     * Builds a session that starts at the given day of the month and hour in the device's time
     * zone and lasts exactly 30 × 60 × 1000 ms, with the given full and back stitch counts.
     * Calendar.set leaves the milliseconds of getInstance in place, so start times may carry a
     * sub-second remainder.
     */
    private static StitchingSession session(int day, int hour, int full, int back) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, day, hour, 0, 0);
        StitchingSession s = new StitchingSession();
        s.startTime = c.getTimeInMillis();
        s.endTime = s.startTime + 30 * 60 * 1000;
        s.fullStitches = full;
        s.backStitchCount = back;
        return s;
    }

    /**
     * A stitched pattern whose .hvn holds three sessions: 2 March at 10:00 and 18:00, 3 March at
     * 1:00 (with two back stitches); the viewer opens it and shows the sessions dialog.
     */
    private SessionsDialog openDialog() throws Exception {
        // The preferences stay in the process between tests: a day that ends at midnight, real lengths.
        paradise.config2.AppPreferences.prefs.edit().clear().commit();
        file = new File(tmp.newFolder(), "sessions.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        // Two cells wide and one high, so the two full stitches at x 0 and x 1 fill the pattern.
        doc.width = 2;
        doc.height = 1;
        Material material = new Material(1, 0, 4194302);
        material.colorCode = "310";
        doc.materials = new Material[]{material};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, material), new PartStitch(StitchType.Full, 1, 0, material)};
        doc.normalizeMaterials();
        // The pattern must exist on disk before its progress is saved and before the viewer opens
        // it by path.
        PatternSaver.save(doc, file, null);
        // The three sessions add up to 4 + 6 + 5 = 15 full stitches and 2 back stitches, the
        // totals the tests check.
        HeavenFile hvn = new HeavenFile(doc);
        hvn.sessions.add(session(2, 10, 4, 0));
        hvn.sessions.add(session(2, 18, 6, 0));
        hvn.sessions.add(session(3, 1, 5, 2));
        // Progress is stored beside the pattern, under its path plus .hvn.
        hvn.saveProgress(doc, new Selection(), new PatternFileInfo(file.getPath()), file.getPath() + ".hvn");

        // The viewer takes the file path from the arg:filepath extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        // setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(PatternViewActivity.class, intent).setup();
        PatternViewActivity activity = controller.get();
        // Polls until fileState holds a value, which marks the pattern as opened.
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_sessionsDialog);
        // Advancing the main looper 100 ms lets the navigation commit, so the dialog fragment is
        // attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dialogs shown by the navigation component belong to the nav host fragment's child
        // fragment manager, not to the activity's.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        SessionsDialog dialog = (SessionsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SessionsDialog).findFirst().get();
        // The list fills asynchronously, so the tests need at least one row before they read
        // cells.
        BrowserTestSupport.waitFor("the sessions", () -> dialog.adapter.getItemCount() > 0);
        return dialog;
    }

    /**
     * Reads one column of a summary row; it throws ClassCastException if the row is not a
     * SessionsListRowView or its cell not a MultilineLabel.
     */
    private static String cell(android.view.View row, ColumnId column) {
        return ((MultilineLabel) ((SessionsListRowView) row).getCell(column)).text;
    }

    /**
     * Fires a dialog menu action without a toolbar: a throwaway MenuBuilder supplies a checkable
     * MenuItem with the given id and checked state, which is passed straight to onMenuItemClick.
     * Idling the looper afterwards lets any dialog or state change it posts appear.
     */
    private static void menu(SessionsDialog dialog, int id, boolean checked) {
        MenuItem item = new MenuBuilder(dialog.requireContext()).add(0, id, 0, "").setCheckable(true).setChecked(checked);
        dialog.onMenuItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for an exact row count, not a minimum, so it also confirms that rows merged or were
     * removed.
     */
    private static void settle(SessionsDialog dialog, int rows) {
        BrowserTestSupport.waitFor(rows + " rows", () -> dialog.adapter.getItemCount() == rows);
    }

    @Test
    public void sessionsOfADayMergeAndTheDayEndTimeMovesANightSessionToTheDayBefore() throws Exception {
        SessionsDialog dialog = openDialog();
        // By days: 2 March (4 + 6) and 3 March (5).
        settle(dialog, 2);
        // The second row is the total over the listed rows, labelled with their count.
        assertEquals("Total (2)", cell(dialog.binding.secondRow, ColumnId.Date));
        assertEquals("15", cell(dialog.binding.secondRow, ColumnId.FullStitch));
        // The first row shows 7 with two days and 15 once they merge into one; both match the
        // total of 15 divided by the row count and rounded down.
        assertEquals("7", cell(dialog.binding.firstRow, ColumnId.FullStitch));

        // A day that ends at 3:00 (+ pressed three times) takes the session of 1:00 on 3 March into 2 March.
        menu(dialog, R.id.menu_set_day_end_time, false);
        // The day end time picker is the newest dialog shown.
        AlertDialog shift = (AlertDialog) ShadowDialog.getLatestDialog();
        SwitcherButton switcher = shift.findViewById(R.id.switcherTimeShift);
        // Each + press raises the shift by one from the cleared 0, so three presses give 3, as the
        // last assertion confirms.
        for (int i = 0; i < 3; i++) switcher.addButton.performClick();
        // Only the positive button stores the shift. The 1:00 session of day 3 now falls before
        // the 3:00 day end and joins day 2, which leaves one day of 4 + 6 + 5 = 15.
        shift.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(dialog, 1);
        assertEquals("Total (1)", cell(dialog.binding.secondRow, ColumnId.Date));
        assertEquals("15", cell(dialog.binding.firstRow, ColumnId.FullStitch));

        // − then Cancel keeps the stored 3.
        menu(dialog, R.id.menu_set_day_end_time, false);
        shift = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SwitcherButton) shift.findViewById(R.id.switcherTimeShift)).subtractButton.performClick();
        // Cancel discards the pending − press.
        shift.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((paradise.sessions.SessionsUiState) dialog.getViewModel().state.getValue()).dayEndTimeShift);
    }

    @Test
    public void theSingleBackStitchLengthChangesTheMarathonTotal() throws Exception {
        SessionsDialog dialog = openDialog();
        settle(dialog, 2);
        // 15 full stitches and 2 back stitches, each half a stitch per 2.5 lengths.
        assertEquals("15.4", cell(dialog.binding.secondRow, ColumnId.Marathon));
        // With the single back stitch length, each of the 2 back stitches adds 0.5 instead of 0.5
        // / 2.5 = 0.2, so the total goes from 15.4 to 15 + 1 = 16. The cell updates
        // asynchronously, so the test waits for it instead of asserting at once.
        menu(dialog, R.id.use_back_stitch_single_length, false);
        BrowserTestSupport.waitFor("the single length total", () -> "16".equals(cell(dialog.binding.secondRow, ColumnId.Marathon)));
    }

    @Test
    public void aClickedRowIsSummedAlone() throws Exception {
        SessionsDialog dialog = openDialog();
        settle(dialog, 2);
        // A RecyclerView binds no view holders until it is measured and laid out; 3000 × 2000 is
        // large enough for every row to be bound.
        RecyclerView list = (RecyclerView) dialog.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 3000, 2000);
        // The newest day first: 3 March, 5 full stitches.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a row selects it, and the total row then sums only the selection: one day with
        // 5 full stitches.
        BrowserTestSupport.waitFor("the selected total", () -> "Total (1)".equals(cell(dialog.binding.secondRow, ColumnId.Date)));
        assertEquals("5", cell(dialog.binding.secondRow, ColumnId.FullStitch));
    }

    @Test
    public void aNewSessionIsStartedFromTheMenu() throws Exception {
        SessionsDialog dialog = openDialog();
        ((com.google.android.material.tabs.TabLayout) dialog.binding.tabs).getTabAt(3).select();
        settle(dialog, 3);
        // Starting a session adds it both to the list and to the loaded pattern's progress in
        // PatternHolder.
        menu(dialog, R.id.start_new_session, false);
        settle(dialog, 4);
        assertEquals(4, PatternHolder.pattern.progress.sessions.size());
        // the stitch marked next counts into the new session
        paradise.backup.BackupHistoryTest.markAndSave(controller.get(), 0, 0);
        // The new session is last, at index 3, and the mark counts into it rather than into an
        // earlier session.
        assertEquals(1, PatternHolder.pattern.progress.sessions.get(3).fullStitches);
    }

    @Test
    public void theCurrentSessionIsDeletedFromItsMenuAndTheNextMarkStartsANewOne() throws Exception {
        SessionsDialog dialog = openDialog();
        // The current session counts one stitch and is listed first.
        paradise.backup.BackupHistoryTest.markAndSave(controller.get(), 0, 0);
        ((com.google.android.material.tabs.TabLayout) dialog.binding.tabs).getTabAt(3).select();
        // The mark opened a fourth session, so the list shows four rows.
        settle(dialog, 4);
        RecyclerView list = (RecyclerView) dialog.binding.recycler;
        list.measure(0, 0);
        list.layout(0, 0, 3000, 2000);
        // A long click on the first row opens that session's popup menu.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The session menu: its title, then "Delete session".
        android.view.View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a container whose first child is
        // the list.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((android.view.ViewGroup) content).getChildAt(0);
        items.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three rows remain once the current session is gone.
        settle(dialog, 3);

        // The next mark counts into a new session, not the deleted one with its old count.
        paradise.backup.BackupHistoryTest.markAndSave(controller.get(), 1, 0);
        // The count is back to four because the mark created a new session rather than restoring
        // the deleted one, and index 3 counts only this mark.
        assertEquals(4, PatternHolder.pattern.progress.sessions.size());
        assertEquals(1, PatternHolder.pattern.progress.sessions.get(3).fullStitches);
        // The viewer saves the progress when it pauses.
        controller.pause();
        // Polls the file on disk because the save on pause finishes asynchronously; the file must
        // hold the same four sessions, the last with its single stitch.
        BrowserTestSupport.waitFor("the saved sessions", () -> {
            HeavenFile saved = HeavenFile.load(file.getPath() + ".hvn");
            return saved != null && saved.sessions.size() == 4 && saved.sessions.get(3).fullStitches == 1;
        });
    }
}
