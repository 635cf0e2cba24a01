package com.garrorel.crossstitch.ui.fragments;

import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.freshDatabase;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.idle;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.page;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.activities.SettingsActivity;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import listeners.ProcessMenuItemListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProcessesFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppDatabase db;
    private File root;

    private void record(String name, boolean inProgress, int order) throws IOException {
        File f = new File(root, name);
        f.createNewFile();
        PatternFileInfo info = new PatternFileInfo(f.getAbsolutePath());
        info.title = name.substring(0, name.indexOf('.'));
        info.inProgress = inProgress;
        info.sortOrder = order;
        db.patternFileInfoDao().insert(info);
    }

    @After
    public void finishRowTasks() {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
    }

    @Before
    public void patterns() throws IOException {
        db = freshDatabase();
        root = tmp.newFolder("patterns");
        record("a.xsd", true, 0);
        record("b.xsd", true, 1);
        record("c.xsd", true, 2);
        record("d.xsd", false, 3);
    }

    private static List<String> titles(List<PatternFileInfo> items) {
        List<String> titles = new ArrayList<>();
        for (PatternFileInfo i : items) titles.add(i.title);
        return titles;
    }

    private ProcessesFragment open() {
        MainActivity activity = start(root.getAbsolutePath());
        ProcessesFragment fragment = page(activity, 0);
        RecyclerView rv = fragment.rvProcesses;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return fragment;
    }

    @Test
    public void listsPatternsInProgressAndSavesTheDraggedOrder() {
        ProcessesFragment fragment = open();
        assertEquals(List.of("a", "b", "c"), titles(fragment.adapter.items));

        RecyclerView rv = fragment.rvProcesses;
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        fragment.itemTouchCallback.onMove(rv, first, rv.findViewHolderForAdapterPosition(2));
        fragment.itemTouchCallback.clearView(rv, first);

        assertEquals(List.of("b", "c", "a"), titles(db.patternFileInfoDao().getInProgress()));
        assertEquals(List.of("b", "c", "a"), titles(fragment.adapter.items));

        // a row opens its pattern
        rv.requestLayout();
        fragment.rvProcesses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fragment.rvProcesses.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new File(root, "b.xsd").getAbsolutePath(), started.getStringExtra("arg:filepath"));
    }

    @Test
    public void toolbarMenuZoomsTheShownPageAndOpensSettings() {
        ProcessesFragment fragment = open();
        int columns = fragment.layoutManager.getSpanCount();
        MainFragment main = (MainFragment) fragment.getParentFragment();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.item_zoom_out));
        assertEquals(columns + 1, fragment.layoutManager.getSpanCount());

        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.item_settings)));
        Intent settings = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void rowMenuRemovesBehindConfirmAndRenames() {
        ProcessesFragment fragment = open();
        PatternFileInfo b = fragment.adapter.items.get(1);
        new ProcessMenuItemListener(fragment.adapter, b).onMenuItemClick(new RoboMenuItem(R.id.remove_from_favorites));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("a", "c"), titles(fragment.adapter.items));
        assertFalse(db.patternFileInfoDao().findByFilePath(b.filePath).inProgress);

        PatternFileInfo a = fragment.adapter.items.get(0);
        new ProcessMenuItemListener(fragment.adapter, a).onMenuItemClick(new RoboMenuItem(R.id.rename_files));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("rose");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        File renamed = new File(root, "rose.xsd");
        assertTrue(renamed.exists());
        assertFalse(new File(root, "a.xsd").exists());
        assertNull(db.patternFileInfoDao().findByFilePath(new File(root, "a.xsd").getAbsolutePath()));
        assertEquals(List.of("rose", "c"), titles(fragment.adapter.items));
    }
}
