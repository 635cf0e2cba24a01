/*
 * Robolectric tests for PatternViewActivity on a fixed 400x600 dp screen. patternFile writes a 4x3
 * pattern with two materials and one back stitch. open clears the static PatternHolder state,
 * starts the viewer on a path, waits for loading, and returns the controller so tests can pause,
 * stop and reopen. cellCentre turns a grid cell into screen coordinates from the view's draw
 * matrix, and tap sends a down/up pair there. The tests cover loading and load errors, zoom and
 * pan kept in the pattern's settings on pause, marking in each tool mode, undo through
 * PatternHolder.canUndo, and the .hvn progress file written beside the pattern.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.HeavenFile;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import paradise.controls.ToolMode;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;
import paradise.data.PatternSaver;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp")
public class PatternViewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 4x3 .dize pattern, material 1 with material 2 in the last column, written with the pattern saver. */
    private File patternFile() throws Exception {
        File file = new File(tmp.newFolder(), "small.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 4;
        doc.height = 3;
        Material material = new Material(1, 0, 4194302);
        material.color = 0xffff0000;
        material.colorCode = "321";
        Material other = new Material(2, 1, 4194302);
        other.color = 0xff0000ff;
        other.colorCode = "820";
        doc.materials = new Material[]{material, other};
        doc.stitches = new PartStitch[12];
        for (int i = 0; i < 12; i++) {
            // Stitches are filled row by row: i % 4 is the column and i / 4 the row, so, for
            // example, i = 7 is cell (3,1) and gets the second material, as does every cell in
            // column 3.
            doc.stitches[i] = new PartStitch(StitchType.Full, i % 4, i / 4, i % 4 == 3 ? other : material);
        }
        // One back stitch along the top edge of the first two cells (ends in half cells).
        doc.backStitches = new LineStitch[]{new LineStitch(StitchType.BackStitch, 0, 0, 4, 0, material)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);
        return file;
    }

    private ActivityController<PatternViewActivity> open(File file) throws InterruptedException {
        // PatternHolder is static, so the previous document and its undo steps would carry into
        // this test, or into a reopen within the same test, without this reset.
        PatternHolder.pattern = null;
        PatternHolder.history.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class)
                .putExtra("arg:filepath", file.getPath());
        ActivityController<PatternViewActivity> controller = Robolectric.buildActivity(PatternViewActivity.class, intent).setup();
        PatternViewActivity activity = controller.get();
        // A file is read on the IO dispatcher; the main looper runs the result.
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null || activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Held 50 ms here, still short enough to count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float[] cellCentre(PatternView view, int x, int y) {
        float[] v = new float[9];
        view.getDrawMatrix().getValues(v);
        float cell = view.getCellSize();
        // Uses the matrix translation and treats getCellSize() as the cell's size on screen; for
        // example, with a translation of 10 and a cell of 20, cell x = 1 is centred at 10 + 1.5 *
        // 20 = 40.
        return new float[]{v[Matrix.MTRANS_X] + (x + 0.5f) * cell, v[Matrix.MTRANS_Y] + (y + 0.5f) * cell};
    }

    @Test
    public void showsTheOpenedPatternFile() throws Exception {
        PatternViewActivity activity = open(patternFile()).get();
        PatternView patternView = activity.findViewById(R.id.patternView);
        assertEquals(View.VISIBLE, patternView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvLoading).getVisibility());
        // The loading text named the file.
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.tvLoading)).getText().toString().contains("small.dize"));
        assertEquals(4, patternView.pattern.width);
        // A positive base scale shows that the view was laid out and fitted to the pattern.
        assertTrue(patternView.baseScale > 0);
    }

    @Test
    public void badFileClosesWithLoadingError() throws Exception {
        // An empty file is enough to make loading fail.
        File bad = tmp.newFile("broken.dize");
        PatternViewActivity activity = open(bad).get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.loading_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zoomFitAndTheKeptMatrix() throws Exception {
        ActivityController<PatternViewActivity> controller = open(patternFile());
        PatternView patternView = controller.get().findViewById(R.id.patternView);
        // The scale right after opening is the fit-to-screen scale, which zoomFitScreen must bring
        // back.
        float fitted = patternView.getDrawScale();
        patternView.zoomActualSize();
        assertNotEquals(fitted, patternView.getDrawScale(), 0.001f);
        patternView.zoomFitScreen();
        assertEquals(fitted, patternView.getDrawScale(), 0.001f);
        // a drag pans the view
        patternView.zoomActualSize();
        float[] before = new float[9];
        patternView.getDrawMatrix().getValues(before);
        long t = SystemClock.uptimeMillis();
        // Drags 60 px to the left, from x = 100 to x = 40, at a constant y.
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 100, 0));
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 40, 100, 0));
        float[] expected = new float[9];
        patternView.getDrawMatrix().getValues(expected);
        assertNotEquals(before[Matrix.MTRANS_X], expected[Matrix.MTRANS_X], 1f);
        // Pausing writes the current matrix into the pattern's settings: scrollX is the X
        // translation cut to an int, and zoom is the X scale.
        controller.pause();
        assertEquals((int) expected[Matrix.MTRANS_X], patternView.pattern.settings.scrollX);
        assertEquals(expected[Matrix.MSCALE_X], patternView.pattern.settings.zoom, 0.001f);
    }

    @Test
    public void tapMarksInDrawModeUndoRestoresAndLeavingSaves() throws Exception {
        ActivityController<PatternViewActivity> controller = open(patternFile());
        PatternView patternView = controller.get().findViewById(R.id.patternView);
        PatternDocument doc = patternView.pattern;
        // stitchGrid is indexed [x][y] and then by stitch within the cell; [1][1][0] is the first
        // stitch in cell (1,1).
        PartStitch stitch = doc.stitchGrid[1][1][0];
        float[] at = cellCentre(patternView, 1, 1);

        tap(patternView, at[0], at[1]);
        assertFalse("view mode marks nothing", stitch.completed);

        // In ERASE_STITCH mode a tap marks the stitch as completed, as the next assertion shows.
        patternView.setWorkMode(ToolMode.ERASE_STITCH);
        tap(patternView, at[0], at[1]);
        assertTrue(stitch.completed);
        // the draw-stitch mode takes a completed stitch back
        patternView.setWorkMode(ToolMode.DRAW_STITCH);
        tap(patternView, at[0], at[1]);
        assertFalse(stitch.completed);
        // Each canUndo call is expected to return true and take back one step: the first undoes
        // the unmarking, the second undoes the first mark.
        assertTrue(PatternHolder.canUndo());
        assertTrue(stitch.completed);
        assertTrue(PatternHolder.canUndo());
        assertFalse(stitch.completed);

        // In the back-stitch modes a tap near the line marks the back stitch, not the cell.
        float[] edge = cellCentre(patternView, 1, 0);
        patternView.setWorkMode(ToolMode.ERASE_BACKSTITCH);
        // Taps 0.4 cells above the centre of cell (1,0), which is 0.1 cells below the top edge
        // where the back stitch runs, so only the back stitch is marked.
        tap(patternView, edge[0], edge[1] - patternView.getCellSize() * 0.4f);
        assertTrue(doc.backStitches[0].completed);
        assertFalse(doc.stitchGrid[1][0][0].completed);
        patternView.setWorkMode(ToolMode.ERASE_STITCH);

        // Cell (1,1) is unmarked after the two undos, so this tap leaves exactly one completed
        // full stitch for the progress file.
        tap(patternView, at[0], at[1]);
        controller.pause();
        File progress = new File(doc.filePath + ".hvn");
        // Pausing starts the save asynchronously, so the test waits for the file to appear before
        // loading it.
        BrowserTestSupport.waitFor("the progress file", progress::exists);
        HeavenFile saved = HeavenFile.load(progress.getPath());
        assertNotNull(saved);
        assertEquals(1, saved.progress.stitches.count);

        // Opened again, the pattern comes back with the saved progress.
        controller.stop().destroy();
        PatternView reopened = open(new File(doc.filePath)).get().findViewById(R.id.patternView);
        assertTrue(reopened.pattern.stitchGrid[1][1][0].completed);
        assertFalse(reopened.pattern.stitchGrid[0][0][0].completed);
    }

    @Test
    public void secondFingerTurnsTheTouchIntoPanningThatMarksNothing() throws Exception {
        PatternView patternView = open(patternFile()).get().findViewById(R.id.patternView);
        float[] at = cellCentre(patternView, 1, 1);
        patternView.setWorkMode(ToolMode.ERASE_STITCH);
        // The first pointer keeps the default id 0; the second gets id 1 and sits 5 px to the
        // right, so there is no movement that could count as a drag.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = at[0];
        coords[0].y = at[1];
        coords[1].x = at[0] + 5;
        coords[1].y = at[1];
        long t = SystemClock.uptimeMillis();
        // Puts pointer index 1 into the action bits, so the POINTER_DOWN and POINTER_UP events
        // below refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_POINTER_UP | second, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        patternView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The sequence ends with an UP at the first finger's starting point, yet the cell stays
        // unmarked.
        assertFalse(patternView.pattern.stitchGrid[1][1][0].completed);
    }

    @Test
    public void parkingMarkGivesWayToTheCompletedStitchAndUndoBringsBoth() throws Exception {
        PatternView patternView = open(patternFile()).get().findViewById(R.id.patternView);
        PatternDocument doc = patternView.pattern;
        float[] at = cellCentre(patternView, 2, 0);
        patternView.setWorkMode(ToolMode.DRAW_PARKING);
        tap(patternView, at[0], at[1]);
        // DRAW_PARKING puts a parking mark on cell (2,0).
        assertTrue(patternView.hasParkingMarkAt(2, 0));

        patternView.setWorkMode(ToolMode.ERASE_STITCH);
        tap(patternView, at[0], at[1]);
        assertTrue(doc.stitchGrid[2][0][0].completed);
        assertFalse(patternView.hasParkingMarkAt(2, 0));

        // The undos run in reverse order: the first takes the mark off the stitch, and the second
        // brings back the parking mark that the mark removed.
        PatternHolder.canUndo();
        assertFalse(doc.stitchGrid[2][0][0].completed);
        PatternHolder.canUndo();
        assertTrue(patternView.hasParkingMarkAt(2, 0));
    }

    @Test
    public void selectedMaterialLimitsMarkingUntilUndone() throws Exception {
        PatternView patternView = open(patternFile()).get().findViewById(R.id.patternView);
        PatternDocument doc = patternView.pattern;
        float[] other = cellCentre(patternView, 3, 0);
        float[] first = cellCentre(patternView, 0, 0);
        // A tap in the default mode on column 3 selects that cell's material, the second one.
        tap(patternView, other[0], other[1]);
        assertEquals(2, patternView.getSelectedMaterial().id);

        patternView.setWorkMode(ToolMode.ERASE_STITCH);
        // With material 2 selected, cell (0,0), which uses material 1, is not marked, while cell
        // (3,0) is.
        tap(patternView, first[0], first[1]);
        assertFalse(doc.stitchGrid[0][0][0].completed);
        tap(patternView, other[0], other[1]);
        assertTrue(doc.stitchGrid[3][0][0].completed);

        // The first undo takes back the mark on (3,0), and the second takes back the material
        // selection itself.
        PatternHolder.canUndo();
        PatternHolder.canUndo();
        assertEquals(null, patternView.getSelectedMaterial());
        // Still in ERASE_STITCH mode, with no material selected, cell (0,0) can now be marked.
        tap(patternView, first[0], first[1]);
        assertTrue(doc.stitchGrid[0][0][0].completed);
    }

    @Test
    public void closedSelectionLimitsMarkingAndClearingIsUndone() throws Exception {
        PatternView patternView = open(patternFile()).get().findViewById(R.id.patternView);
        PatternDocument doc = patternView.pattern;
        float[] v = new float[9];
        // The matrix is read once, before the taps, on the assumption that tapping in selection
        // mode does not move the view.
        patternView.getDrawMatrix().getValues(v);
        float cell = patternView.getCellSize();
        patternView.setWorkMode(ToolMode.DRAW_SELECTION);
        // Grid nodes (0,0) (2,0) (2,2) (0,2), then (0,0) again to close: cells 0..1 x 0..1.
        int[][] nodes = {{0, 0}, {2, 0}, {2, 2}, {0, 2}, {0, 0}};
        for (int[] n : nodes) {
            // Taps fall on grid corners (translation plus n cells), not on cell centres.
            tap(patternView, v[Matrix.MTRANS_X] + n[0] * cell, v[Matrix.MTRANS_Y] + n[1] * cell);
        }
        assertTrue(patternView.getSelection().hasSelection());

        patternView.setWorkMode(ToolMode.ERASE_STITCH);
        float[] inside = cellCentre(patternView, 1, 1);
        float[] outside = cellCentre(patternView, 2, 2);
        // Cell (2,2) lies outside the selected block of cells 0..1 by 0..1, so it is not marked.
        tap(patternView, outside[0], outside[1]);
        assertFalse(doc.stitchGrid[2][2][0].completed);
        tap(patternView, inside[0], inside[1]);
        assertTrue(doc.stitchGrid[1][1][0].completed);

        // Clearing the selection is its own undo step. Undoing it restores the selection and also
        // DRAW_SELECTION, even though ERASE_STITCH was the mode when the selection was cleared.
        patternView.clearSelection();
        assertFalse(patternView.getSelection().hasSelection());
        PatternHolder.canUndo();
        assertTrue(patternView.getSelection().hasSelection());
        assertEquals(ToolMode.DRAW_SELECTION, patternView.getWorkMode());
    }
}
