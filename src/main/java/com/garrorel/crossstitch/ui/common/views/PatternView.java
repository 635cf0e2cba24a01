/*
 * Draws a cross-stitch pattern document (cells, symbols, back stitches, knots, parking marks, the
 * selection path, grid, counters and rulers) and turns touches into pans, zooms, flings and
 * progress edits. The pattern's size and origin come from drawMatrix, which holds only a scale
 * relative to baseScale and a translation: a cell is baseScale × MSCALE_X pixels and the pattern's
 * top left sits at (MTRANS_X, MTRANS_Y); screenToPattern inverts this for hit tests. Touches pass
 * through onTouchEvent to the scale and gesture detectors, and the current ToolMode decides
 * whether a tap or drag pans, picks a material, places a parking mark, adds a selection point or
 * marks stitches. Each edit changes the document in place, pushes an undo action onto
 * PatternHolder.history, sets pattern.dirty and asks for a redraw. The pattern must be assigned
 * before layout or setDrawMatrix, because initPattern derives baseScale from it, and onDraw and
 * onTouchEvent do nothing while baseScale is 0.
 */
package com.garrorel.crossstitch.ui.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.SessionsManager;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import p0.LineBatch;
import paradise.config2.Colors;
import paradise.config2.RulersConfig;
import paradise.controls.PatternViewListener;
import paradise.controls.ToolMode;
import paradise.events.ResetSignal;
import paradise.events.ToggleEvent;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.patternview.AnchorPosition;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.undo.UndoAction;
import paradise.undo.UndoMaterialSelection;
import paradise.undo.UndoParking;
import paradise.undo.UndoRemoveSelection;
import paradise.undo.UndoSelectionPoint;

/**
 * The pattern canvas of the viewer: draws the cells, symbols, back stitches, grid and rulers of
 * {@link #pattern} through {@link #getDrawMatrix()}, pans, zooms and flings, and marks stitches
 * by tap in the draw modes (gesture and matrix logic carried over from ui.views.PatternView).
 */
