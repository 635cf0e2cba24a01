/*
 * Robolectric tests that open the pattern viewer on a small pattern saved to a temporary folder,
 * press its toolbar and panel buttons, and check the tool mode, view visibility, pattern settings
 * and the pixels the pattern view draws. Each test goes through open, which builds and saves the
 * document, clears the static PatternHolder state and launches the activity with the file path
 * extra, then waits for the view model's file state. Every click is followed by idling the main
 * looper so posted work and dialogs settle before asserting. Native graphics mode makes real
 * drawing happen, so pixels can be read back from bitmaps.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.Goal;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import paradise.config2.Colors;
import paradise.controls.ToolMode;
import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

/** The viewer's toolbar, view settings panel and settings panel (stats page goal cards). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatternViewPanelsTest {
    /**
     * A fresh folder per test, removed afterwards, so saved patterns and their side files never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The pattern file of the latest open(StitchType) call; the half stitch test uses it to find
     * the saved .hvn file and to reopen the pattern.
     */
    private File file;
    /**
     * Kept so a test can drive the lifecycle itself, as the half stitch test does with pause, stop
     * and destroy.
     */
    private ActivityController<PatternViewActivity> controller;

    /** A 2x2 .dize pattern of one material, written with the pattern saver. */
    private PatternViewActivity open() throws Exception {
        // Full stitches unless a test asks for another type.
        return open(StitchType.Full);
    }

    /**
     * Every cell gets one stitch of the given type and the single material, coloured opaque red so
     * pixel checks can find it.
     */
    private PatternViewActivity open(StitchType type) throws Exception {
        file = new File(tmp.newFolder(), "panels.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 2;
        doc.height = 2;
        Material material = new Material(1, 0, 4194302);
        material.color = 0xffff0000;
        material.colorCode = "321";
        doc.materials = new Material[]{material};
        doc.stitches = new PartStitch[4];
        for (int i = 0; i < 4; i++) {
            // Index i maps to column i % 2 and row i / 2, so i = 0..3 fill (0,0), (1,0), (0,1),
            // (1,1) in that order.
            doc.stitches[i] = new PartStitch(type, i % 2, i / 2, material);
        }
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);
        return open(file);
    }

    private PatternViewActivity open(File file) throws Exception {
        // The loaded pattern and undo history live in static fields, so they are cleared first;
        // nothing from an earlier test, or from the first open in the reopening test, is left in
        // them when this file loads.
        PatternHolder.pattern = null;
        PatternHolder.history.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class)
                .putExtra("arg:filepath", file.getPath());
        // setup runs the activity through create, start and resume; the controller is stored for
        // later lifecycle calls.
        controller = Robolectric.buildActivity(PatternViewActivity.class, intent).setup();
        PatternViewActivity activity = controller.get();
        // The file state may not be set yet when setup returns, so the test polls until the view
        // model publishes it; idling afterwards lets observers of that state update the views.
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks a view by id and idles the main looper so handlers it posts run before the caller
     * asserts.
     */
    private static void click(PatternViewActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour the pattern view draws at the centre of cell (x, y). */
    private static int pixelAt(PatternView view, int x, int y) {
        // Draws the whole view into a fresh bitmap, then reads a single pixel from it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        float[] v = new float[9];
        view.getDrawMatrix().getValues(v);
        float cell = view.getCellSize();
        // Only the matrix translation is added, so the cell size is taken as view pixels: with
        // translation (10, 20) and a cell of 50, cell (1, 1) is read at (10 + 75, 20 + 75) = (85,
        // 95).
        return bitmap.getPixel((int) (v[Matrix.MTRANS_X] + (x + 0.5f) * cell), (int) (v[Matrix.MTRANS_Y] + (y + 0.5f) * cell));
    }

    /**
     * Covers the erase tool toggle, the long press that marks everything after a confirmation,
     * undo, material selection and the compact toolbar.
     */
    @Test
    public void toolbarSwitchesModesAndMarksAllAfterConfirming() throws Exception {
        PatternViewActivity activity = open();
        PatternView patternView = activity.findViewById(R.id.patternView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolsPanel).getVisibility());

        click(activity, R.id.btnEraseStitch);
        assertEquals(ToolMode.ERASE_STITCH, patternView.getWorkMode());
        assertTrue(activity.findViewById(R.id.btnEraseStitch).isSelected());
        // The same button again goes back to viewing.
        click(activity, R.id.btnEraseStitch);
        assertEquals(ToolMode.VIEW, patternView.getWorkMode());

        // A long press asks first; confirming marks every stitch completed, undo brings it back.
        activity.findViewById(R.id.btnEraseStitch).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press alone only shows the dialog; nothing is marked until its positive button
        // is pressed.
        assertFalse(patternView.pattern.stitches[0].completed);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (PartStitch stitch : patternView.pattern.stitches) {
            assertTrue(stitch.completed);
        }
        // With every stitch of the only material done, the material counter reads 0.
        assertEquals("0", ((android.widget.TextView) activity.findViewById(R.id.tvMaterialStitchCounter)).getText().toString());
        click(activity, R.id.btnUndo);
        assertFalse(patternView.pattern.stitches[0].completed);

        // Next material selects it and the material view shows it.
        click(activity, R.id.btnNextMaterial);
        com.garrorel.crossstitch.ui.views.MaterialView materialView = activity.findViewById(R.id.materialView);
        // The pattern's only material has id 1, and stepping to the next material selects it in
        // both the pattern view and the material view.
        assertEquals(1, patternView.getSelectedMaterial().id);
        assertEquals(patternView.getSelectedMaterial(), materialView.getMaterial());
        // The material view is laid out by hand at 100 x 100 and drawn off screen; the pixel at
        // (50, 5) near its top must be the material's red.
        Bitmap tile = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        materialView.layout(0, 0, 100, 100);
        materialView.draw(new Canvas(tile));
        assertEquals(0xffff0000, tile.getPixel(50, 5));

        // Compact mode keeps the erase button and hides the panel buttons until expanded again.
        click(activity, R.id.btnCollapse);
        // Collapsing hides the view panel button but keeps the erase button; a second press on the
        // same button expands the toolbar again.
        assertEquals(View.GONE, activity.findViewById(R.id.btnViewPanel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEraseStitch).getVisibility());
        click(activity, R.id.btnCollapse);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnViewPanel).getVisibility());
    }

    @Test
    public void viewPanelTogglesWhatThePatternViewDraws() throws Exception {
        PatternViewActivity activity = open();
        PatternView patternView = activity.findViewById(R.id.patternView);
        click(activity, R.id.btnViewPanel);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPanel).getVisibility());

        // Cell (1, 1) has no symbol, so its centre shows the stitch colour, then the fabric.
        assertEquals(0xffff0000, pixelAt(patternView, 1, 1));
        // Turning off full stitches hides all four stitches, so the same cell now shows the white
        // fabric.
        click(activity, R.id.btnViewFullStitch);
        assertFalse(PatternView.isTypeShown(patternView.pattern.settings, StitchType.Full));
        assertEquals(0xffffffff, pixelAt(patternView, 1, 1));
        // The fabric shows the colour set in the colours dialog.
        patternView.pattern.settings.fabricColor = 0xff00ff00;
        // No click or setter follows the field change, so the next draw reads fabricColor straight
        // from the settings.
        assertEquals(0xff00ff00, pixelAt(patternView, 1, 1));
        assertFalse(activity.findViewById(R.id.btnViewFullStitch).isSelected());
        // Rulers: a strip along the top edge.
        Bitmap before = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(before));
        click(activity, R.id.btnRulers);
        assertTrue(patternView.pattern.settings.rulers);
        Bitmap after = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(after));
        assertTrue(before.getPixel(patternView.getWidth() / 2, 3) != after.getPixel(patternView.getWidth() / 2, 3));
        // Hidden stitches are not marked.
        patternView.setWorkMode(ToolMode.ERASE_STITCH);
        // With full stitches hidden, marking all selected stitches leaves stitch 0 unmarked.
        patternView.setAllSelectedStitchCompleted(true);
        assertFalse(patternView.pattern.stitches[0].completed);

        // The settings button opens the other panel and closes this one.
        click(activity, R.id.btnSettings);
        assertEquals(View.GONE, activity.findViewById(R.id.viewPanel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settingsPanel).getVisibility());
    }

    @Test
    public void settingsPanelShowsTheGoalCardsAndOptions() throws Exception {
        PatternViewActivity activity = open();
        PatternView patternView = activity.findViewById(R.id.patternView);
        Goal goal = new Goal();
        goal.name = "Daily";
        goal.stitchesLimit = 10;
        // Added straight to the loaded pattern's progress before the settings panel opens, so the
        // goal list shows it.
        patternView.pattern.progress.goals.add(goal);

        click(activity, R.id.btnSettings);
        RecyclerView goals = activity.findViewById(R.id.rvGoals);
        // The list is measured and laid out by hand at the configured 400 x 600 size so it creates
        // its child views; getChildAt(0) depends on that.
        goals.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        goals.layout(0, 0, 400, 600);
        assertEquals(1, goals.getAdapter().getItemCount());
        android.widget.TextView name = goals.getChildAt(0).findViewById(R.id.tvName);
        assertTrue(name.getText().toString().contains("Daily"));
        // The options page's toggles show and hide toolbar buttons.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDrawParking).getVisibility());
        click(activity, R.id.btnToggleParking);
        assertFalse(patternView.pattern.settings.parkingEnabled);
        assertEquals(View.GONE, activity.findViewById(R.id.btnDrawParking).getVisibility());
    }

    @Test
    public void halfStitchesAreDrawnAsLinesAndTheBottomSwitchTurnsThemAndIsKept() throws Exception {
        PatternViewActivity activity = open(StitchType.HalfTop);
        // A top half stitch is a line from the top left: the top right corner shows the fabric.
        PatternView patternView = activity.findViewById(R.id.patternView);
        Bitmap bitmap = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(bitmap));
        float[] v = new float[9];
        patternView.getDrawMatrix().getValues(v);
        float cell = patternView.getCellSize();
        // Both points lie inside cell (1, 1): (1.25, 1.25) is on its diagonal from the top left,
        // while (1.85, 1.15) sits near its top right corner, off that line, so it shows white
        // fabric.
        assertEquals(0xffff0000, bitmap.getPixel((int) (v[Matrix.MTRANS_X] + 1.25f * cell), (int) (v[Matrix.MTRANS_Y] + 1.25f * cell)));
        assertEquals(0xffffffff, bitmap.getPixel((int) (v[Matrix.MTRANS_X] + 1.85f * cell), (int) (v[Matrix.MTRANS_Y] + 1.15f * cell)));
        click(activity, R.id.btnSettings);
        // Switching to bottom half stitches changes the stitches already loaded; the cell (1, 1)
        // entry is checked, then the view is redrawn into the same bitmap.
        click(activity, R.id.btnSwitchHalfStitchBottom);
        assertTrue(activity.findViewById(R.id.btnSwitchHalfStitchBottom).isSelected());
        // The loaded half stitches turn at once: the line now runs through the top right corner.
        assertEquals(StitchType.HalfBottom, patternView.pattern.stitchGrid[1][1][0].type);
        patternView.draw(new Canvas(bitmap));
        assertEquals(0xffff0000, bitmap.getPixel((int) (v[Matrix.MTRANS_X] + 1.85f * cell), (int) (v[Matrix.MTRANS_Y] + 1.15f * cell)));
        // After pausing, the test polls until HeavenFile.load can read the settings file saved as
        // the pattern path plus ".hvn", and only then destroys the activity.
        controller.pause();
        BrowserTestSupport.waitFor("the settings to be saved", () -> HeavenFile.load(file + ".hvn") != null);
        controller.stop().destroy();

        // open(File) clears the static holder, so the HalfBottom seen here comes from the saved
        // files.
        PatternView reopened = open(file).findViewById(R.id.patternView);
        assertEquals(StitchType.HalfBottom, reopened.pattern.stitchGrid[1][1][0].type);
    }

    @Test
    public void resettingAllProgressSetsTheToolbarCounterBack() throws Exception {
        PatternViewActivity activity = open();
        android.widget.TextView counter = activity.findViewById(R.id.tvMaterialStitchCounter);
        // The counter's starting text, compared after marking everything and again after
        // resetting.
        String before = counter.getText().toString();
        activity.findViewById(R.id.btnEraseStitch).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(before.equals(counter.getText().toString()));

        click(activity, R.id.btnSettings);
        click(activity, R.id.btnResetAll);
        // Resetting asks twice; each pass confirms the latest dialog and idles so the next one can
        // appear.
        for (int i = 0; i < 2; i++) {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once reset, the counter shows its starting text again.
        assertEquals(before, counter.getText().toString());
    }

    @Test
    public void parkingGuidesAreDrawnWhenTurnedOn() throws Exception {
        PatternViewActivity activity = open();
        PatternView patternView = activity.findViewById(R.id.patternView);
        float[] v = new float[9];
        patternView.getDrawMatrix().getValues(v);
        // On the right edge of cell (0, 0): the diagonal guide steps down it.
        int x = (int) (v[Matrix.MTRANS_X] + patternView.getCellSize()) + 1;
        int y = (int) (v[Matrix.MTRANS_Y] + patternView.getCellSize() / 2);
        Bitmap before = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(before));
        click(activity, R.id.btnSettings);
        click(activity, R.id.btnDiagonalParking);
        Bitmap after = Bitmap.createBitmap(patternView.getWidth(), patternView.getHeight(), Bitmap.Config.ARGB_8888);
        patternView.draw(new Canvas(after));
        // The pixel must change and match the parking mark colour; alpha is forced to 0xff on both
        // sides so only the RGB parts are compared.
        assertTrue(before.getPixel(x, y) != after.getPixel(x, y));
        assertEquals(Colors.parkingMarkColor | 0xff000000, after.getPixel(x, y) | 0xff000000);
    }
}
