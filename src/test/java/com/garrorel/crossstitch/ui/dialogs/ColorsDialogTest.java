/*
 * Opens a one-stitch pattern in the viewer, marks the stitch completed and sets a blue completed
 * colour. It then goes through the options page to the colours dialog and presses restore on the
 * completed-stitch colour. It checks that the dialog showed the current colour, that restore sets
 * both the settings and the colour panel to the app's default, and that the pixel at the stitch
 * centre changes. It also checks that a progress file appears. Native graphics mode is needed
 * because centre reads real pixels from a drawn bitmap.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorsDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void optionsPageOpensTheColoursDialogAndRestoringRepaintsCompletedStitches() throws Exception {
        // A fresh temp folder holds the pattern, and the progress file is expected beside it with
        // ".hvn" appended.
        File file = new File(tmp.newFolder(), "one.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 1;
        doc.height = 1;
        Material material = new Material(1, 0, 4194302);
        material.color = 0xffff0000;
        doc.materials = new Material[]{material};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, material)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);
        // PatternHolder.pattern is shared state that other tests set, so it is cleared before the
        // viewer opens this file.
        PatternHolder.pattern = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        // Loading happens off the main thread, so the test waits until the view model holds the
        // file state.
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        PatternView patternView = activity.findViewById(R.id.patternView);
        // The view's pattern is changed in place, and before captures the stitch drawn in blue.
        patternView.pattern.stitches[0].completed = true;
        patternView.pattern.settings.completeStitchColor = 0xff0000ff;
        int before = centre(patternView);

        activity.findViewById(R.id.btnSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnColorsDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs opened by navigation are child fragments of the nav host fragment, so they are
        // looked up there and not in the activity's manager.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        ColorsDialog dialog = (ColorsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColorsDialog).findFirst().get();
        assertEquals(0xff0000ff, dialog.cpCompletedStitchColor.getColor());

        dialog.contentView.findViewById(R.id.btnRestoreCompletedStitchColor).performClick();
        // The expected value comes from resources, and assertNotEquals below holds only if this
        // default differs from the blue set earlier.
        int restored = activity.getColor(R.color.defaultCompletedColor);
        assertEquals(restored, patternView.pattern.settings.completeStitchColor);
        assertEquals(restored, ((ColorPanelView) dialog.contentView.findViewById(R.id.cpCompletedStitchColor)).getColor());
        assertNotEquals(before, centre(patternView));
        // The viewer saves the changed settings into the progress file.
        File progress = new File(file.getPath() + ".hvn");
        // The file is polled for rather than checked once, since it may not exist right after the
        // click.
        BrowserTestSupport.waitFor("the progress file", progress::exists);
    }

    /**
     * Values 2 and 5 of the matrix are the x and y translations, and half a cell is added to land
     * in the middle of cell (0,0). For example, a translation of (10, 20) with a cell of 30 reads
     * pixel (25, 35). The view must be laid out, because createBitmap rejects a zero size.
     */
    private static int centre(PatternView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        float[] v = new float[9];
        view.getDrawMatrix().getValues(v);
        float cell = view.getCellSize();
        return bitmap.getPixel((int) (v[2] + cell / 2), (int) (v[5] + cell / 2));
    }
}
