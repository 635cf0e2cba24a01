package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class ViewerDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gridSettingsOpenFromTheViewerAndChangeTheOpenPattern() throws Exception {
        File file = new File(tmp.newFolder(), "small.dize");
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
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_gridSettingsDialog);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        GridSettingsDialog dialog = (GridSettingsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GridSettingsDialog).findFirst().get();
        int step = PatternHolder.pattern.settings.parkingLinesStep;
        dialog.binding.switcherFive.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(step + 1, PatternHolder.pattern.settings.parkingLinesStep);
        assertTrue(dialog.isVisible());
    }
}