public class PatternView extends View implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    /** Tap distance, in cells, within which back stitches, knots and beads are hit. */
    public final float hitRadius = 0.35f;
    /**
     * The document being shown and edited; many methods dereference it without a check, so it must
     * be set before the view is laid out or touched.
     */
    public PatternDocument pattern;
    /**
     * Optional; every call through it is guarded by a null check.
     */
    public PatternViewListener eventListener;
    /**
     * Decides what taps and drags do; change it through setWorkMode so the listener hears of it.
     */
    public ToolMode toolMode = ToolMode.VIEW;
    public AnchorPosition placement;
    /**
     * Holds only a uniform scale (relative to baseScale) and a translation in pixels;
     * setDrawMatrix and constrainDrawMatrix keep skew and perspective out of it.
     */
    public Matrix drawMatrix = new Matrix();
    /**
     * Reused by onScale for each scale step, so no Matrix is created per touch event.
     */
    public final Matrix scratchMatrix = new Matrix();
    /**
     * Pixels per cell at a draw scale of 1, set by initPattern; while it is 0, drawing and touch
     * handling are skipped.
     */
    public float baseScale;
    /**
     * Bounds on the drawMatrix scale, not on the cell size; initPattern replaces these defaults
     * once the view size is known.
     */
    public float minScale = 0.5f;
    public float maxScale = 3.0f;
    /**
     * Set when a pinch starts and cleared only on ACTION_UP or ACTION_CANCEL, so a pinch never
     * ends in a tap edit.
     */
    public boolean scaling;
    /**
     * Set when a second finger goes down during the touch, so the rest of that touch pans instead
     * of editing.
     */
    public boolean multiTouch;
    /**
     * Focus of the previous scale event, used to pan the pattern with the fingers while pinching.
     */
    public float lastFocusX;
    public float lastFocusY;
    /**
     * Receives single-finger gestures back on this view: down, tap, scroll and fling.
     */
    public final GestureDetector touchHandler;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Animates flings; computeScroll copies its position into the matrix translation.
     */
    public final OverScroller scroller;
    /**
     * Shared by cells, knots, fabric and ruler backgrounds; its colour is set before each use.
     */
    public final Paint fillPaint = new Paint();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch array shared by every method that reads drawMatrix; it is only valid right after a
     * getValues call, so read it at once.
     */
    public final float[] values = new float[9];
    /** Stitches changed by the current touch; they become one undo step. */
    public StitchChanges changes;

    /**
     * Both detectors report back to this view, which implements their listener interfaces.
     */
    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHandler = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        scroller = new OverScroller(context);
        // Centred alignment lets symbols, counters and ruler labels be drawn at a cell's centre x.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- pattern and matrix

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so a detached view
        // stops receiving reset and toggle events and is not kept reachable by the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /** All progress was reset (stats page): drawn anew, and the toolbar's counter follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetSignal event) {
        // A full refresh rescans a closed selection path before redrawing and updating the toolbar
        // counter.
        refreshState(true);
    }

    /** A parking guide option changed (options page): the guides are drawn anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleEvent event) {
        // Only a repaint is needed, as onDraw reads the parking options on each frame.
        redraw(true);
    }

    public void setEventListener(PatternViewListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setPlacement(AnchorPosition placement) {
        this.placement = placement;
    }

    public Selection getSelection() {
        // The selection lives in the document's progress, so it travels with the pattern rather
        // than with this view.
        return pattern.progress.selection;
    }

    /**
     * Sets baseScale and the zoom limits from the view size and centres a fresh matrix. Example:
     * view 1080×1920 at density 3 with a 100×200 pattern gives baseScale 1080/100 = 10.8, minScale
     * min(1, 3/10.8) ≈ 0.278 and maxScale max(1, 450/10.8) ≈ 41.7, so cells range from 3 px (1 dp)
     * up to 450 px (150 dp).
     */
    public final void initPattern(int widthPixels, int heightPixels) {
        // baseScale fits the pattern's shorter side to the view's shorter side.
        baseScale = Math.min((float) widthPixels, (float) heightPixels) / Math.max(1, Math.min(pattern.width, pattern.height));
        // density turns the dp-based limits into pixels.
        float density = getResources().getDisplayMetrics().density;
        // At minScale a cell is at least 1 dp, but the limit never rises above 1, so the fitted
        // view always stays reachable.
        minScale = Math.min(1.0f, density / baseScale);
        // At maxScale a cell is 150 dp; the limit never drops below 1, so fit-to-screen is always
        // allowed.
        maxScale = Math.max(1.0f, 150 * density / baseScale);
        // Only a fresh identity matrix is centred. A restored matrix keeps its position.
        if (drawMatrix.isIdentity()) {
            // Splits the spare space evenly; with the example above the x offset is (1080 −
            // 1080)/2 = 0 and the y offset (1920 − 2160)/2 = −120, so the taller side overflows
            // equally at both ends.
            drawMatrix.postTranslate((widthPixels - pattern.width * baseScale) / 2, (heightPixels - pattern.height * baseScale) / 2);
        }
        // Posts the redraw, so this is safe to call from outside a draw pass.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes of zero come before the first real layout; fitting to them would give a baseScale
        // of 0.
        if (pattern != null && w > 0 && h > 0) {
            initPattern(w, h);
        }
    }

    /**
     * Restores a saved matrix given as nine floats in Matrix order; the array passed in is written
     * to.
     */
    public void setDrawMatrix(float[] matrix) {
        // A matrix of all zeros counts as "no saved matrix" and resets the view to identity.
        boolean identity = true;
        // The scan stops at the first non-zero value.
        for (float v : matrix) {
            if (v != 0) {
                identity = false;
                break;
            }
        }
        if (identity) {
            // A new Matrix is the identity, which initPattern then fits and centres.
            drawMatrix = new Matrix();
            // Laid out already: the fresh matrix is fitted and centred at once.
            if (pattern != null && getWidth() > 0 && getHeight() > 0) {
                initPattern(getWidth(), getHeight());
            }
        } else {
            // Skew and perspective entries are zeroed and the last one set to 1, so only scale and
            // translation survive, as the rest of the view assumes.
            matrix[1] = 0;
            matrix[3] = 0;
            matrix[6] = 0;
            matrix[7] = 0;
            matrix[8] = 1;
            drawMatrix.setValues(matrix);
            // The saved scale and position are pulled back into the current limits, which may
            // differ after a size change.
            constrainDrawMatrix(drawMatrix);
        }
        postInvalidateOnAnimation();
    }

    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    /**
     * Reading MSCALE_X alone is enough because the scale is kept uniform.
     */
    public float getDrawScale() {
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Pixels per cell at the current zoom, the same value onDraw computes.
     */
    public float getCellSize() {
        return baseScale * getDrawScale();
    }

    public final void zoomFitScreen() {
        // Resetting to identity makes initPattern treat the matrix as fresh and centre it again.
        drawMatrix.reset();
        initPattern(getWidth(), getHeight());
    }

    /**
     * Zooms about the view centre so that a cell is 20 dp, within the allowed scale range.
     */
    public final void zoomActualSize() {
        // Actual size is one cell per 20 dp, centred on the view.
        float scale = 20 * getResources().getDisplayMetrics().density / baseScale;
        // Example: density 3 and baseScale 10.8 give 60/10.8 ≈ 5.56, inside the range, so cells
        // become 60 px.
        scale = Math.max(minScale, Math.min(maxScale, scale));
        drawMatrix.getValues(values);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // postScale multiplies, so the factor is the target scale divided by the current one.
        float f = scale / values[Matrix.MSCALE_X];
        // Scaling about the view centre keeps the cell under the centre in place.
        drawMatrix.postScale(f, f, cx, cy);
        // Clamping after scaling pulls the edges back if the zoom exposed space outside the
        // allowed bounds.
        constrainDrawMatrix(drawMatrix);
        postInvalidateOnAnimation();
    }

    /** Clamps the scale into [minScale, maxScale] and the translation into the fling bounds. */
    public final void constrainDrawMatrix(Matrix matrix) {
        // A local array is used because callers may hold values from the shared scratch array.
        float[] v = new float[9];
        matrix.getValues(v);
        // Only MSCALE_X is tested, and both axes are set together, keeping the scale uniform.
        if (v[Matrix.MSCALE_X] < minScale) {
            v[Matrix.MSCALE_X] = v[Matrix.MSCALE_Y] = minScale;
        } else if (v[Matrix.MSCALE_X] > maxScale) {
            v[Matrix.MSCALE_X] = v[Matrix.MSCALE_Y] = maxScale;
        }
        // The pattern's size on screen at the clamped scale.
        float patternWidth = pattern.width * baseScale * v[Matrix.MSCALE_X];
        float patternHeight = pattern.height * baseScale * v[Matrix.MSCALE_Y];
        // Nothing to clamp for an empty pattern, and the bounds below would be meaningless.
        if (patternWidth == 0 || patternHeight == 0) {
            return;
        }
        // Half the view size: a pattern larger than the view can be dragged until an edge reaches
        // the view centre.
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        int minX, maxX, minY, maxY;
        // A pattern narrower than half the view must stay fully inside it. Example: width 1000 and
        // a 400 px pattern allow a left edge from 0 to 600.
        if (cx > patternWidth) {
            maxX = (int) (getWidth() - patternWidth);
            minX = 0;
        } else {
            // A wide pattern's left edge may move right to the centre and its right edge left to
            // the centre. Example: width 1000 and a 2000 px pattern give maxX 500 and minX 1000 −
            // 2000 − 500 = −1500.
            maxX = cx;
            minX = (int) (getWidth() - patternWidth) - maxX;
        }
        // The vertical bounds follow the same two cases as the horizontal ones.
        if (cy > patternHeight) {
            maxY = (int) (getHeight() - patternHeight);
            minY = 0;
        } else {
            maxY = cy;
            minY = (int) (getHeight() - patternHeight) - maxY;
        }
        // The translation is clamped last, after the scale it depends on is settled.
        v[Matrix.MTRANS_X] = Math.max(minX, Math.min(maxX, v[Matrix.MTRANS_X]));
        v[Matrix.MTRANS_Y] = Math.max(minY, Math.min(maxY, v[Matrix.MTRANS_Y]));
        matrix.setValues(v);
    }

    /**
     * Inverts the draw mapping, giving cell units: the integer part is the cell and the fraction
     * the place inside it. Example: cell 20 px and MTRANS_X −100 turn screen x 150 into (150 +
     * 100)/20 = 12.5, the middle of column 12.
     */
    public final PointF screenToPattern(float screenX, float screenY) {
        drawMatrix.getValues(values);
        float cell = baseScale * values[Matrix.MSCALE_X];
        return new PointF((screenX - values[Matrix.MTRANS_X]) / cell, (screenY - values[Matrix.MTRANS_Y]) / cell);
    }

    // ---- modes and materials

    public ToolMode getWorkMode() {
        return toolMode;
    }

    /**
     * Changes the mode, tells the listener and repaints so mode-dependent drawing follows.
     */
    public void setWorkMode(ToolMode mode) {
        toolMode = mode;
        if (eventListener != null) {
            eventListener.onToolModeChanged(mode);
        }
        postInvalidateOnAnimation();
    }

    /** The selected material is the first of the selection's materials. */
    public Material getSelectedMaterial() {
        // The selection may hold several materials when they were added as toggles.
        Selection selection = getSelection();
        // Returns null when no material is chosen.
        return selection.materials.isEmpty() ? null : selection.materials.get(0);
    }

    /** The mask's bits keep the defaults: 2 switchToDrawMode=false, 4 useSelection=false. */
    public static void selectMaterial(PatternView view, Material material, boolean switchToDrawMode, boolean useSelection, int mask) {
        // A set bit forces that argument to false; example: mask 4 with useSelection true gives
        // false, so the call replaces the selection.
        view.selectMaterial(material, (mask & 2) == 0 && switchToDrawMode, (mask & 4) == 0 && useSelection);
    }

    /**
     * Without useSelection the material replaces the selected ones (null clears them); with it, a
     * selected material is removed and any other is added.
     */
    public final void selectMaterial(Material material, boolean switchToDrawMode, boolean useSelection) {
        // Read before any change, so the undo action can restore it.
        Material previous = getSelectedMaterial();
        // Reselecting the current material does nothing unless it is a toggle.
        if (material == previous && !useSelection) {
            return;
        }
        // The previous material is an undo step of its own.
        UndoMaterialSelection action = new UndoMaterialSelection();
        action.patternView = this;
        action.prevMaterial = previous;
        PatternHolder.history.add(action);
        Selection selection = getSelection();
        // A toggle of a material that is already selected takes it out and clears its flag.
        if (material != null && useSelection && selection.materials.contains(material)) {
            selection.materials.remove(material);
            material.isSelected = false;
        } else {
            // Replacing first clears the isSelected flag on each old material, so none keeps
            // showing as selected.
            if (!useSelection) {
                for (Material m : selection.materials) {
                    m.isSelected = false;
                }
                selection.materials.clear();
            }
            // A null material only clears, as when an empty cell is tapped in view mode.
            if (material != null) {
                selection.materials.add(material);
                material.isSelected = true;
            }
        }
        // The selection recomputes which stitches belong to it after the material set changed.
        selection.assignStitches();
        redraw(true);
        if (eventListener != null) {
            // Both toolbar parts are refreshed because the selected material and the counts
            // change.
            eventListener.updateToolbar(true, true);
        }
    }

    public final void selectNextMaterial() {
        selectMaterialStep(1);
    }

    public final void selectPreviousMaterial() {
        selectMaterialStep(-1);
    }

    /**
     * Moves the single selected material forward or back through the document's list, wrapping at
     * either end.
     */
    private void selectMaterialStep(int step) {
        Material[] materials = pattern.materials;
        // An empty list has nothing to select.
        if (materials.length == 0) {
            return;
        }
        Material selected = getSelectedMaterial();
        // −1 stands for no selected material or one not in the list.
        int index = -1;
        // The loop does not stop early, so the last matching position wins.
        for (int i = 0; i < materials.length; i++) {
            if (materials[i] == selected) {
                index = i;
            }
        }
        // From no material, next starts at the first and previous at the last.
        index = index == -1 ? (step > 0 ? 0 : materials.length - 1) : (index + step + materials.length) % materials.length;
        // Selecting this way always replaces the selection with one material.
        selectMaterial(materials[index], false, false);
    }

    /** Clears the selected area; undo brings it back as a whole. */
    public final void clearSelection() {
        // The undo action is built from the selection before its points are cleared.
        Selection selection = getSelection();
        PatternHolder.history.add(new UndoRemoveSelection(this, selection));
        // Both the traced path and the tapped corners are emptied.
        selection.points.clear();
        selection.basePoints.clear();
        // Closing an empty path lets the selection recompute its selected area from no points.
        selection.closePath();
        // Bumping version signals that the selection changed.
        selection.version++;
        redraw(true);
    }

    /** Adds the grid node nearest to the tap as a base point of the selection path. */
    public final void addPointToSelection(float screenX, float screenY) {
        // Selection points lie on grid nodes, not in cells.
        PointF p = screenToPattern(screenX, screenY);
        // Rounding picks the nearest node, and nodes run from 0 to width inclusive because a
        // pattern of width n has n + 1 vertical grid lines. Example: p.x 3.6 rounds to node 4.
        int x = Math.max(0, Math.min(pattern.width, Math.round(p.x)));
        int y = Math.max(0, Math.min(pattern.height, Math.round(p.y)));
        Selection selection = getSelection();
        // Looks up a base point exactly on this node (a tolerance of 0).
        Point found = selection.findBasePoint(x, y, 0);
        // Tapping an existing base point never adds a duplicate corner.
        if (found != null) {
            // Tapping the first base point again closes the path and selects the area inside.
            if (found == selection.basePoints.get(0) && selection.basePoints.size() >= 3) {
                // A path needs at least three corners to enclose an area.
                selection.closePath();
                selection.version++;
                redraw(true);
            }
            // Taps on other existing base points are ignored.
            return;
        }
        // addPoint extends the traced path to this node; the copy is kept as the base point that
        // undo removes.
        Point point = selection.addPoint(x, y).copy();
        selection.basePoints.add(point);
        // Each added corner is its own undo step.
        UndoSelectionPoint action = new UndoSelectionPoint();
        action.patternView = this;
        action.point = point;
        PatternHolder.history.add(action);
        redraw(true);
    }

    /**
     * Removes a corner and traces the path again through the remaining ones.
     */
    public final void removeSelectionPoint(Point point) {
        Selection selection = getSelection();
        // remove returns false when the point is not a base point, leaving the path untouched.
        if (selection.basePoints.remove(point)) {
            // The path is traced again through the remaining base points.
            selection.points.clear();
            // Replaying the corners in order rebuilds the path without the removed one.
            for (Point base : selection.basePoints) {
                selection.addPoint(base.x, base.y);
            }
            selection.version++;
        }
        redraw(true);
    }

    /**
     * Linear scan of the parking marks; fine for the small lists these usually are.
     */
    public final boolean hasParkingMarkAt(int x, int y) {
        for (ParkingMark mark : pattern.progress.parkingMarks) {
            if (mark.x == x && mark.y == y) {
                return true;
            }
        }
        return false;
    }

    /** Toggles the parking mark of a cell that has a stitch; with createUndo the toggle is an undo step. */
    public final void setParkingMark(int x, int y, boolean createUndo) {
        // With duplicate marks on the same cell, the last one found is the one removed.
        ParkingMark found = null;
        for (ParkingMark mark : pattern.progress.parkingMarks) {
            if (mark.x == x && mark.y == y) {
                found = mark;
            }
        }
        // An existing mark is removed whatever the cell now holds.
        if (found != null) {
            pattern.progress.parkingMarks.remove(found);
        } else {
            // A new mark needs a cell inside the pattern that has at least one stitch.
            if (x < 0 || y < 0 || x >= pattern.width || y >= pattern.height || pattern.stitchGrid[x][y].length == 0) {
                return;
            }
            // The mark takes the material of the cell's first stitch, index 0, which is not always
            // the top one cellStitch returns.
            found = new ParkingMark(x, y, pattern.stitchGrid[x][y][0].material);
            pattern.progress.parkingMarks.add(found);
        }
        // Marks are part of the saved progress, so the document must be saved again.
        pattern.dirty = true;
        // Callers that replay or restore a mark pass false so no new undo step appears.
        if (createUndo) {
            UndoParking action = new UndoParking();
            action.patternView = this;
            action.parkingMark = found;
            PatternHolder.history.add(action);
        }
        // Only a repaint is needed; mark drawing reads the list on each frame.
        postInvalidateOnAnimation();
    }

    public void refreshSelection() {
        redraw(true);
    }

    // ---- stitches

    /** With materials selected only their stitches are enabled; with a selected area only the stitches inside. */
    public final boolean isStitchEnabled(Stitch stitch) {
        // A stitch of a hidden kind is never enabled; with no selection every shown stitch is.
        Selection selection = getSelection();
        return isTypeShown(pattern.settings, stitch.type) && (!selection.hasSelection() || selection.isElementSelected(stitch));
    }

    /** The top stitch of a cell, whatever the selection; null outside the pattern or on an empty cell. */
    public final PartStitch cellStitch(int x, int y) {
        // Bounds come first so the grid is never indexed outside the pattern.
        if (x < 0 || y < 0 || x >= pattern.width || y >= pattern.height || pattern.stitchGrid[x][y].length == 0) {
            return null;
        }
        PartStitch[] cell = pattern.stitchGrid[x][y];
        // The last stitch of a cell is the one drawn on top.
        return cell[cell.length - 1];
    }

    /**
     * Finds the top stitch that is enabled in the cell under a pattern point.
     */
    public final PartStitch findStitchAt(PointF point) {
        // floor rather than a cast, so −0.5 becomes −1 and is rejected; a cast would give 0 and
        // hit the first column.
        int x = (int) Math.floor(point.x);
        int y = (int) Math.floor(point.y);
        if (x < 0 || y < 0 || x >= pattern.width || y >= pattern.height) {
            return null;
        }
        PartStitch[] cell = pattern.stitchGrid[x][y];
        PartStitch found = null;
        // The loop keeps the last enabled stitch, the topmost that can be edited, and returns null
        // if none is enabled.
        for (PartStitch stitch : cell) {
            if (isStitchEnabled(stitch)) {
                found = stitch;
            }
        }
        return found;
    }

    /**
     * Marks the stitch under a screen point, adding it to the current touch's undo step.
     */
    public final void completeStitchAtPos(float x, float y, boolean isCompleted) {
        // A touch outside the pattern or on a cell with no enabled stitch changes nothing.
        PartStitch stitch = findStitchAt(screenToPattern(x, y));
        // Only visible stitches whose state differs are changed.
        if (stitch != null && stitch.completed != isCompleted) {
            // A parking mark on a cell being completed is taken away first.
            if (isCompleted && hasParkingMarkAt(stitch.x, stitch.y)) {
                // The removal is an undo step of its own, pushed before the stitch change.
                setParkingMark(stitch.x, stitch.y, true);
            }
            // The state changes before stats are updated, so both agree.
            stitch.setCompleted(isCompleted);
            SessionsManager.get().addToStats(stitch, isCompleted);
            // The first change of a touch creates the undo step; onTouchEvent clears changes on up
            // or cancel, so a whole drag undoes as one step.
            if (changes == null) {
                changes = new StitchChanges(this, isCompleted);
                PatternHolder.history.add(changes);
            }
            // The state check above keeps a stitch from being added twice when the drag passes
            // over it again.
            changes.stitches.add(stitch);
            pattern.dirty = true;
            postInvalidateOnAnimation();
            if (eventListener != null) {
                eventListener.updateToolbar(false, true);
            }
        }
    }

    /** Marks the back stitches, French knots and beads within hitRadius of the tap (their ends are in half cells). */
    public final void toggleElementsAtPos(float x, float y, boolean isCompleted) {
        PointF p = screenToPattern(x, y);
        ArrayList<Stitch> hits = new ArrayList<>();
        for (LineStitch line : pattern.backStitches) {
            // Back stitch ends are stored in half cells, so halving them gives cell units.
            // Example: ends (2,2) and (6,2) become (1,1) and (3,1).
            if (distanceToSegment(p.x, p.y, line.startX / 2f, line.startY / 2f, line.endX / 2f, line.endY / 2f) <= hitRadius) {
                hits.add(line);
            }
        }
        // Knots and beads are hit when their centre is within hitRadius of the tap.
        for (Ellipse knot : pattern.frenchKnots) {
            if (PointF.length(p.x - knot.getHalfWidth(), p.y - knot.getHalfHeight()) <= hitRadius) {
                hits.add(knot);
            }
        }
        // Every element in reach is changed, not only the nearest, and each one only if enabled
        // and in the other state.
        for (Stitch stitch : hits) {
            if (isStitchEnabled(stitch) && stitch.completed != isCompleted) {
                stitch.setCompleted(isCompleted);
                SessionsManager.get().addToStats(stitch, isCompleted);
                // Shares the touch's undo step with any cell stitches changed in the same touch.
                if (changes == null) {
                    changes = new StitchChanges(this, isCompleted);
                    PatternHolder.history.add(changes);
                }
                changes.stitches.add(stitch);
                pattern.dirty = true;
            }
        }
        // The repaint and toolbar update happen even when nothing was hit.
        postInvalidateOnAnimation();
        if (eventListener != null) {
            eventListener.updateToolbar(false, true);
        }
    }

    /**
     * Distance from a point to a segment: the point is projected onto the segment and the
     * projection clamped to the ends.
     */
    private static float distanceToSegment(float px, float py, float ax, float ay, float bx, float by) {
        float dx = bx - ax;
        float dy = by - ay;
        // A zero length means both ends coincide; t is then 0 and the distance is to that point.
        float lengthSquared = dx * dx + dy * dy;
        // Example: a (0,0), b (2,0), p (3,1) give t = 6/4 = 1.5, clamped to 1, so the nearest
        // point is b.
        float t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / lengthSquared));
        // With the example above the distance is √2 ≈ 1.41 cells, outside hitRadius.
        return PointF.length(px - (ax + t * dx), py - (ay + t * dy));
    }

    public void setAllSelectedStitchCompleted(boolean isCompleted) {
        // Covers every cell stitch of the document, filtered by the selection inside
        // setAllSelectedCompleted.
        setAllSelectedCompleted(java.util.Arrays.asList(pattern.stitches), isCompleted);
    }

    /** Same as setAllSelectedStitchCompleted for the back stitches, French knots and beads. */
    public void setAllSelectedElementsCompleted(boolean isCompleted) {
        // Back stitches and knots are gathered into one list so they share one undo step.
        ArrayList<Stitch> elements = new ArrayList<>(java.util.Arrays.asList(pattern.backStitches));
        elements.addAll(java.util.Arrays.asList(pattern.frenchKnots));
        setAllSelectedCompleted(elements, isCompleted);
    }

    /** Marks every enabled one of the stitches as (not) completed, as one undo step. */
    private void setAllSelectedCompleted(java.util.List<? extends Stitch> stitches, boolean isCompleted) {
        // One undo step for the whole batch, unlike the per-touch steps.
        StitchChanges step = new StitchChanges(this, isCompleted);
        for (Stitch stitch : stitches) {
            // Only enabled stitches in the other state change, so repeating the call changes
            // nothing.
            if (isStitchEnabled(stitch) && stitch.completed != isCompleted) {
                stitch.setCompleted(isCompleted);
                SessionsManager.get().addToStats(stitch, isCompleted);
                step.stitches.add(stitch);
            }
        }
        // An empty batch adds no undo step and leaves the document clean.
        if (!step.stitches.isEmpty()) {
            PatternHolder.history.add(step);
            pattern.dirty = true;
        }
        // Repaints even when nothing changed.
        redraw(true);
    }

    /**
     * Posts a repaint for the next animation frame.
     */
    public void redraw(boolean full) {
        postInvalidateOnAnimation();
    }

    public void refresh() {
        postInvalidateOnAnimation();
    }

    /**
     * Goes through setWorkMode so the listener hears of the change.
     */
    public void switchToSelectionMode() {
        setWorkMode(ToolMode.DRAW_SELECTION);
    }

    /**
     * Brings drawing and the toolbar in line with state changed outside this view.
     */
    public void refreshState(boolean full) {
        // Here a path counts as closed when it has more than two points and its first equals its
        // last.
        Selection selection = getSelection();
        // A closed path restored by undo is scanned again so its area selects stitches.
        if (full && selection.points.size() > 2 && selection.points.get(0).equals(selection.points.get(selection.points.size() - 1))) {
            // Closing again recomputes the selected area from the restored points.
            selection.closePath();
        }
        redraw(full);
        if (eventListener != null) {
            eventListener.updateToolbar(false, true);
        }
    }

    /** One undo step: the stitches one touch or one "mark selected" changed. */
    public static final class StitchChanges implements UndoAction {
        /**
         * Undo data: the view whose document is marked dirty, the state the step set, and the
         * changed stitches.
         */
        public final PatternView patternView;
        public final boolean completed;
        /**
         * Filled while the touch or batch runs; the same list is walked when the step is undone.
         */
        public final ArrayList<Stitch> stitches = new ArrayList<>();

        public StitchChanges(PatternView patternView, boolean completed) {
            this.patternView = patternView;
            this.completed = completed;
        }

        @Override
        public void apply() {
            // Undoing sets each stitch back to the opposite of the state the step applied.
            for (Stitch stitch : stitches) {
                stitch.setCompleted(!completed);
                // Stats are updated with the reversed state, so counts follow the undo.
                SessionsManager.get().addToStats(stitch, !completed);
            }
            // The undone progress must be saved too.
            patternView.pattern.dirty = true;
        }
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        // A local copy keeps the whole draw pass on one document.
        PatternDocument doc = pattern;
        // Before initPattern has run there is no scale to draw with.
        if (doc == null || baseScale == 0) {
            return;
        }
        drawMatrix.getValues(values);
        // Cell size and origin are read once, so the loops below need not touch the matrix.
        float cell = baseScale * values[Matrix.MSCALE_X];
        float left = values[Matrix.MTRANS_X];
        float top = values[Matrix.MTRANS_Y];
        // Only the cells on screen are drawn.
        int x0 = Math.max(0, (int) Math.floor(-left / cell));
        // Example: cell 20 and left −105 give x0 = floor(5.25) = 5; with width 1080, x1 =
        // ceil(1185/20) = 60, then clamped to the pattern width.
        int y0 = Math.max(0, (int) Math.floor(-top / cell));
        int x1 = Math.min(doc.width, (int) Math.ceil((getWidth() - left) / cell));
        int y1 = Math.min(doc.height, (int) Math.ceil((getHeight() - top) / cell));

        // A custom fabric colour of 0 shows the chart's own fabric colour.
        fillPaint.setColor((doc.settings.fabricColor == 0 ? doc.defaults.fabricColor : doc.settings.fabricColor) | 0xff000000);
        // OR-ing 0xff000000 forces an opaque fabric colour whatever alpha the setting holds.
        canvas.drawRect(left, top, left + doc.width * cell, top + doc.height * cell, fillPaint);
        // Symbols fill most of a cell's height.
        textPaint.setTextSize(cell * 0.7f);
        // Below 8 px a symbol would be unreadable, so none is drawn.
        boolean drawSymbols = cell >= 8;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                // Every stitch of the cell is drawn in order, so later ones land on top.
                for (PartStitch stitch : doc.stitchGrid[x][y]) {
                    if (!isTypeShown(doc.settings, stitch.type)) {
                        continue;
                    }
                    // The stitch's own position and size fractions place partial stitches inside
                    // their cell.
                    float sx = left + stitch.getDisplayX() * cell;
                    float sy = top + stitch.getDisplayY() * cell;
                    float w = stitch.getWidthScale() * cell;
                    float h = stitch.getHeightScale() * cell;
                    // Material colours are made opaque like the fabric.
                    int color = stitch.material.color | 0xff000000;
                    // Completed stitches only look completed when the setting shows them.
                    boolean completedShown = stitch.completed && doc.settings.showCompleted;
                    // Stitches of other materials are drawn faded, completed ones in the completed colour;
                    // drawn for back stitches, every cell is faded.
                    boolean enabled = isStitchEnabled(stitch);
                    // With a selection or material chosen, its completed stitches keep their colour when highlighted.
                    boolean highlighted = completedShown && enabled && doc.settings.highlightCompleted && getSelection().hasSelection();
                    // Faded means a 25% blend toward white.
                    boolean faded = (completedShown && !highlighted) || doc.settings.drawMode == paradise.enums.StitchType.BackStitch;
                    // A stitch outside the selection takes the selection style's colour, then a
                    // faded one the blend, else its own colour.
                    fillPaint.setColor(!enabled ? unselected(color, doc.settings.selectionStyle) : faded ? blend(color, 0.25f) : color);
                    // Half and quarter stitches are a diagonal line, whatever the draw mode.
                    boolean half = isHalfStitch(stitch.type);
                    if (half) {
                        drawHalfStitch(canvas, stitch.type, sx, sy, w, h, cell, fillPaint.getColor());
                    } else if (doc.settings.drawMode == paradise.enums.StitchType.Stitches) {
                        // Drawn as stitches: a cross over the cell on the fabric.
                        linePaint.setColor(fillPaint.getColor());
                        linePaint.setStrokeWidth(Math.max(1, Math.min(w, h) / 5));
                        linePaint.setStrokeCap(Paint.Cap.ROUND);
                        // Both diagonals stop at 15% in from each corner so neighbouring crosses
                        // do not touch.
                        canvas.drawLine(sx + w * 0.15f, sy + h * 0.15f, sx + w * 0.85f, sy + h * 0.85f, linePaint);
                        canvas.drawLine(sx + w * 0.85f, sy + h * 0.15f, sx + w * 0.15f, sy + h * 0.85f, linePaint);
                    } else {
                        // The default look: the cell or its part filled with the colour.
                        canvas.drawRect(sx, sy, sx + w, sy + h, fillPaint);
                    }
                    // A completed half stitch is drawn again as its diagonal in the completed
                    // colour rather than as a filled rectangle.
                    if (completedShown && half) {
                        drawHalfStitch(canvas, stitch.type, sx, sy, w, h, cell, doc.settings.completeStitchColor);
                    } else if (completedShown) {
                        // Other completed stitches get a filled rectangle in the completed colour
                        // over the stitch.
                        fillPaint.setColor(doc.settings.completeStitchColor);
                        canvas.drawRect(sx, sy, sx + w, sy + h, fillPaint);
                    }
                    // firstValidCode is used only when the material has symbols; otherwise 65535
                    // is used.
                    int code = stitch.material.symbols != null ? stitch.material.symbols.firstValidCode() : 65535;
                    // 65535 means the material has no symbol; drawn as stitches, cells show no symbols.
                    // Completed cells show no symbol, or a struck-through one when so set.
                    boolean symbolShown = !completedShown || doc.settings.strikethroughSymbols;
                    // A symbol needs cells of 8 px or more, symbols on, a draw mode other than
                    // Stitches, the completed rule passed and a real code point.
                    if (drawSymbols && doc.settings.showSymbols && doc.settings.drawMode != paradise.enums.StitchType.Stitches && symbolShown && code != 65535 && Character.isValidCodePoint(code)) {
                        // Dark text on light colours, light text on dark ones, judged by the
                        // material's own colour.
                        textPaint.setColor(brightness(color) > 128 ? Color.BLACK : Color.WHITE);
                        // Adding a third of the text size to y roughly centres the glyph
                        // vertically, since text is placed by its baseline.
                        canvas.drawText(new String(Character.toChars(code)), sx + w / 2, sy + h / 2 + textPaint.getTextSize() / 3, textPaint);
                        // Only reached for completed cells when strikethroughSymbols is on, as
                        // symbolShown requires.
                        if (completedShown) {
                            linePaint.setColor(textPaint.getColor());
                            linePaint.setStrokeWidth(Math.max(1, w / 12));
                            // The strike runs from bottom left to top right across the symbol, in
                            // the symbol's colour.
                            canvas.drawLine(sx + w * 0.2f, sy + h * 0.8f, sx + w * 0.8f, sy + h * 0.2f, linePaint);
                        }
                    }
                }
            }
        }
        // Back stitches on top of the cells; their ends are in half cells.
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Back stitches are a sixth of a cell thick, at least 1 px.
        linePaint.setStrokeWidth(Math.max(1, cell / 6));
        for (LineStitch line : doc.backStitches) {
            // The back stitch list may hold other line kinds such as straight stitches; each
            // follows its own show setting.
            if (!isTypeShown(doc.settings, line.type)) {
                continue;
            }
            int color = line.material.color | 0xff000000;
            // Completed and disabled lines share the same 25% blend.
            linePaint.setColor(line.completed || !isStitchEnabled(line) ? blend(color, 0.25f) : color);
            // Ends in half cells are halved to cells, then mapped like cell corners.
            canvas.drawLine(left + line.startX / 2f * cell, top + line.startY / 2f * cell, left + line.endX / 2f * cell, top + line.endY / 2f * cell, linePaint);
        }
        // French knots and beads, centred on half-cell points.
        for (Ellipse knot : doc.frenchKnots) {
            // Beads share the knot list and have their own show setting.
            if (!isTypeShown(doc.settings, knot.type)) {
                continue;
            }
            int color = knot.material.color | 0xff000000;
            // Completed and disabled knots share the same 25% blend.
            fillPaint.setColor(knot.completed || !isStitchEnabled(knot) ? blend(color, 0.25f) : color);
            // Radius a quarter cell, so a knot covers half a cell's width.
            canvas.drawCircle(left + knot.getHalfWidth() * cell, top + knot.getHalfHeight() * cell, cell * 0.25f, fillPaint);
        }
        // Parking marks: a ring in the cell.
        linePaint.setStrokeWidth(Math.max(1, cell / 10));
        // Stroke style makes the marks rings; it is set back to FILL once the selection path is
        // drawn.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xff0060ff);
        for (ParkingMark mark : doc.progress.parkingMarks) {
            // Each ring sits at its cell's centre, radius 0.35 cell.
            canvas.drawCircle(left + (mark.x + 0.5f) * cell, top + (mark.y + 0.5f) * cell, cell * 0.35f, linePaint);
        }
        // Selection path through its points.
        Selection selection = doc.progress.selection;
        // The path keeps the stroke width set for the parking marks.
        linePaint.setColor(0xffff8000);
        // Consecutive points are joined; one point or none draws nothing.
        for (int i = 1; i < selection.points.size(); i++) {
            Point a = selection.points.get(i - 1);
            Point b = selection.points.get(i);
            // Points are grid nodes, so no half-cell offset is added.
            canvas.drawLine(left + a.x * cell, top + a.y * cell, left + b.x * cell, top + b.y * cell, linePaint);
        }
        // Puts linePaint back to FILL before later users draw with it.
        linePaint.setStyle(Paint.Style.FILL);
        // The grid goes over the stitches, so its lines stay visible on filled cells.
        drawGrid(canvas, doc, cell, left, top, x0, y0, x1, y1);
        // Counters only mean something with a material chosen, since they count its stitches.
        if (doc.settings.counterMode != 0 && getSelection().hasMaterials()) {
            drawCounters(canvas, doc, cell, left, top);
        }
        // Rulers are drawn last, over everything, in screen space.
        if (doc.settings.rulers) {
            drawRulers(canvas, doc, cell, left, top, x0, y0, x1, y1);
        }
    }

    /** Half and quarter stitches are a diagonal line over their cell, not a filled cell. */
    private static boolean isHalfStitch(StitchType type) {
        // Full and petite stitches are filled; the half and quarter kinds are lines.
        switch (type) {
            case HalfTop:
            case HalfBottom:
            case QuarterTL:
            case QuarterBL:
            case QuarterTR:
            case QuarterBR:
                return true;
            default:
                return false;
        }
    }

    /**
     * A half or quarter stitch as renderer.PatternRenderer.drawHalfStitch draws it: top ones from the top left to the
     * bottom right, bottom ones from the bottom left to the top right; the line is a 3.5th of the cell wide, quarter
     * stitches 1.5 times thinner so they are told apart from half stitches.
     */
    private void drawHalfStitch(Canvas canvas, StitchType type, float stitchX, float stitchY, float width, float height, float cell, int color) {
        linePaint.setColor(color);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Example: cell 35 px gives 10 px for half stitches and about 6.67 px for quarter ones.
        linePaint.setStrokeWidth(type == StitchType.HalfTop || type == StitchType.HalfBottom ? cell / 3.5f : cell / 3.5f / 1.5f);
        // HalfTop, QuarterTL and QuarterBR go from top left to bottom right; every other kind,
        // including HalfBottom, QuarterBL and QuarterTR, goes from bottom left to top right.
        switch (type) {
            case HalfTop:
            case QuarterTL:
            case QuarterBR:
                canvas.drawLine(stitchX, stitchY, stitchX + width, stitchY + height, linePaint);
                break;
            default:
                canvas.drawLine(stitchX, stitchY + height, stitchX + width, stitchY, linePaint);
                break;
        }
    }

    /**
     * Parking guides, drawn with the grid as the first commit's ui/views/PatternView draws them: diagonal lines every
     * parkingLinesStep cells, or zigzags that turn every parkingLinesZigZag cells; rotateParking turns them the other way.
     * The canvas is at the pattern's top left, step is the cell size and rect the visible cells.
     */
    private void drawParkingGuides(Canvas canvas, PatternDocument doc, float step, Rect rect) {
        // Draws in pattern cells × step, so the caller must translate the canvas to the pattern's
        // top left first.
        PatternSettings settings = doc.settings;
        // Guides thin out as the grid does: every line from 6 px cells.
        float minCellSize = 6;
        // With 6 px as the base, guides change density at cells of 1.5, 3 and 6 px.
        float halfMinCellSize = minCellSize / 2.0f;
        float quarterMinCellSize = minCellSize / 4.0f;
        // Nothing is drawn unless one of the two guide styles is on.
        if (settings.diagonalParking || settings.zigzagParking)
        {
            // Cells under 3 px give 50, under 6 px give 10 and from 6 px up give 1.
            int guideStep = step < halfMinCellSize ? 50 : step < minCellSize ? 10 : 1;
            if (step < quarterMinCellSize)
            {
                // Cells under 1.5 px get 100, which hides the guides.
                guideStep = 100;
            }
            // Guides are hidden at the coarsest zoom. At medium zoom they are long
            // diagonals clipped to the visible cells; when zoomed in they are
            // cell-by-cell stair steps tested against the visible rect.
            if (guideStep < 100)
            {
                // The guides borrow linePaint, changing its colour and width for later users.
                Paint guidePaint = linePaint;
                guidePaint.setColor(Colors.parkingMarkColor);
                guidePaint.setStrokeWidth(Colors.gridWidth100);
                // Cells from 1.5 to 6 px draw long clipped diagonals; larger cells draw stair
                // steps.
                boolean clip = guideStep >= 10;
                // Zigzag and rotation are read once for the whole draw.
                boolean zigzag = settings.zigzagParking;
                boolean forward = !settings.rotateParking;
                LineBatch lines;
                // Three layouts follow: plain diagonals, forward zigzags and backward zigzags.
                if (!zigzag)
                {
                    // parkingLinesStep must not be 0, as the % by it would throw
                    // ArithmeticException.
                    int period = settings.parkingLinesStep;
                    // The phase ties the guides to the grid shift; Java's % keeps the sign of
                    // shiftX, so a negative shift gives a negative phase.
                    int phaseX = settings.shiftX % period;
                    int phaseY = settings.shiftY % period;
                    // The start is snapped down to a multiple of the period, then
                    // moved back by the grid offset phase so the guides line up with
                    // the shifted grid.
                    int startX = Math.max(0, rect.left - rect.left % period) + (phaseX > 0 ? phaseX - period : phaseX);
                    // Example: period 10, shiftX 3 and rect.left 25 give 20 + (3 − 10) = 13, so
                    // guides start at columns 13, 23, 33 and so on.
                    int startY = Math.max(0, rect.top - rect.top % period) + (phaseY > 0 ? phaseY - period : phaseY);
                    // The end is clipped to the pattern so no guides reach past its edge.
                    int endX = Math.min(doc.width, rect.right);
                    int endY = Math.min(doc.height, rect.bottom);
                    // Forward lines run down to the right, backward ones down to the left.
                    int dir = forward ? 1 : -1;
                    float periodF = period;
                    // Adding 0.5 before rounding makes the count round up, so a
                    // partial period at the edge still gets a guide.
                    int columns = Math.round((endX - startX) / periodF + 0.5f);
                    // Example: endX 60 and startX 13 give round(4.7 + 0.5) = 5 columns.
                    int rows = Math.round((endY - startY) / periodF + 0.5f);
                    // Forward guides starting up to rows periods left of startX still cross the
                    // visible area as they run down-right; backward ones start at startX and reach
                    // rows periods further right.
                    int from = forward ? -rows : 0;
                    int to = forward ? columns : columns + rows;
                    // Long enough for one diagonal to cross the whole pattern in either direction.
                    int length = Math.max(doc.width + period, doc.height + period);
                    // The batch is sized for the most segments the loops below can
                    // add, four floats per line.
                    lines = new LineBatch((columns + rows + 1) * (length + length), 1);
                    // Coarse zoom: each guide is one straight segment, length cells long, left to
                    // the canvas clip to trim.
                    if (clip)
                    {
                        for (int n = from; n < to; n++)
                        {
                            int x = n * period + startX;
                            if (forward)
                            {
                                // A 45° line down and to the right.
                                lines.addLine(x * step, startY * step, (x + length) * step, (startY + length) * step);
                            }
                            else
                            {
                                // A 45° line down and to the left.
                                lines.addLine(x * step, startY * step, (x - length) * step, (startY + length) * step);
                            }
                        }
                    }
                    else
                    {
                        // Fine zoom: each guide is a staircase of one-cell steps, built one row at
                        // a time.
                        do
                        {
                            // For each guide, the step at the current row is a horizontal move of
                            // one cell then a vertical one, shown only if it lies inside the
                            // visible rect.
                            for (int n = from; n < to; n++)
                            {
                                // The guide's column at this row.
                                int x = n * period + startX;
                                // The step goes one cell in the guide's direction.
                                int nextX = x + dir;
                                if (dir > 0)
                                {
                                    // The horizontal part must lie fully inside the visible cells.
                                    if (x >= rect.left && startY >= rect.top && nextX <= rect.right && startY <= rect.bottom)
                                    {
                                        float y = startY * step;
                                        lines.addLine(x * step, y, nextX * step, y);
                                    }
                                    // The vertical part also needs the row below inside the rect.
                                    if (x >= rect.left && startY >= rect.top && nextX <= rect.right && startY + 1 <= rect.bottom)
                                    {
                                        // The vertical part hangs from the far end of the
                                        // horizontal part, forming the step.
                                        float lineX = nextX * step;
                                        lines.addLine(lineX, startY * step, lineX, (startY + 1) * step);
                                    }
                                }
                                else
                                {
                                    // Moving left, the x bounds are checked with the ends swapped.
                                    if (nextX >= rect.left && startY >= rect.top && x <= rect.right && startY <= rect.bottom)
                                    {
                                        float y = startY * step;
                                        lines.addLine(x * step, y, nextX * step, y);
                                    }
                                    // The backward vertical part is tested against the rect the
                                    // same way.
                                    if (nextX >= rect.left && startY >= rect.top && x <= rect.right && startY + 1 <= rect.bottom)
                                    {
                                        float lineX = nextX * step;
                                        lines.addLine(lineX, startY * step, lineX, (startY + 1) * step);
                                    }
                                }
                            }
                            // Each row down shifts every guide one column, which gives the 45°
                            // slope.
                            startX += dir;
                        }
                        while (++startY <= endY);
                    }
                }
                else if (forward)
                {
                    // Forward zigzags: rows of guides every period cells, each running right and
                    // swinging up and down.
                    int period = settings.parkingLinesStep;
                    // The swing length is at least 2 cells.
                    int amplitude = Math.max(2, settings.parkingLinesZigZag);
                    // The phase keeps guides aligned with the shifted grid, as for diagonals.
                    int phaseX = settings.shiftX % period;
                    int phaseY = settings.shiftY % period;
                    // Start snapped to the period and moved back by the phase, as for diagonals.
                    int x = Math.max(0, rect.left - rect.left % period) + (phaseX > 0 ? phaseX - period : phaseX);
                    int y = Math.max(0, rect.top - rect.top % period) + (phaseY > 0 ? phaseY - period : phaseY);
                    int endX = Math.min(doc.width, rect.right);
                    // Rows up to the pattern's or rect's bottom, rounded up to cover a partial
                    // period.
                    int rows = Math.round((float) (Math.min(doc.height, rect.bottom) - y) / period + 0.5f);
                    // Extra leading rows cover zigzags that start above the view and
                    // swing down into it.
                    int extra = amplitude / period;
                    // Example: amplitude 4 and period 10 give no extra rows; amplitude 25 gives 2.
                    int from = -extra;
                    // Long enough for one guide to cross the whole pattern.
                    int length = Math.max(doc.width + period, doc.height + period);
                    // Sized for the largest number of segments the loops can add.
                    lines = new LineBatch((extra + rows + 1) * (length + length), 1);
                    // Starts swinging down.
                    int dir = 1;
                    do
                    {
                        // At each column every guide gets a one-cell horizontal step then a
                        // one-cell vertical step in the current direction.
                        for (int n = from; n < rows; n++)
                        {
                            // Each guide's row is offset by whole periods from the moving start
                            // row.
                            int rowY = n * period + y;
                            float lineY = rowY * step;
                            float nextX = (x + 1) * step;
                            // The horizontal step.
                            lines.addLine(x * step, lineY, nextX, lineY);
                            // The vertical step in the current direction.
                            lines.addLine(nextX, lineY, nextX, (rowY + dir) * step);
                        }
                        // One column right and one row in the current direction per pass.
                        x++;
                        y += dir;
                        // The zigzag changes direction every guideLength columns (or
                        // rows in the backward variant).
                        if (x % amplitude == 0)
                        {
                            // The flip turns the guide back the other way.
                            dir = -dir;
                        }
                    }
                    while (x <= endX);
                }
                else
                {
                    // Backward zigzags: columns of guides running down, swinging left and right.
                    int period = settings.parkingLinesStep;
                    // The swing length is at least 2 cells.
                    int amplitude = Math.max(2, settings.parkingLinesZigZag);
                    int phaseX = settings.shiftX % period;
                    // Precedence makes this (shiftY % amplitude) × 2.
                    int phaseY = settings.shiftY % amplitude * 2;
                    int x = Math.max(0, rect.left - rect.left % period) + (phaseX > 0 ? phaseX - period : phaseX);
                    // Precedence makes this rect.top − (rect.top % amplitude) × 2.
                    int y = Math.max(0, rect.top - rect.top % amplitude * 2) + (phaseY > 0 ? phaseY - amplitude * 2 : phaseY);
                    int endX = Math.min(doc.width, rect.right);
                    int endY = Math.min(doc.height, rect.bottom);
                    // Columns up to the visible right edge, rounded up like the rows above.
                    int columns = Math.round((float) (endX - x) / period + 0.5f);
                    // Extra leading columns cover zigzags that start left of the view and swing
                    // into it.
                    int extra = amplitude / period;
                    int from = -extra;
                    // Covers the pattern's width or its height plus two swings.
                    int length = Math.max(doc.width + period, amplitude * 2 + doc.height);
                    // Sized for the largest number of segments the loops can add.
                    lines = new LineBatch((extra + columns + 1) * (length + length), 1);
                    int dir = 1;
                    // Each pass draws one row of steps for every guide column, then moves down.
                    do
                    {
                        // Guide columns every period cells, starting extra columns early.
                        for (int n = from; n < columns; n++)
                        {
                            // Each guide's column is offset by whole periods from the moving start
                            // column.
                            int colX = n * period + x;
                            // Each guide gets a one-cell horizontal step in the current direction,
                            // then a one-cell vertical step down.
                            if (dir > 0)
                            {
                                float lineY = y * step;
                                float nextX = (colX + dir) * step;
                                lines.addLine(colX * step, lineY, nextX, lineY);
                                lines.addLine(nextX, lineY, nextX, (y + 1) * step);
                            }
                            else
                            {
                                float lineY = y * step;
                                float nextX = (colX + dir) * step;
                                lines.addLine(colX * step, lineY, nextX, lineY);
                                lines.addLine(nextX, lineY, nextX, (y + 1) * step);
                            }
                        }
                        // One column sideways in the current direction and one row down per pass.
                        x += dir;
                        y++;
                        // Every amplitude rows the sideways direction flips.
                        if (y % amplitude == 0)
                        {
                            dir = -dir;
                        }
                    }
                    while (y <= endY);
                }
                // Long coarse guides run past the visible cells, so they are clipped to them.
                if (clip)
                {
                    // save and restore keep the clip from reaching the grid and rulers drawn
                    // later.
                    canvas.save();
                    // The clip rect is the visible cells in canvas pixels, since the canvas is
                    // already at the pattern's top left.
                    canvas.clipRect(new Rect((int) (rect.left * step), (int) (rect.top * step),
                            (int) (rect.right * step), (int) (rect.bottom * step)));
                }
                // lines.count is the number of floats used, not the array length.
                canvas.drawLines((float[]) lines.points, 0, lines.count, guidePaint);
                // restore is paired with the save above under the same flag.
                if (clip)
                {
                    canvas.restore();
                }
            }
        }
    }

    /** Grid lines, the centre lines and the grid crosses the pattern's settings turn on. */
    private void drawGrid(Canvas canvas, PatternDocument doc, float cell, float left, float top, int x0, int y0, int x1, int y1) {
        // The centre lines use integer division, so an odd width such as 51 places the vertical
        // line at column 25, on a cell edge.
        if (doc.settings.gridCenter) {
            linePaint.setColor(Colors.gridCenterLineColor);
            linePaint.setStrokeWidth(Colors.gridWidth100);
            canvas.drawLine(left + doc.width / 2 * cell, top, left + doc.width / 2 * cell, top + doc.height * cell, linePaint);
            canvas.drawLine(left, top + doc.height / 2 * cell, left + doc.width * cell, top + doc.height / 2 * cell, linePaint);
        }
        // Crosses where row and column are multiples of 5 but not of 10; the cross mode is their arm length in cells.
        if (doc.settings.gridCross && doc.settings.gridCrossMode > 0) {
            // Cross colour and width come from the shared colour config.
            linePaint.setColor(Colors.crossColor);
            linePaint.setStrokeWidth(Colors.crossWidth);
            int size = doc.settings.gridCrossMode;
            // Starting at x0 − x0 % 5 steps through the multiples of 5 from the first visible one;
            // the loop runs to x1 inclusive because grid nodes include the far edge.
            for (int x = x0 - x0 % 5; x <= x1; x += 5) {
                for (int y = y0 - y0 % 5; y <= y1; y += 5) {
                    // Both coordinates must be off the tens: (15, 25) gets a cross, (15, 20) does
                    // not.
                    if (x % 10 != 0 && y % 10 != 0) {
                        // Arms reach size cells each way from the node, horizontally and
                        // vertically.
                        canvas.drawLine(left + (x - size) * cell, top + y * cell, left + (x + size) * cell, top + y * cell, linePaint);
                        canvas.drawLine(left + x * cell, top + (y - size) * cell, left + x * cell, top + (y + size) * cell, linePaint);
                    }
                }
            }
        }
        // Grid: thin lines per cell when large enough, thick lines every 10 cells.
        if (!doc.settings.showGrid) {
            // Crosses and centre lines still show with the grid off, but the parking guides, drawn
            // below, do not.
            return;
        }
        // x1 is included so the visible area's right edge gets its line.
        for (int x = x0; x <= x1; x++) {
            // Below 6 px per cell only every tenth line is drawn, so the grid does not become a
            // solid block.
            if (x % 10 != 0 && cell < 6) {
                continue;
            }
            // Lines on multiples of 10 are thicker and darker.
            linePaint.setColor(x % 10 == 0 ? 0xff404040 : 0xffb0b0b0);
            linePaint.setStrokeWidth(x % 10 == 0 ? 2 : 1);
            // Lines run only over the visible rows, not the whole pattern height.
            canvas.drawLine(left + x * cell, top + y0 * cell, left + x * cell, top + y1 * cell, linePaint);
        }
        for (int y = y0; y <= y1; y++) {
            if (y % 10 != 0 && cell < 6) {
                continue;
            }
            linePaint.setColor(y % 10 == 0 ? 0xff404040 : 0xffb0b0b0);
            linePaint.setStrokeWidth(y % 10 == 0 ? 2 : 1);
            canvas.drawLine(left + x0 * cell, top + y * cell, left + x1 * cell, top + y * cell, linePaint);
        }
        // The translation makes guide coordinates pattern-relative; save and restore undo it
        // afterwards.
        canvas.save();
        canvas.translate(left, top);
        drawParkingGuides(canvas, doc, cell, new Rect(x0, y0, x1, y1));
        canvas.restore();
    }

    /** True when the cell holds a stitch of a chosen material that is not completed. */
    private boolean isCounted(PatternDocument doc, int x, int y) {
        // Any stitch of the cell that qualifies is enough.
        for (PartStitch stitch : doc.stitchGrid[x][y]) {
            // Completed stitches are no longer counted.
            if (!stitch.completed && getSelection().materials.contains(stitch.material)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counters: the length of each run of more than three cells of the chosen materials still to stitch, along
     * the rows (mode 1) or the columns (mode 2), one cell after the run's end.
     */
    private void drawCounters(Canvas canvas, PatternDocument doc, float cell, float left, float top) {
        // Mode 1 counts along rows; any other non-zero mode counts along columns.
        boolean rows = doc.settings.counterMode == 1;
        // Lines are what the counters walk across; length is how many cells each holds.
        int lines = rows ? doc.height : doc.width;
        int length = rows ? doc.width : doc.height;
        // Counter text is a little smaller than symbol text.
        textPaint.setTextSize(cell * 0.6f);
        textPaint.setColor(Color.BLACK);
        // Walks every line of the whole pattern, not only the visible part.
        for (int line = 0; line < lines; line++) {
            int run = 0;
            // Running to length inclusive adds one pass past the end, which ends a run that
            // reaches the edge.
            for (int i = 0; i <= length; i++) {
                // Counted cells extend the run; the extra pass never counts, so it always ends the
                // run.
                if (i < length && isCounted(doc, rows ? i : line, rows ? line : i)) {
                    run++;
                    continue;
                }
                // Runs of three cells or fewer get no label. Example: counted cells 2 to 6 in a
                // row give a run of 5, written when i reaches 7.
                if (run > 3) {
                    // The label sits in the cell at i, just after the run, which is one cell past
                    // the edge for runs that reach it.
                    float cx = left + ((rows ? i : line) + 0.5f) * cell;
                    // The third of the text size roughly centres the digits vertically.
                    float cy = top + ((rows ? line : i) + 0.5f) * cell + textPaint.getTextSize() / 3;
                    canvas.drawText(String.valueOf(run), cx, cy, textPaint);
                }
                // Any uncounted cell resets the run, so only unbroken runs are labelled.
                run = 0;
            }
        }
    }

    /** Cell numbers along the edges the ruler settings name, every tenth cell (every cell when large enough). */
    private void drawRulers(Canvas canvas, PatternDocument doc, float cell, float left, float top, int x0, int y0, int x1, int y1) {
        // Ruler settings come from the shared config, not from the pattern.
        RulersConfig config = Colors.rulers;
        float density = getResources().getDisplayMetrics().density;
        // The configured size is in dp.
        float textSize = config.textSize * density;
        // The band behind the numbers is 1.6 times the text height.
        float strip = textSize * 1.6f;
        // Every divider cells when that many cells hold twice the text size, else every tenth.
        // Example: 36 px text and a divider of 1 label every cell only when cells are 72 px or
        // more.
        int step = cell * Math.max(1, config.minRulerDivider) >= textSize * 2 ? Math.max(1, config.minRulerDivider) : 10;
        Paint text = textPaint;
        text.setTextSize(textSize);
        text.setColor(config.textColor);
        fillPaint.setColor(config.backgroundColor);
        float w = getWidth();
        float h = getHeight();
        // The bands behind the numbers are drawn before any labels.
        if (config.drawBackground) {
            if (config.drawTop) canvas.drawRect(0, 0, w, strip, fillPaint);
            if (config.drawBottom) canvas.drawRect(0, h - strip, w, h, fillPaint);
            if (config.drawLeft) canvas.drawRect(0, 0, strip, h, fillPaint);
            if (config.drawRight) canvas.drawRect(w - strip, 0, w, h, fillPaint);
        }
        // Starts at the multiple of step at or before x0.
        for (int x = x0 - x0 % step; x <= x1; x += step) {
            float cx = left + (x + 0.5f) * cell;
            // Labels count from 1, while cell indices count from 0.
            String label = String.valueOf(x + 1);
            // x1 may equal the width, so the loop stops before labelling a column outside the
            // pattern.
            if (x >= doc.width) break;
            if (config.drawTop) canvas.drawText(label, cx, strip * 0.7f, text);
            if (config.drawBottom) canvas.drawText(label, cx, h - strip * 0.3f, text);
        }
        for (int y = y0 - y0 % step; y <= y1; y += step) {
            // Row labels are centred on their row, with a third of the text size as the baseline
            // offset.
            float cy = top + (y + 0.5f) * cell + textSize / 3;
            String label = String.valueOf(y + 1);
            // Stops before a label for a row beyond the pattern's height.
            if (y >= doc.height) break;
            if (config.drawLeft) canvas.drawText(label, strip / 2, cy, text);
            if (config.drawRight) canvas.drawText(label, w - strip / 2, cy, text);
        }
    }

    /** Which stitch kinds the pattern's settings show. */
    public static boolean isTypeShown(PatternSettings settings, StitchType type) {
        // Maps each stitch kind to its show setting.
        switch (type) {
            case Full:
                return settings.showFullStitches;
            case HalfTop:
            case HalfBottom:
                return settings.showHalfStitches;
            case QuarterTL:
            case QuarterBL:
            case QuarterTR:
            case QuarterBR:
                return settings.showQuarterStitches;
            case PetiteTL:
            case PetiteBL:
            case PetiteTR:
            case PetiteBR:
                return settings.showPetiteStitches;
            case BackStitch:
                return settings.showBackStitches;
            case StraightStitch:
                return settings.showStraightStitches;
            case FrenchKnot:
                return settings.showFrenchKnots;
            case Bead:
                return settings.showBeads;
            case SpecialtyStitch:
                return settings.showSpecialStitches;
            default:
                // Kinds with no setting of their own are always shown.
                return true;
        }
    }

    /** Stitches outside the selection: faded (contrast), lightly faded (light) or darkened (dark). */
    private static int unselected(int color, int selectionStyle) {
        // Style 1 blends 60% toward white, style 2 darkens, any other value blends 25% toward
        // white.
        switch (selectionStyle) {
            case 1:
                return blend(color, 0.6f);
            case 2:
                // Each channel is divided by 4 toward black; example 200 becomes 50.
                return Color.rgb(Color.red(color) / 4, Color.green(color) / 4, Color.blue(color) / 4);
            default:
                return blend(color, 0.25f);
        }
    }

    /**
     * Mixes a colour with white: alpha is the share of the colour, 1 − alpha the share of white.
     */
    private static int blend(int color, float alpha) {
        // Example: red 200 with alpha 0.25 gives 50 + 191.25, truncated to 241.
        int r = (int) (Color.red(color) * alpha + 255 * (1 - alpha));
        int g = (int) (Color.green(color) * alpha + 255 * (1 - alpha));
        int b = (int) (Color.blue(color) * alpha + 255 * (1 - alpha));
        // The result is opaque; the input's alpha is dropped.
        return Color.rgb(r, g, b);
    }

    /**
     * Perceived brightness 0 to 255 with the standard luma weights for red, green and blue.
     */
    private static int brightness(int color) {
        // Example: pure red (255, 0, 0) gives 76, so its symbol is white; white gives 255 and a
        // black symbol.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    // ---- gestures

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false ignores the whole touch until a pattern is shown and scaled.
        if (pattern == null || baseScale == 0) {
            return false;
        }
        // Both detectors are called before their results are combined, so each sees every event;
        // combining the calls with || would starve the second one.
        boolean scaled = scaleDetector.onTouchEvent(event);
        boolean gesture = touchHandler.onTouchEvent(event);
        // The masked action ignores the pointer index bits.
        int action = event.getActionMasked();
        // A second finger makes the rest of this touch a pan or pinch.
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true;
        }
        // The end of a touch: up applies a tap edit, up and cancel both reset the touch state.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The tap edit applies on up only when no pinch or multi-touch happened.
            if (action == MotionEvent.ACTION_UP && !scaling && !multiTouch) {
                // ERASE_STITCH marks the tapped stitch completed and DRAW_STITCH marks it not
                // completed; repeating the last cell of a drag has no effect because the state
                // already matches.
                if (toolMode == ToolMode.ERASE_STITCH) {
                    // The up point is tapped even if onScroll already handled it during a drag.
                    completeStitchAtPos(event.getX(), event.getY(), true);
                } else if (toolMode == ToolMode.DRAW_STITCH) {
                    completeStitchAtPos(event.getX(), event.getY(), false);
                } else if (toolMode == ToolMode.ERASE_BACKSTITCH) {
                    toggleElementsAtPos(event.getX(), event.getY(), true);
                } else if (toolMode == ToolMode.DRAW_BACKSTITCH) {
                    toggleElementsAtPos(event.getX(), event.getY(), false);
                }
            }
            // Clearing changes makes the next touch start a new undo step.
            changes = null;
            scaling = false;
            multiTouch = false;
        }
        // Claiming ACTION_UP keeps the view the target of the touch even when neither detector
        // handled it.
        return scaled || gesture || action == MotionEvent.ACTION_UP;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops a running fling at once.
        scroller.forceFinished(true);
        // A touch that starts with several fingers counts as multi-touch from the start.
        multiTouch = e.getPointerCount() > 1;
        // Returning true keeps the detector sending the rest of the gesture here.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap in view mode selects the material of the tapped cell's top stitch, or clears the
        // selection on an empty cell or outside the pattern.
        if (toolMode == ToolMode.VIEW) {
            PointF point = screenToPattern(e.getX(), e.getY());
            // floor keeps taps left of or above the pattern from landing in row or column 0.
            PartStitch stitch = cellStitch((int) Math.floor(point.x), (int) Math.floor(point.y));
            // Uses the top stitch regardless of the current selection, so any visible material can
            // be picked.
            selectMaterial(stitch != null ? stitch.material : null, false, false);
        } else if (toolMode == ToolMode.DRAW_PARKING) {
            PointF point = screenToPattern(e.getX(), e.getY());
            // Toggles the mark of the tapped cell, as one undo step.
            setParkingMark((int) Math.floor(point.x), (int) Math.floor(point.y), true);
        } else if (toolMode == ToolMode.DRAW_SELECTION) {
            // Selection points are placed by screen position; addPointToSelection finds the
            // nearest grid node itself.
            addPointToSelection(e.getX(), e.getY());
        }
        // Returning false leaves the tap to onTouchEvent, which applies draw-mode edits on up.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // View mode, pinching or several fingers pan; one finger in a draw mode edits instead.
        if (scaling || multiTouch || toolMode == ToolMode.VIEW || e2.getPointerCount() != 1) {
            // distanceX and distanceY are how far the finger moved back since the last event, so
            // the content moves by their negatives.
            drawMatrix.postTranslate(-distanceX, -distanceY);
            // Each step is clamped, so the pattern cannot be dragged past its bounds.
            constrainDrawMatrix(drawMatrix);
            postInvalidateOnAnimation();
        } else if (toolMode == ToolMode.ERASE_STITCH || toolMode == ToolMode.DRAW_STITCH) {
            // Dragging in a draw mode marks every stitch under the finger.
            completeStitchAtPos(e2.getX(), e2.getY(), toolMode == ToolMode.ERASE_STITCH);
        }
        // Scroll events count as handled whichever branch ran.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Single-finger flings in edit modes are ignored so they do not pan.
        if (toolMode != ToolMode.VIEW && !multiTouch) {
            return false;
        }
        // The fling starts from the current translation.
        drawMatrix.getValues(values);
        // The scroller gets near-unlimited bounds; constrainDrawMatrix in computeScroll applies
        // the real ones on each frame.
        scroller.fling((int) values[Matrix.MTRANS_X], (int) values[Matrix.MTRANS_Y], (int) velocityX, (int) velocityY,
                Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        // The redraw triggers computeScroll, which drives the fling.
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns false once the fling has ended, which stops the redraws.
        if (scroller.computeScrollOffset()) {
            drawMatrix.getValues(values);
            // Moves the matrix by the gap between the scroller's position and the current
            // translation, so the translation follows the scroller.
            drawMatrix.postTranslate(scroller.getCurrX() - values[Matrix.MTRANS_X], scroller.getCurrY() - values[Matrix.MTRANS_Y]);
            // Clamping here stops the fling at the pan bounds.
            constrainDrawMatrix(drawMatrix);
            // Asks for the next frame while the fling runs.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scaling happens about the fingers' focus.
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        // Moving the focus to the origin lets the scale below act about it.
        scratchMatrix.setTranslate(-focusX, -focusY);
        // The factor is relative to the previous scale event, not to the gesture's start.
        float factor = detector.getScaleFactor();
        // The scale step is skipped when it would leave [minScale, maxScale]; the translation
        // is still applied so the pattern keeps following the fingers.
        if (getDrawScale() * factor >= minScale && getDrawScale() * factor <= maxScale) {
            // The factor applies about the origin, which is the focus after the translate above.
            scratchMatrix.postScale(factor, factor);
        }
        // Moves the focus back and adds how far it moved since the last event. Example: a focus
        // going from 500 to 510 shifts the pattern 10 px right as well.
        scratchMatrix.postTranslate(focusX - lastFocusX + focusX, focusY - lastFocusY + focusY);
        // postConcat applies the step after the current mapping, in screen space.
        drawMatrix.postConcat(scratchMatrix);
        // Saved for the next scale event's pan delta.
        lastFocusX = focusX;
        lastFocusY = focusY;
        // Clamps scale and translation after each step.
        constrainDrawMatrix(drawMatrix);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // A pinch stops any running fling.
        scroller.forceFinished(true);
        // Starting from the current focus makes the first onScale add no pan.
        lastFocusX = detector.getFocusX();
        lastFocusY = detector.getFocusY();
        // scaling makes onScroll pan and blocks the tap edit on up; onTouchEvent clears it.
        scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // scaling stays set until the finger goes up, so lifting one finger of a pinch still
        // cannot edit.
        postInvalidateOnAnimation();
    }
}
