package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.adapters.SessionsListRVAdapter;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class SessionsDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static StitchingSession session(int day, int hour, int full) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, day, hour, 0, 0);
        StitchingSession s = new StitchingSession();
        s.startTime = c.getTimeInMillis();
        s.endTime = s.startTime + 30 * 60 * 1000;
        s.fullStitches = full;
        return s;
    }

    @Test
    public void sessionsAreGroupedByDayWithATotalRow() throws Exception {
        File file = new File(tmp.newFolder(), "sessions.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 1;
        doc.height = 1;
        Material material = new Material(1, 0, 4194302);
        material.colorCode = "310";
        doc.materials = new Material[]{material};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, material)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        // Two sessions on 2 March, one on 3 March, and an empty one that is not listed.
        PatternHolder.pattern.progress.sessions.add(session(2, 10, 4));
        PatternHolder.pattern.progress.sessions.add(session(2, 18, 6));
        PatternHolder.pattern.progress.sessions.add(session(3, 9, 5));
        PatternHolder.pattern.progress.sessions.add(session(4, 9, 0));

        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_sessionsDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        SessionsDialog dialog = (SessionsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SessionsDialog).findFirst().get();
        SessionsListRVAdapter adapter = (SessionsListRVAdapter) dialog.rvSessions.getAdapter();

        // Two days and the total row; the newest day first.
        assertEquals(3, adapter.getItemCount());
        RecyclerView list = dialog.rvSessions;
        list.measure(0, 0);
        list.layout(0, 0, 3000, 2000);
        assertEquals("5", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv1)).getText().toString());
        assertEquals("10", ((android.widget.TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv1)).getText().toString());
        assertEquals("15", ((android.widget.TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv1)).getText().toString());

        // The last tab lists each session apart.
        dialog.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, adapter.getItemCount());
    }
}
