/*
 * Displays a cross-stitch pattern as a zoomable, pannable Android view and turns touch gestures
 * into edits: marking stitches, back stitches and beads completed, placing parking marks, picking
 * materials and drawing a polygonal selection. Touches go first to a scale detector and then to a
 * gesture detector. Their callbacks either move drawMatrix or, depending on workMode, hit-test
 * screen points that screenToPattern converts to cell coordinates. Edits push undo actions onto
 * the shared AppContext instance, and edits made during one gesture are undone if that gesture
 * turns into a pan or pinch. Rendering is delegated to a PatternPresenter built in initPattern:
 * refreshPattern asks it to re-render, and onDraw composites its layer bitmaps, grid and selection
 * outline, so pattern and callback must be set and initPattern must have run before edits arrive.
 */
package com.garrorel.crossstitch.ui.views;

import af.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.config.AppConfig;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;

import db.DisplayMode;
import db.LineBuffer;
import db.MatrixTransform;
import db.PatternPresenter;

import e8.GeometryUtils;

import ha.AppPrefs;

import java.util.ArrayList;
import java.util.Stack;

import ka.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import p0.LineBatch;

import pa.BackStitch;
import pa.Bead;
import pa.BackstitchUsage;
import pa.CrossStitch;

import qa.AddBasePointAction;
import qa.ClearSelectionAction;
import qa.SelectMaterialAction;
import qa.ToggleParkingAction;
import qa.UndoAction;
import qa.UndoGroup;

import qb.DialogUtils;

import ta.MaterialSelectEvent;
import ta.PatternResetEvent;
import ta.RefreshEvent;
import ta.SelectionClearEvent;

import ua.AppContext;

/**
 * Acts as its own gesture, scale and hover listener, so every detector callback below shares the
 * view's fields; onHover always returns false.
 */
public class PatternView extends View implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, View.OnHoverListener
{
    /**
     * Hit tolerance in cell units for back stitches, backstitch usages and beads. At 20 screen
     * pixels per cell, a tap counts within 0.35 * 20 = 7 pixels.
     */
    public final float hitRadius = 0.35f; // in "cells"

	public Pattern pattern;
	/**
	 * Selection handed to the presenter in initPattern. clearSelection builds its undo action from
	 * this field, while the edits below read and change renderer.selection.
	 */
	public Selection selection;
    public PatternPresenter renderer;
	/**
	 * Reused by onScale for each step's incremental transform, so no Matrix is allocated per scale
	 * event.
	 */
	public final Matrix scratchMatrix = new Matrix();
	/**
	 * Maps pattern space at baseScale to screen pixels. Its scale is a multiplier on baseScale,
	 * held within minScale..maxScale by constrainDrawMatrix, and its translation is in screen
	 * pixels; only the scale and translation entries are used.
	 */
	public Matrix drawMatrix = new Matrix();
	/**
	 * Screen pixels per cell at a draw scale of 1, set in initPattern so that the pattern's
	 * shorter side fits the view's shorter side.
	 */
	public float baseScale;
    /**
     * Defaults only; initPattern replaces both limits from the screen density and baseScale.
     */
    public float minScale = 0.5f;
    public float maxScale = 3.0f;
	public GestureDetectorCompat touchHandler;
	public ScaleGestureDetector scaleDetector;
	public OverScroller scroller;
	public boolean scaling = false;
    /**
     * Starts true. onDown, onScaleBegin and computeScroll clear it, and onFling sets it.
     * onTouchEvent treats it as one way to allow a tap edit on lift, and computeScroll uses it to
     * issue one refresh once the fling ends.
     */
    public boolean flinging = true;
    /**
     * Set by onLongPress after a forced stitch toggle, so that the lift in onTouchEvent does not
     * apply a second edit to the same spot; cleared on lift.
     */
    public boolean longPressEdit = false;
    /**
     * True once the gesture is handled as a pan or pinch. It blocks the tap edit on lift and sends
     * every later onScroll of the same gesture down the pan branch.
     */
    public boolean multiTouch = false;
    /**
     * Set when the current gesture has changed stitches or elements; onScroll uses it to decide
     * whether to undo back to undoIndex.
     */
    public boolean hasEdits = false;
    /**
     * -1 means no gesture start has been recorded. onDown stores the undo stack size here, so
     * onScroll can undo everything pushed since.
     */
    public int undoIndex = -1;
	/**
	 * Focus of the previous scale event. onScale pans by how far the midpoint between the fingers
	 * moved since then.
	 */
	public float lastFocusX;
	public float lastFocusY;
	/**
	 * Copy of the previous move event in the current drag. Drag edits act on the segment between
	 * it and the new event; it is null between gestures.
	 */
	public MotionEvent lastScrollEvent;
    public final AppContext undoManager = AppContext.instance;
	public PatternViewCallback callback;
	public WorkMode workMode = WorkMode.VIEW;
    /**
     * Base point being dragged, found in onDown; null when no base point is grabbed.
     */
    public Point dragBasePoint = null;
    /**
     * Cell where a drag of the whole closed selection is anchored. It moves with the selection, so
     * each onScroll shifts by the whole cells gained since the last one.
     */
    public Point dragPoint = null;
    /**
     * Scratch array for computeScroll, which runs on every animation frame during a fling.
     */
    public final float[] matrixValues = new float[9];
    public Paint textPaint;

    /**
     * Selects what touch gestures do. In VIEW, taps pick a material and drags pan; every other
     * mode also tints the view's border in onDraw.
     */
    public enum WorkMode
	{
		ERASE_STITCH,
		DRAW_STITCH,
		ERASE_BACKSTITCH,
		DRAW_BACKSTITCH,
		DRAW_PARKING,
        DRAW_SELECTION,
		VIEW
	}

	public PatternView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		new Handler(Looper.getMainLooper());
		setBackgroundColor(context.getColor(R.color.defaultViewBg));
		setOnHoverListener(this);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Label paint sized to 20 dp.
        textPaint.setTextSize(DialogUtils.dpToPx(20));

		// Wide blurred stroke that onDraw uses to paint a coloured frame around the whole view in
		// edit modes.
		outlinePaint = new Paint();
		outlinePaint.setMaskFilter(new BlurMaskFilter(DialogUtils.dpToPx(10), BlurMaskFilter.Blur.NORMAL));
		outlinePaint.setStrokeWidth(DialogUtils.dpToPx(10));
		outlinePaint.setStyle(Paint.Style.STROKE);

        touchHandler = new GestureDetectorCompat(context, this, null);
        scaleDetector = new ScaleGestureDetector(context, this);
        // Quick scale (double-tap then drag) is turned off, so only two-finger pinches reach
        // onScale.
        scaleDetector.setQuickScaleEnabled(false);
        scroller = new OverScroller(context);
	}

	public Paint outlinePaint;

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Subscribes the onEvent handlers below while the view is attached; onDetachedFromWindow
		// unregisters them.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
        if (renderer != null)
        {
            // Raises the presenter's cancelled flag so its pending rendering work can see that the
            // view has gone.
            renderer.cancelled.set(true);
        }
		EventBus.getDefault().unregister(this);
	}

	@Override
	public final void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// On regaining focus, re-applies sticky immersive mode with a stable layout.
		if (hasFocus) {
			setSystemUiVisibility(
					SYSTEM_UI_FLAG_LAYOUT_STABLE
					| SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			);
		}
	}

    @Override
    public final void onSizeChanged (int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Re-fits only when both dimensions changed, the view has a size and the pattern carries a
        // saved matrix. initPattern recomputes baseScale and builds a new presenter for the new
        // size.
        if (w > 0 && h > 0 && w != oldw && h != oldh && pattern != null && pattern.settings.savedMatrix != null)
        {
            initPattern(w, h);
            PatternSettings settings = pattern.settings;
            // Each screen center multiplies saved entries 0 and 2 (4 and 5 for y), adds the new
            // width (or height) and halves the sum. The difference from the saved center is then
            // applied as a pan.
            float oldCenterXScreen = 0.5f * (w + settings.savedMatrix[0] * settings.savedMatrix[2]);
            float oldCenterYScreen = 0.5f * (h + settings.savedMatrix[4] * settings.savedMatrix[5]);
            // A zero in either saved center coordinate skips the shift, so only the clamp below is
            // applied.
            if (settings.savedCenter[0] != 0 && settings.savedCenter[1] != 0)
            {
                drawMatrix.postTranslate(oldCenterXScreen - settings.savedCenter[0], oldCenterYScreen - settings.savedCenter[1]);
            }
            constrainDrawMatrix(drawMatrix);
        }
    }

    public void setWorkMode(WorkMode mode)
    {
        // Leaving selection drawing, whatever the new mode is, finishes editing and removes point
        // and clear actions from the undo stack. Undo therefore cannot reach selection edits made
        // in that mode. This needs renderer and callback to be set.
        if (workMode == WorkMode.DRAW_SELECTION)
        {
            renderer.selection.finishEditing();
            undoManager.removeActions(AddBasePointAction.class);
            undoManager.removeActions(ClearSelectionAction.class);
            callback.onStitchesChanged(false);
        }
        workMode = mode;
        refreshPattern(false, true);
        ViewCompat.postInvalidateOnAnimation(this);
    }
    
    public final void selectNextMaterial()
    {
        // The back stitch modes pass true to countIncomplete; every other mode passes false.
        boolean fullstitch = getWorkMode() == WorkMode.ERASE_BACKSTITCH || getWorkMode() == WorkMode.DRAW_BACKSTITCH;
        int nextId = -1;
        Material current = getSelectedMaterial();
        // Walks selectionMaterials when the selection is enabled and all pattern materials
        // otherwise, applying the same two rules in both branches.
        if (selection.enabled)
        {
            // With nothing selected, picks the first material that still has incomplete work.
            // Example: ids [5, 7, 9] where only 7 and 9 are incomplete give 7.
            if (current == null && pattern.selectionMaterials.length > 0)
            {
                for (int i = 0; i < pattern.selectionMaterials.length; i++)
                {
                    if (pattern.selectionMaterials[i].countIncomplete(fullstitch) > 0)
                    {
                        nextId = pattern.selectionMaterials[i].id;
                        break;
                    }
                }
            }
            else
            {
                // Otherwise finds the current material and picks the next later one with
                // incomplete work. The outer loop stops one short of the end, so a current
                // material in the last slot, or one with no incomplete successor, leaves nextId at
                // -1. Example: ids [5, 7, 9], current 7 and 9 incomplete give 9.
                for (int i = 0; i < pattern.selectionMaterials.length - 1; i++)
                {
                    if (pattern.selectionMaterials[i].id == current.id)
                    {
                        for (int j = i + 1; j < pattern.selectionMaterials.length; j++)
                        {
                            if (pattern.selectionMaterials[j].countIncomplete(fullstitch) > 0)
                            {
                                nextId = pattern.selectionMaterials[j].id;
                                break;
                            }
                        }
                    }
                }
            }
        }
        else
        {
            if (current == null && pattern.materials.length > 0)
            {
                for (int i = 0; i < pattern.materials.length; i++)
                {
                    if (pattern.materials[i].countIncomplete(fullstitch) > 0)
                    {
                        nextId = pattern.materials[i].id;
                        break;
                    }
                }
            }
            else
            {
                for (int i = 0; i < pattern.materials.length - 1; i++)
                {
                    if (pattern.materials[i].id == current.id)
                    {
                        for (int j = i + 1; j < pattern.materials.length; j++)
                        {
                            if (pattern.materials[j].countIncomplete(fullstitch) > 0)
                            {
                                nextId = pattern.materials[j].id;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Looks up nextId, which may be -1, selects it with an undo action and re-renders fully.
        selectMaterial(pattern.findMaterial(nextId), true, false);
        refreshPattern(true, true);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Maps the stitch type's ordinal to the matching show flag in the pattern settings. Ordinals
     * not listed give false, so the edits below that check this method skip such stitches.
     */
    public final boolean isStitchEnabled(CrossStitch stitch)
    {
        boolean stitchEnabled = false;
        switch (stitch.type.ordinal())
        {
            case 0:
            case 23:
            case 24:
            case 25:
            case 26:
                stitchEnabled = pattern.settings.showFullStitches;
                break;
            case 1:
            case 2:
            case 19:
            case 20:
            case 21:
            case 22:
                stitchEnabled = pattern.settings.showPartialStitches;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                stitchEnabled = pattern.settings.showThreeQuarterStitches;
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                stitchEnabled = pattern.settings.showHalfStitches;
                break;
        }
        return stitchEnabled;
    }

    /**
     * Only ordinals 30 and 31 can be enabled, through showBeads and showSpecialBeads; any other
     * type reads as hidden.
     */
    public final boolean isElementEnabled(Bead stitch)
    {
        boolean stitchEnabled = false;
        switch (stitch.type.ordinal())
        {
            case 30:
                stitchEnabled = pattern.settings.showBeads;
                break;
            case 31:
                stitchEnabled = pattern.settings.showSpecialBeads;
                break;
        }

        return stitchEnabled;
    }

	/**
	 * Draws in layers: the background layer bitmap, then the stitch layer with its fill, the grid
	 * with crosses and center lines, the overlay bitmap, the selection outline and points, the
	 * overlay renderer, and last a blurred frame whose colour shows the edit mode. Geometry comes
	 * from the presenter's drawMatrix and cellSize rather than this view's fields, so the picture
	 * follows the presenter's last update.
	 */
	@Override
	public final void onDraw(Canvas canvas)
	{
        PatternPresenter presenter = renderer;
        if (presenter != null)
        {
            WorkMode mode = workMode;
            System.currentTimeMillis();
            PatternPresenter.Layer backgroundLayer = presenter.backgroundLayer;
            Paint bitmapPaint = presenter.bitmapPaint;
            Paint fillPaint = presenter.fillPaint;
            int backStitchAlpha = presenter.backStitchModeAlpha;
            int fadedAlpha = presenter.fadedAlpha;
            Pattern drawnPattern = presenter.pattern;
            float cellSize = presenter.cellSize;
            Matrix matrix = presenter.drawMatrix;
            if (backgroundLayer != null)
            {
                Bitmap backgroundBitmap = backgroundLayer.bitmap;
                if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
                {
                    PatternPresenter.Layer layer = presenter.backgroundLayer;
                    float[] values = new float[9];
                    matrix.getValues(values);
                    float drawScale = values[Matrix.MSCALE_X];
                    Matrix layerMatrix = presenter.layerMatrix;
                    layerMatrix.set(matrix);
                    // The layer bitmap was rendered at its own cell size, so it is stretched by
                    // the ratio to the presenter's cell size times the zoom. Example: cell size
                    // 20, layer cell size 10 and draw scale 1.5 give 20 / 10 * 1.5 = 3 screen
                    // pixels per layer pixel.
                    float layerScale = cellSize / layer.cellSize * drawScale;
                    values[Matrix.MSCALE_X] = layerScale;
                    values[Matrix.MSCALE_Y] = layerScale;
                    layerMatrix.setValues(values);
                    Bitmap layerBitmap = layer.bitmap;
                    // With an active selection, the plain bitmap is drawn faded
                    // (backStitchModeAlpha in BackStitch display mode, fadedAlpha otherwise) and
                    // the selection bitmap goes on top at full alpha.
                    if (layer.selection.isActive())
                    {
                        fillPaint.setColor(layer.selection.hasMaterials() ? layer.selectionColor : presenter.backgroundColor);
                        canvas.drawRect(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], layerBitmap.getWidth() * layerScale + values[Matrix.MTRANS_X], layerBitmap.getHeight() * layerScale + values[Matrix.MTRANS_Y], fillPaint);
                        PatternPresenter.setPaintAlpha(bitmapPaint, drawnPattern.settings.displayMode == DisplayMode.BackStitch ? backStitchAlpha : fadedAlpha);
                        canvas.drawBitmap(layerBitmap, layerMatrix, bitmapPaint);
                        // Restores full alpha so that bitmaps drawn later are not faded.
                        PatternPresenter.setPaintColor(bitmapPaint, bitmapPaint.getColor(), 255);
                        canvas.drawBitmap(layer.selectionBitmap, layerMatrix, bitmapPaint);
                    }
                    else
                    {
                        fillPaint.setColor(presenter.backgroundColor);
                        canvas.drawRect(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], layerBitmap.getWidth() * layerScale + values[Matrix.MTRANS_X], layerBitmap.getHeight() * layerScale + values[Matrix.MTRANS_Y], fillPaint);
                        canvas.drawBitmap(layerBitmap, layerMatrix, bitmapPaint);
                    }
                }
            }
            PatternPresenter.Layer layer = presenter.stitchLayer;
            if (layer != null)
            {
                // Reads the matrix into the presenter's shared scratch array; the same array is
                // then edited below into the stitch layer's matrix.
                float[] values = presenter.matrixValues;
                matrix.getValues(values);
                float translateX = values[Matrix.MTRANS_X];
                float translateY = values[Matrix.MTRANS_Y];
                float drawScale = values[Matrix.MSCALE_X];
                matrix.getValues(values);
                float scrollX = -values[Matrix.MTRANS_X];
                float scrollY = -values[Matrix.MTRANS_Y];
                float cellPixels = values[Matrix.MSCALE_X] * cellSize;
                // The visible cell range has one extra cell on each side. Example: translation
                // -200, 40 pixels per cell and a 400-pixel-wide view give firstCol 200 / 40 - 1 =
                // 4 and lastCol 400 / 40 + 4 + 1 = 15. The Rect then clamps to the pattern's width
                // and height.
                float firstCol = scrollX / cellPixels - 1.0f;
                float firstRow = scrollY / cellPixels - 1.0f;
                float lastCol = presenter.viewWidth / cellPixels + firstCol + 1.0f;
                float lastRow = presenter.viewHeight / cellPixels + firstRow + 1.0f;
                // visible cells
                Rect rect = new Rect(Math.max(0, (int) firstCol), Math.max(0, (int) firstRow), Math.min(drawnPattern.width, (int) lastCol),
                        Math.min(drawnPattern.height, (int) lastRow));
                Matrix layerMatrix = new Matrix(matrix);
                float layerCellSize = layer.cellSize;
                float layerScale = cellSize / layerCellSize * drawScale;
                // The stitch layer's bitmap may start away from the pattern origin. offsetX and
                // offsetY place it in layer pixels; they are scaled to screen pixels here and
                // added to the translation.
                float offsetX = layer.offsetX;
                float shiftX = offsetX * layerScale;
                float offsetY = layer.offsetY;
                float shiftY = offsetY * layerScale;
                values[Matrix.MSCALE_X] = layerScale;
                values[Matrix.MSCALE_Y] = layerScale;
                values[Matrix.MTRANS_X] += shiftX;
                values[Matrix.MTRANS_Y] += shiftY;
                layerMatrix.setValues(values);
                RectF layerBounds = presenter.layerBounds;
                float left = shiftX + translateX;
                float top = shiftY + translateY;
                Bitmap layerBitmap = layer.bitmap;
                // Screen rectangle of the layer bitmap. Bitmaps are drawn only when it meets the
                // viewport.
                layerBounds.set(left, top, layerBitmap.getWidth() * layerScale + left, layerBitmap.getHeight() * layerScale + top);
                // The fill covers only the overlap of the layer bitmap and the pattern, converted
                // to screen pixels. Example: offsetX -50, a 600-pixel bitmap and 40 cells of 10
                // layer pixels give x from 0 to min(400, 550) = 400 layer pixels, times
                // layerScale.
                float fillLeft = Math.max(0.0f, offsetX) * layerScale + translateX;
                float fillTop = Math.max(0.0f, offsetY) * layerScale + translateY;
                float fillRight = Math.min(drawnPattern.width * layerCellSize, layerBitmap.getWidth() + offsetX) * layerScale + translateX;
                float fillBottom = Math.min(drawnPattern.height * layerCellSize, layerBitmap.getHeight() + offsetY) * layerScale + translateY;
                if (layer.selection.hasMaterials())
                {
                    fillPaint.setColor(layer.selectionColor);
                }
                else
                {
                    fillPaint.setColor(presenter.backgroundColor);
                }
                canvas.drawRect(fillLeft, fillTop, fillRight, fillBottom, fillPaint);
                RectF viewport = presenter.viewport;
                if (RectF.intersects(viewport, layerBounds))
                {
                    if (layer.selection.isActive())
                    {
                        PatternPresenter.setPaintAlpha(bitmapPaint, drawnPattern.settings.displayMode == DisplayMode.BackStitch ? backStitchAlpha : fadedAlpha);
                        canvas.drawBitmap(layerBitmap, layerMatrix, bitmapPaint);
                        PatternPresenter.setPaintColor(bitmapPaint, bitmapPaint.getColor(), 255);
                        canvas.drawBitmap(layer.selectionBitmap, layerMatrix, bitmapPaint);
                    }
                    else
                    {
                        PatternPresenter.setPaintAlpha(bitmapPaint, 255);
                        canvas.drawBitmap(layerBitmap, layerMatrix, bitmapPaint);
                    }
                }
                PatternSettings settings = drawnPattern.settings;
                Selection drawSelection = presenter.selection;
                // The grid, crosses and center lines appear only when the grid is on and the
                // display mode is not Stitches. They are drawn in pattern coordinates after
                // translating the canvas, with step screen pixels per cell.
                if (settings.showGrid && settings.displayMode != DisplayMode.Stitches)
                {
                    canvas.save();
                    canvas.translate(translateX, translateY);
                    float step = cellSize * drawScale;
                    float minCellSize = presenter.gridMinCellSize;
                    // draw fewer grid lines when zoomed out
                    int lineStep = step < minCellSize ? 10 : 1;
                    // The thresholds cascade: below minCellSize every 10th line is drawn, below
                    // half of it every 50th, and below a quarter every 100th. Example:
                    // gridMinCellSize 8 and step 3 give lineStep 50.
                    float halfMinCellSize = minCellSize / 2.0f;
                    if (step < halfMinCellSize)
                    {
                        lineStep = 50;
                    }
                    float quarterMinCellSize = minCellSize / 4.0f;
                    if (step < quarterMinCellSize)
                    {
                        lineStep = 100;
                    }
                    Paint gridPaint = presenter.gridPaint;
                    Paint majorGridPaint = presenter.majorGridPaint;
                    float gridLineWidth = presenter.gridLineWidth;
                    for (int col = rect.left; col <= rect.right; col++)
                    {
                        // Weight depends on the distance from gridOffsetX. Every fifth line uses
                        // majorGridPaint unless grid crosses are shown. Every tenth line and both
                        // edges use gridPaint at coarseLineWidth when lineStep is 10 or more, else
                        // tensLineWidth. Every hundredth line is then set to coarseLineWidth only
                        // when lineStep is 50 or more, else tensLineWidth. gridPaint is shared, so
                        // its width is reset at the start of each line.
                        int distance = Math.abs(col - settings.gridOffsetX);
                        gridPaint.setStrokeWidth(gridLineWidth);
                        Paint paint;
                        if (distance % 5 == 0 && !settings.showGridCrosses)
                        {
                            majorGridPaint.setStrokeWidth(presenter.majorGridLineWidth);
                            paint = majorGridPaint;
                        }
                        else
                        {
                            paint = gridPaint;
                        }
                        if (distance % 10 == 0 || col == drawnPattern.width || col == 0)
                        {
                            gridPaint.setStrokeWidth(lineStep >= 10 ? presenter.coarseLineWidth : presenter.tensLineWidth);
                            paint = gridPaint;
                        }
                        if (distance % 100 == 0)
                        {
                            gridPaint.setStrokeWidth(lineStep >= 50 ? presenter.coarseLineWidth : presenter.tensLineWidth);
                            paint = gridPaint;
                        }
                        // Only lines on the lineStep spacing and the two pattern edges are drawn.
                        // Example: lineStep 10 and gridOffsetX 3 draw columns 3, 13, 23 and so on,
                        // plus the edges.
                        if (distance % lineStep == 0 || col == drawnPattern.width || col == 0)
                        {
                            float x = col * step;
                            canvas.drawLine(x, 0.0f, x, drawnPattern.height * step, paint);
                        }
                    }
                    for (int row = rect.top; row <= rect.bottom; row++)
                    {
                        // Rows use the same weighting as columns; fives and tens are kept for the
                        // cross markers below.
                        int distance = Math.abs(row - settings.gridOffsetY);
                        gridPaint.setStrokeWidth(gridLineWidth);
                        int fives = distance % 5;
                        Paint paint;
                        if (fives == 0 && !settings.showGridCrosses)
                        {
                            majorGridPaint.setStrokeWidth(presenter.majorGridLineWidth);
                            paint = majorGridPaint;
                        }
                        else
                        {
                            paint = gridPaint;
                        }
                        int tens = distance % 10;
                        if (tens == 0 || row == drawnPattern.height || row == 0)
                        {
                            gridPaint.setStrokeWidth(lineStep >= 10 ? presenter.coarseLineWidth : presenter.tensLineWidth);
                            paint = gridPaint;
                        }
                        if (distance % 100 == 0)
                        {
                            gridPaint.setStrokeWidth(lineStep >= 50 ? presenter.coarseLineWidth : presenter.tensLineWidth);
                            paint = gridPaint;
                        }
                        if (distance % lineStep == 0 || row == drawnPattern.height || row == 0)
                        {
                            float y = row * step;
                            canvas.drawLine(0.0f, y, drawnPattern.width * step, y, paint);
                        }
                        // Crosses mark points whose row and column distances are both multiples of
                        // 5 but not of 10, and only while lineStep is 10 or less. With the
                        // selection enabled, a cross whose corner fails containsPoint at (col,
                        // row) or (col - 1, row - 1) is drawn at alpha 100 instead of 240. Each
                        // arm reaches gridCrossSize cells from the point.
                        if (lineStep <= 10 && fives == 0 && tens != 0)
                        {
                            if (settings.showGridCrosses && settings.gridCrossSize > 0)
                            {
                                for (int col = rect.left; col <= rect.right; col++)
                                {
                                    int colDistance = Math.abs(col - settings.gridOffsetX);
                                    if (colDistance % 5 == 0 && colDistance % 10 != 0)
                                    {
                                        Paint crossPaint = presenter.crossPaint;
                                        if (drawSelection.enabled && (!drawSelection.containsPoint(col, row) || !drawSelection.containsPoint(col - 1, row - 1)))
                                        {
                                            PatternPresenter.setPaintAlpha(crossPaint, 100);
                                        }
                                        else
                                        {
                                            PatternPresenter.setPaintAlpha(crossPaint, 240);
                                        }
                                        int size = settings.gridCrossSize;
                                        float y = row * step;
                                        canvas.drawLine((col - size) * step, y, (size + col) * step, y, crossPaint);
                                        float x = col * step;
                                        canvas.drawLine(x, (row - size) * step, x, (size + row) * step, crossPaint);
                                    }
                                }
                            }
                        }
                    }
                    // The diagonal and zigzag parking guides drawn here stand in the built ui/common/views/PatternView.drawParkingGuides.
                    if (settings.showCenterLines)
                    {
                        // The center lines sit at half the width and height in cells, so an odd
                        // dimension puts a line through the middle of a cell.
                        float centerX = drawnPattern.width / 2.0f * step;
                        float bottom = drawnPattern.height * step;
                        Paint centerLinePaint = presenter.centerLinePaint;
                        canvas.drawLine(centerX, 0.0f, centerX, bottom, centerLinePaint);
                        float centerY = drawnPattern.height / 2.0f * step;
                        canvas.drawLine(0.0f, centerY, drawnPattern.width * step, centerY, centerLinePaint);
                    }
                    canvas.restore();
                }
                PatternPresenter.setPaintAlpha(bitmapPaint, 255);
                // The overlay bitmap is drawn at full alpha and only when no selection is active.
                if (RectF.intersects(viewport, layerBounds) && !layer.selection.isActive())
                {
                    canvas.drawBitmap(layer.overlayBitmap, layerMatrix, bitmapPaint);
                }
                if (settings.displayMode != DisplayMode.Stitches)
                {
                    canvas.save();
                    canvas.translate(translateX, translateY);
                    float step = cellSize * drawScale;
                    // The outline and base points are drawn whenever base points exist and the
                    // display mode is not Stitches, independent of the grid setting.
                    if (drawSelection.basePoints.length != 0)
                    {
                        Paint selectionPaint = presenter.selectionPaint;
                        if (drawSelection.outline.length > 1)
                        {
                            // An enabled selection uses the configured selection colour. Otherwise
                            // only the alpha changes: 180 while drawing the selection and 60 in
                            // other modes.
                            if (drawSelection.enabled)
                            {
                                selectionPaint.setColor(AppConfig.selectionColor);
                            }
                            else
                            {
                                PatternPresenter.setPaintAlpha(selectionPaint, mode == WorkMode.DRAW_SELECTION ? 180 : 60);
                            }
                            selectionPaint.setStrokeCap(Paint.Cap.ROUND);
                            LineBuffer outlineLines = presenter.outlineLines;
                            // rebuild cached outline only when scale or selection changed
                            if (outlineLines.scale != step || outlineLines.version != drawSelection.version)
                            {
                                // Each of the n - 1 outline segments takes four floats (x1, y1,
                                // x2, y2) in screen pixels for Canvas.drawLines. Example: 5
                                // outline points give 4 segments and 16 floats.
                                outlineLines.points = new float[(drawSelection.outline.length - 1) * 4];
                                for (int i = 0; i < drawSelection.outline.length - 1; i++)
                                {
                                    Point[] outline = drawSelection.outline;
                                    int offset = i * 4;
                                    outlineLines.points[offset] = outline[i].x * step;
                                    outlineLines.points[offset + 1] = outline[i].y * step;
                                    outlineLines.points[offset + 2] = outline[i + 1].x * step;
                                    outlineLines.points[offset + 3] = outline[i + 1].y * step;
                                }
                                outlineLines.scale = step;
                                outlineLines.version = drawSelection.version;
                            }
                            canvas.drawLines(outlineLines.points, selectionPaint);
                        }
                        // While the selection is being drawn, each base point is shown as a dot at
                        // its grid intersection.
                        if (mode == WorkMode.DRAW_SELECTION)
                        {
                            PatternPresenter.setPaintAlpha(selectionPaint, 180);
                            Paint pointPaint = presenter.selectionPointPaint;
                            PatternPresenter.setPaintAlpha(pointPaint, 180);
                            Paint labelPaint = presenter.labelPaint;
                            labelPaint.descent();
                            labelPaint.ascent();
                            for (Point point : drawSelection.basePoints)
                            {
                                canvas.drawPoint(point.x * step, point.y * step, pointPaint);
                            }
                        }
                    }
                    canvas.restore();
                }
                if (settings.showOverlay && settings.displayMode != DisplayMode.Stitches)
                {
                    // The overlay renderer receives the visible cell rect, the translation and the
                    // screen pixels per cell.
                    presenter.overlayRenderer.draw(canvas, rect, translateX, translateY, cellSize * drawScale);
                }
            }
            matrix.getValues(new float[9]);
            System.currentTimeMillis();
        }

        WorkMode mode = workMode;
        // The frame is drawn even when no presenter exists yet, and VIEW mode has none. Because
        // the paint is blurred, the stroke along the view's edge appears as a soft glow.
        if (mode == WorkMode.ERASE_STITCH || mode == WorkMode.ERASE_BACKSTITCH)
        {
            outlinePaint.setColor(getResources().getColor(R.color.editErase));
            canvas.drawRect(0, 0, getWidth(), getHeight(), outlinePaint);
        }
        else if (mode == WorkMode.DRAW_STITCH || mode == WorkMode.DRAW_BACKSTITCH)
        {
            outlinePaint.setColor(getResources().getColor(R.color.editFill));
            canvas.drawRect(0, 0, getWidth(), getHeight(), outlinePaint);
        }
        else if (mode == WorkMode.DRAW_PARKING)
        {
            outlinePaint.setColor(getResources().getColor(R.color.editParking));
            canvas.drawRect(0, 0, getWidth(), getHeight(), outlinePaint);
        }
        else if (mode == WorkMode.DRAW_SELECTION)
        {
            outlinePaint.setColor(getResources().getColor(R.color.editSelection));
            canvas.drawRect(0, 0, getWidth(), getHeight(), outlinePaint);
        }
	}

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Touches are ignored until the presenter exists and reports ready and a callback is set.
        if (renderer == null || callback == null || !renderer.ready)
        {
            return false;
        }

        boolean result = false;
        // The scale detector sees each event before the gesture detector. Their callbacks do most
        // of the work; only finger lift and cancel are handled directly here.
        boolean scaleDetected = scaleDetector.onTouchEvent(event);
        boolean gesture = touchHandler.onTouchEvent(event);
        if (gesture || scaleDetected)
        {
            result = true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // A lift applies a single-point edit only when the gesture stayed a one-finger gesture
            // that was not a pinch. ERASE_STITCH passes true as the completed state and
            // DRAW_STITCH passes false.
            if ((flinging || workMode != WorkMode.VIEW) && !scaling && !multiTouch)
            {
                if (workMode == WorkMode.ERASE_STITCH && !longPressEdit)
                {
                    completeStitchAtPos(event.getX(), event.getY(), true);
                    // With this preference on, once the selected material has no incomplete
                    // stitches left, the next material is selected. Under an enabled selection the
                    // material is looked up in selectionMaterials by id, and a missing match means
                    // no switch.
                    if (AppPrefs.prefs.getBoolean("pref_switch_to_next_material_erase_last", false))
                    {
                        if (renderer.selection.hasMaterials())
                        {
                            boolean nextMat = false;
                            if (renderer.selection.enabled)
                            {
                                Material mat = null;
                                int materialId = getSelectedMaterial().id;
                                if (materialId != -1)
                                {
                                    for (Material material : pattern.selectionMaterials)
                                    {
                                        if (material.id == materialId)
                                        {
                                            mat = material;
                                            break;
                                        }
                                    }
                                }
                                nextMat = mat != null && mat.countIncomplete(false) == 0;
                            }
                            else
                            {
                                nextMat = getSelectedMaterial().countIncomplete(false) == 0;
                            }
                            if (nextMat)
                            {
                                selectNextMaterial();
                            }
                        }
                    }
                    refreshPattern(false, true);
                }
                else if (workMode == WorkMode.DRAW_STITCH)
                {
                    completeStitchAtPos(event.getX(), event.getY(), false);
                    refreshPattern(false, true);
                }
                else if (workMode == WorkMode.ERASE_BACKSTITCH)
                {
                    toggleElementsAtPos(event.getX(), event.getY(), true);
                    refreshPattern(false, true);
                }
                else if (workMode == WorkMode.DRAW_BACKSTITCH)
                {
                    toggleElementsAtPos(event.getX(), event.getY(), false);
                    refreshPattern(false, true);
                }
            }
            // A lift ends a base point or selection drag and recomputes a closed selection. A lift
            // without a drag on an open selection adds a base point there, with an undo action.
            if (workMode == WorkMode.DRAW_SELECTION)
            {
                if (dragBasePoint != null)
                {
                    dragBasePoint = null;
                    if (renderer.selection.closed)
                    {
                        renderer.selection.update();
                    }
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                else if (dragPoint != null)
                {
                    dragPoint = null;
                    if (renderer.selection.closed)
                    {
                        renderer.selection.update();
                    }
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                else if (!renderer.selection.closed && !scaling)
                {
                    addPointToSelection(event.getX(), event.getY(), false);
                }
            }

            // Resets the per-gesture state. undoIndex -1 lets the next onDown record a fresh undo
            // stack size.
            scaling = false;
            lastScrollEvent = null;
            longPressEdit = false;
            multiTouch = false;
            hasEdits = false;
            undoIndex = -1;
            callback.onTouchFinished();
            result = true;
        }
        return result ? true : super.onTouchEvent(event);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event)
    {
        // In VIEW mode, later checks override earlier ones: a bead beats a backstitch usage, which
        // beats a back stitch, which beats a cross stitch. Within each list the last hit wins. A
        // tap on nothing passes null, which clears any selected materials.
        if (workMode == WorkMode.VIEW)
        {
            Material colorToSelect = null;
            PointF patternPoint = screenToPattern(event.getX(), event.getY());
            PatternSettings shownSettings = renderer.pattern.settings;
            final boolean showStitches = shownSettings.showFullStitches || shownSettings.showPartialStitches || shownSettings.showHalfStitches || shownSettings.showThreeQuarterStitches;
            if (showStitches)
            {
                CrossStitch stitch = pattern.findStitchAt(patternPoint);
                if (stitch != null && isStitchEnabled(stitch))
                {
                    colorToSelect = stitch.material;
                }
            }
            if (pattern.settings.showBackStitches)
            {
                ArrayList<BackStitch> stitches = pattern.findBackStitchesAt(patternPoint, hitRadius);
                if (stitches.size() > 0)
                {
                    colorToSelect = stitches.get(stitches.size() - 1).material;
                }
            }
            if (pattern.settings.showBackstitchUsages)
            {
                ArrayList<BackstitchUsage> stitches = pattern.findBackstitchUsagesAt(patternPoint, hitRadius);
                if (stitches.size() > 0)
                {
                    colorToSelect = stitches.get(stitches.size() - 1).material;
                }
            }
            {
                // Beads are checked whatever the back stitch settings say; a bead only needs its
                // own type to be shown.
                ArrayList<Bead> beads = pattern.findBeadsAt(patternPoint, hitRadius);
                if (beads.size() > 0)
                {
                    for (int i = beads.size() - 1; i >= 0; i--)
                    {
                        if (isElementEnabled(beads.get(i)))
                        {
                            colorToSelect = beads.get(i).material;
                            break;
                        }
                    }
                }
            }

            Logger.log(4, "PatternView", "selectedMaterial", colorToSelect);
            selectMaterial(colorToSelect, true, false);
        }
        // A parking mark can be toggled only on a cell that holds a stitch. Each toggle is its own
        // undo action, pushed after the open group is flushed, and the callback is told only while
        // a material is selected. The method always returns false.
        if (workMode == WorkMode.DRAW_PARKING)
        {
            boolean changed = false;
            PointF patternPoint = screenToPattern(event.getX(), event.getY());
            CrossStitch stitch = pattern.findStitchAt(patternPoint);
            Logger.log(4, "PatternView", "toggleParkingSing", (int)patternPoint.x, (int)patternPoint.y);

            ParkingMark mark;
            if (stitch != null && (mark = pattern.toggleParkingMark((int)patternPoint.x, (int)patternPoint.y, renderer.selection)) != null)
            {
                changed = true;
                renderer.updateStitch(stitch);
                ViewCompat.postInvalidateOnAnimation(this);
                ToggleParkingAction action = new ToggleParkingAction(this, mark);
                undoManager.flushGroup();
                undoManager.undoStack.push(action);
            }
            if (changed && getSelectedMaterial() != null)
            {
                callback.onParkingMarkChanged();
            }
        }
        return false;
    }

    /**
     * Drives the fling animation. On each frame, the difference between the current translation
     * and the scroller position is fed to onScroll as a pan distance. Example: translation 120
     * with the scroller at 100 gives 20, which moves the translation to 100. With null events
     * onScroll takes its pan branch, which sets multiTouch, and scrollDrawMatrix skips the clamp
     * and relies on the fling bounds.
     */
    @Override
    public final void computeScroll()
    {
        super.computeScroll();
        if (pattern == null)
        {
            return;
        }

        if (scroller.computeScrollOffset()) {
            drawMatrix.getValues(matrixValues);
            final float xScroll = matrixValues[Matrix.MTRANS_X] - scroller.getCurrX();
            final float yScroll = matrixValues[Matrix.MTRANS_Y] - scroller.getCurrY();
            onScroll(null, null, xScroll, yScroll);
        }
        else if (flinging)
        {
            flinging = false;
            refreshPattern(false, false);
        }
    }

	/**
	 * Stops any fling. In DRAW_SELECTION it first looks for a base point within 20 dp to drag,
	 * which may create one on the outline, and otherwise for a grab point inside a closed
	 * selection. Returning true keeps the detector delivering the rest of the gesture.
	 */
	@Override
	public final boolean onDown(MotionEvent e)
	{
        scroller.forceFinished(true);
        if (flinging)
        {
            flinging = false;
            refreshPattern(false, false);
        }

        if (workMode == WorkMode.DRAW_SELECTION)
        {
            dragBasePoint = getSelectionMovePoint(e.getX(), e.getY(), DialogUtils.dpToPx(20));
            if (dragBasePoint == null)
            {
                dragPoint = getSelectionDragPoint(e.getX(), e.getY());
            }
        }

        // Only the first down of a gesture records the stack size; later downs of the same gesture
        // keep it.
        if (undoIndex == -1)  undoIndex = AppContext.instance.undoStack.size();

        if (e.getPointerCount() > 1)
        {
            multiTouch = true;
        }
        else
        {
            multiTouch = false;
        }
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e)
	{
	}

    @Override
    public final void onLongPress(MotionEvent e)
    {
        // In DRAW_SELECTION, a long press on a closed selection with nothing grabbed clears the
        // selection.
        if (workMode == WorkMode.DRAW_SELECTION)
        {
            if (renderer.selection.closed && dragBasePoint == null && dragPoint == null)
            {
                clearSelection();
            }
        }
        // In ERASE_STITCH, with pref_long_click_edit on (the default), the stitch under the finger
        // is flipped regardless of visibility or selection. A parking mark there is removed first
        // when the stitch is about to become completed. longPressEdit then suppresses the edit on
        // lift.
        if (workMode == WorkMode.ERASE_STITCH && AppPrefs.prefs.getBoolean("pref_long_click_edit", true))
        {
            longPressEdit = true;
            PointF patternPoint = screenToPattern(e.getX(), e.getY());
            CrossStitch stitch = pattern.findStitchAt(patternPoint);
            if (stitch != null)
            {
                if (hasParkingMarkAt(stitch.x, stitch.y) && !stitch.completed)
                {
                    toggleParkingMark(stitch.x, stitch.y, true);
                }
                stitch.setCompleted(!stitch.completed);
                undoManager.addChange(stitch, stitch.completed);
                Logger.log(4, "PatternView", "forceToggleStitch", stitch);
                renderer.updateStitch(stitch);
                ViewCompat.postInvalidateOnAnimation(this);
                callback.onStitchesChanged(true);
            }
        }
        // A long press on a grabbed base point deletes it. dragBasePoint keeps the reference until
        // the lift clears it.
        if (dragBasePoint != null)
        {
            removeSelectionPoint(dragBasePoint);
        }
    }

	@Override
	public final boolean onScroll(MotionEvent startEvent, MotionEvent event, float scrollX, float scrollY)
	{
		// Distances follow GestureDetector's convention: previous minus current position. This
		// branch pans when the event is null (fling frames), during a pinch, once the gesture is
		// multi-touch, in VIEW mode, or with more than one pointer.
		if (event == null || scaling || multiTouch || workMode == WorkMode.VIEW || event.getPointerCount() != 1) {
			multiTouch = true;
            // If the gesture already made edits, everything pushed onto the undo stack since
            // onDown is undone, newest first, so a stroke that turns into a pan or pinch leaves
            // the pattern as it was. Example: undoIndex 12 with 15 actions pops and undoes 3.
            if (hasEdits)
            {
                AppContext manager = AppContext.instance;
                int index = undoIndex;
                Stack<UndoAction> actions = manager.undoStack;
                Logger.log(4, "PatternLoader", "undoToIndex", index, actions.size());
                while (actions.size() > index)
                {
                    if (!actions.isEmpty())
                    {
                        actions.pop().undo();
                    }
                }
                callback.onStitchesChanged(true);
                hasEdits = false;
            }
            scrollDrawMatrix(startEvent, event, scrollX, scrollY);
            return true;
		}

        // On the first move, the down event becomes the segment start, and an open selection also
        // gets its first base point there.
        if (lastScrollEvent == null)
        {
            lastScrollEvent = startEvent;
            if (workMode == WorkMode.DRAW_SELECTION && dragBasePoint == null && dragPoint == null  && !renderer.selection.closed)
            {
                addPointToSelection(startEvent.getX(), startEvent.getY(), false);
            }
        }

		// Drag edits act on the segment from the previous event to this one, so fast strokes still
		// reach every cell they pass.
		switch (workMode)
		{
			case ERASE_STITCH:
				completeStitchesAlongLine(lastScrollEvent.getX(), lastScrollEvent.getY(), event.getX(), event.getY(), true);
				break;
			case DRAW_STITCH:
				completeStitchesAlongLine(lastScrollEvent.getX(), lastScrollEvent.getY(), event.getX(), event.getY(), false);
				break;
			case DRAW_BACKSTITCH:
				toggleBackStitchesAlongLine(lastScrollEvent.getX(), lastScrollEvent.getY(), event.getX(), event.getY(), false);
				break;
			case ERASE_BACKSTITCH:
				toggleBackStitchesAlongLine(lastScrollEvent.getX(), lastScrollEvent.getY(), event.getX(), event.getY(), true);
				break;
			case DRAW_SELECTION:
                if (dragBasePoint != null)
                {
                    // A base point follows the finger only while it is within 0.2 cell of a grid
                    // line in at least one axis. It is then rounded and clamped to the pattern.
                    // Example: (3.1, 4.5) snaps to (3, 5), and (3.5, 4.5) is ignored.
                    PointF patternPoint = screenToPattern(event.getX(), event.getY());
                    final boolean vertical = (Math.abs(Math.round(patternPoint.x) - patternPoint.x) > 0.2f);
                    final boolean horisontal = (Math.abs(Math.round(patternPoint.y) - patternPoint.y) > 0.2f);
                    if (!vertical || !horisontal)
                    {
                        Logger.log(3, "PatternView", "moveSelectionBasePoint", Math.round(patternPoint.x), Math.round(patternPoint.y));

                        final int finalX = Math.max(0, Math.min(pattern.width, Math.round(patternPoint.x)));
                        final int finalY = Math.max(0, Math.min(pattern.height, Math.round(patternPoint.y)));
                        if (dragBasePoint.x != finalX || dragBasePoint.y != finalY)
                        {
                            dragBasePoint.x = finalX;
                            dragBasePoint.y = finalY;
                            // After a move, two or more base points count as closed.
                            renderer.selection.closed = renderer.selection.basePoints.length >= 2;
                            renderer.selection.rebuild();
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                    }
                }
                else if (dragPoint != null)
                {
                    PointF patternPoint = screenToPattern(event.getX(), event.getY());
                    Logger.log(3, "PatternView", "moveSelection", Math.round(patternPoint.x), Math.round(patternPoint.y));

                    // The whole selection moves in whole cells. Example: anchor (4, 4) and a
                    // finger at (6.4, 3.6) round to (6, 4), shifting everything by (2, 0) and
                    // moving the anchor to (6, 4).
                    final int newX = Math.round(patternPoint.x);
                    final int newY = Math.round(patternPoint.y);

                    final int shiftX = newX - dragPoint.x;
                    final int shiftY = newY - dragPoint.y;
                    if (shiftX != 0 || shiftY != 0)
                    {
                        Point patternBasePoint = renderer.selection.origin;
                        patternBasePoint.x += shiftX;
                        patternBasePoint.y += shiftY;
                        for (Point point : renderer.selection.outline)
                        {
                            point.x += shiftX;
                            point.y += shiftY;
                        }
                        for (Point point : renderer.selection.basePoints)
                        {
                            point.x += shiftX;
                            point.y += shiftY;
                        }
                        // Bumping version makes onDraw rebuild its cached outline lines.
                        renderer.selection.version++;
                        ViewCompat.postInvalidateOnAnimation(this);
                        dragPoint.x = newX;
                        dragPoint.y = newY;
                    }
                }
                else
                {
                    // An open selection gets outline points along the drag. A closed one with
                    // nothing grabbed is panned and marked multi-touch, so the rest of the gesture
                    // pans too.
                    if (!renderer.selection.closed)
                    {
                        addPointToSelection(event.getX(), event.getY(), true);
                    }
                    else
                    {
                        multiTouch = true;
                        scrollDrawMatrix(startEvent, event, scrollX, scrollY);
                    }
                }
				break;
		}
		// MotionEvent.obtain makes an independent copy to serve as the next segment start.
		lastScrollEvent = MotionEvent.obtain(event);

		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// Flings are allowed only in VIEW, in DRAW_SELECTION with a closed selection and nothing
		// grabbed, or once the gesture has become multi-touch; edit strokes do not coast.
		if (workMode != WorkMode.VIEW && !(workMode == WorkMode.DRAW_SELECTION && renderer.selection.closed && dragBasePoint == null && dragPoint == null) && !multiTouch)
		{
			return false;
		}

		flinging = true;
		final int velocityXInt = (int) velocityX;
		final int velocityYInt = (int) velocityY;

        scroller.forceFinished(true);
        float[] values = new float[9];
        drawMatrix.getValues(values);
        final float xDrawScroll = values[Matrix.MTRANS_X];
        final float yDrawScroll = values[Matrix.MTRANS_Y];

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        int minX, maxX, minY, maxY;

        // A pattern narrower than half the view may move anywhere while it stays fully inside the
        // view. A wider one may move until either edge reaches the view's center. Example: a view
        // 1000 wide and a pattern 3000 wide give maxX 500 and minX 1000 - 3000 - 500 = -2500.
        if (cx > getPatternWidth()) {
            maxX = (int) (getWidth() - getPatternWidth());
            minX = 0;
        }
        else {
            maxX = cx;
            minX = (int) (getWidth() - getPatternWidth()) - maxX;
        }

        if (cy > getPatternHeight()) {
            maxY = (int) (getHeight() - getPatternHeight());
            minY = 0;
        }
        else {
            maxY = cy;
            minY = (int)(getHeight() - getPatternHeight()) - maxY;
        }

		// The 25 dp overscroll lets the fling overshoot these bounds by that much before it
		// settles.
		scroller.fling(
				(int) xDrawScroll, (int) yDrawScroll, velocityXInt, velocityYInt, minX,
				maxX, minY, maxY, DialogUtils.dpToPx(25), DialogUtils.dpToPx(25));

		ViewCompat.postInvalidateOnAnimation(this);

		return true;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector)
	{
		float focusX = scaleDetector.getFocusX();
		float focusY = scaleDetector.getFocusY();

		// Scale, and translate to account for moving fingers.
		scratchMatrix.setTranslate(-focusX, -focusY);
        final float drawScale = getDrawScale();
		// The scale step is skipped when it would leave minScale..maxScale, but the pan still
		// applies. Example: draw scale 2.9, maxScale 3 and factor 1.1 give 3.19, so only the pan
		// happens.
		if (drawScale * detector.getScaleFactor() >= minScale && getDrawScale() * detector.getScaleFactor() <= maxScale)
        {
            scratchMatrix.postScale(Math.abs(detector.getScaleFactor()), Math.abs(detector.getScaleFactor()));
        }
		scratchMatrix.postTranslate(focusX - lastFocusX + focusX,
				focusY - lastFocusY + focusY);
		drawMatrix.postConcat(scratchMatrix);
		lastFocusX = focusX;
		lastFocusY = focusY;

        // Clamps, then runs a partial synchronous refresh; onScaleEnd renders fully.
        constrainDrawMatrix(drawMatrix);
		refreshPattern(false, false);
		ViewCompat.postInvalidateOnAnimation(this);
		return true;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector)
	{
		// Stopping the fling and recording the starting focus keeps the first onScale from
		// jumping.
		scroller.forceFinished(true);
        flinging = false;
		lastFocusX = detector.getFocusX();
		lastFocusY = detector.getFocusY();
		scaling = true;
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector)
	{
		// When the pinch ends, the presenter re-renders fully and synchronously at the final
		// scale.
		renderer.update(new MatrixTransform(drawMatrix), baseScale * getDrawScale(), true, false);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public final boolean onHover(View v, MotionEvent event)
	{
		return false;
	}

	public final void scrollDrawMatrix(MotionEvent startEvent,
	MotionEvent event, float scrollX, float scrollY)
	{
		// Pans by the negated distances, because the detectors report previous minus current.
		drawMatrix.postTranslate(-scrollX, -scrollY);
		// The clamp runs only when an event is given, and computeScroll passes none. A real drag
		// with a start event also stops a running fling.
		if (startEvent != null || event != null) {
			constrainDrawMatrix(drawMatrix);
		}

        if (startEvent != null && !scroller.isFinished()) {
			scroller.forceFinished(true);
			flinging = false;
		}

		refreshPattern(false, false);

        ViewCompat.postInvalidateOnAnimation(this);
	}

    /**
     * Clamps scale and translation. The scale is limited to minScale..maxScale on both axes,
     * judged from MSCALE_X alone. The translation is clamped with the same bounds as onFling, but
     * using the clamped scale. A zero pattern size returns before setValues and leaves the matrix
     * untouched.
     */
    public final void constrainDrawMatrix(Matrix matrix)
    {
        final float[] values = new float[9];
        matrix.getValues(values);
        final float tx = values[Matrix.MTRANS_X];
        final float ty = values[Matrix.MTRANS_Y];

        if (values[Matrix.MSCALE_X] < minScale)
        {
            values[Matrix.MSCALE_X] = minScale;
            values[Matrix.MSCALE_Y] = minScale;
        }
        else if (values[Matrix.MSCALE_X] > maxScale)
        {
            values[Matrix.MSCALE_X] = maxScale;
            values[Matrix.MSCALE_Y] = maxScale;
        }

        final float patternWidth = pattern.width * baseScale * values[Matrix.MSCALE_X];
        final float patternHeight = pattern.height * baseScale * values[Matrix.MSCALE_Y];
        if (patternWidth == 0 || patternHeight == 0)
        {
            Logger.logText("PatternView", "checkDrawMatrix 0 size:");
            return;
        }

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        int minX, maxX, minY, maxY;

        if (cx > patternWidth)
        {
            maxX = (int) (getWidth() - patternWidth);
            minX = 0;
        }
        else
        {
            maxX = cx;
            minX = (int) (getWidth() - patternWidth) - maxX;
        }

        if (cy > patternHeight)
        {
            maxY = (int) (getHeight() - patternHeight);
            minY = 0;
        }
        else
        {
            maxY = cy;
            minY = (int)(getHeight() - patternHeight) - maxY;
        }

        values[Matrix.MTRANS_X] = Math.max(minX, Math.min(maxX, tx));
        values[Matrix.MTRANS_Y] = Math.max(minY, Math.min(maxY, ty));
        matrix.setValues(values);
    }

    public Pattern getPattern()
    {
        return pattern;
    }

	/**
	 * The first selected material stands for the selection; the result is null when none is
	 * selected. Requires renderer.
	 */
	public Material getSelectedMaterial()
	{
        Material result = null;
        if (renderer.selection.hasMaterials())
		{
			result = renderer.selection.materials[0];
		}
		return result;
	}

	public WorkMode getWorkMode()
	{
		return workMode;
	}

	/**
	 * Both axes are scaled by the same factor here, so the x scale alone gives the zoom.
	 */
	private float getDrawScale() {
		float[] values = new float[9];
		drawMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

    /**
     * Linear scan over all parking marks for an exact cell match.
     */
    public final boolean hasParkingMarkAt(int x, int y)
    {
        boolean changed = false;
        for (ParkingMark mark : pattern.parking.marks)
        {
            if (mark.x == x && mark.y == y)
            {
                changed = true;
                break;
            }
        }
        return changed;
    }

    /**
     * pattern.toggleParkingMark returns the mark it changed, or null. Only a non-null result with
     * createUndoAction set pushes an undo action, after the open group is flushed.
     */
    public final void toggleParkingMark(int x, int y, boolean createUndoAction)
    {
        Logger.log(4, "PatternView", "toggleParkingSing", x, y);
        ParkingMark mark = pattern.toggleParkingMark(x, y, renderer.selection);
        if (mark != null && createUndoAction)
        {
            ToggleParkingAction action = new ToggleParkingAction(this, mark);
            undoManager.flushGroup();
            undoManager.undoStack.push(action);
        }
        return;
    }

    /**
     * Converts screen pixels to fractional cell coordinates with the presenter's scale. Example:
     * translation -100, scale 20 and screenX 60 give (60 + 100) / 20 = 8.0, the left edge of
     * column 8. Requires renderer.
     */
    public final PointF screenToPattern(float screenX, float screenY)
    {
        final float[] matrixValues = new float[9];
        drawMatrix.getValues(matrixValues);
        final float tx = -matrixValues[Matrix.MTRANS_X];
        final float ty = -matrixValues[Matrix.MTRANS_Y];
        final float scale = renderer.scale;
        PointF patternPoint = new PointF((screenX + tx) / scale, (screenY + ty) / scale);
        return patternPoint;
    }

    /**
     * With isClosest true (drags), adds a plain outline point, and only near grid lines. With
     * false (taps), adds a base point with an undo action.
     */
    public final void addPointToSelection(float screenX, float screenY, boolean isClosest)
    {
        PointF patternPoint = screenToPattern(screenX, screenY);
        if (isClosest)
        {
            // Points more than 0.2 cell from a grid line in both axes are dropped.
            final boolean vertical = (Math.abs(Math.round(patternPoint.x) - patternPoint.x) > 0.2f);
            final boolean horisontal = (Math.abs(Math.round(patternPoint.y) - patternPoint.y) > 0.2f);
            if (vertical && horisontal)
            {
                return;
            }
        }
        Logger.log(3, "PatternView", "addPointToSelection", Math.round(patternPoint.x), Math.round(patternPoint.y), isClosest);

        // Points are rounded to the nearest intersection and clamped to 0..width and 0..height, so
        // the edge lines can be reached.
        final int finalX = Math.max(0, Math.min(pattern.width, Math.round(patternPoint.x)));
        final int finalY = Math.max(0, Math.min(pattern.height, Math.round(patternPoint.y)));
        if (!isClosest)
        {
            Selection activeSelection = renderer.selection;
            Logger.log(4, "Selection", "addBasePoint", finalX, finalY);
            Point newPoint = null;
            // A base point already at this spot is not added twice, and no undo action results.
            if (activeSelection.findBasePoint(finalX, finalY, 0) == null)
            {
                boolean wasLineMode = activeSelection.lineMode;
                // Line mode holds only while the second point is added to a selection whose
                // outline has at most one point. Leaving line mode reopens the shape and rebuilds
                // it.
                activeSelection.lineMode = activeSelection.basePoints.length == 1 && activeSelection.outline.length <= 1;
                if (!activeSelection.lineMode && wasLineMode)
                {
                    activeSelection.closed = false;
                    activeSelection.rebuild();
                }
                newPoint = activeSelection.addPoint(finalX, finalY);
                if (newPoint != null)
                {
                    // The clone, not the point returned by addPoint, goes into basePoints and the
                    // undo action.
                    newPoint = newPoint.clone();
                    activeSelection.basePoints = ArrayUtils.add(activeSelection.basePoints, newPoint);
                    if (activeSelection.outline.length <= 1)
                    {
                        activeSelection.rebuild();
                    }
                }
            }
            if (newPoint != null)
            {
                AddBasePointAction action = new AddBasePointAction(this, newPoint);
                undoManager.flushGroup();
                undoManager.undoStack.push(action);
            }
        }
        else
        {
            renderer.selection.addPoint(finalX, finalY);
        }

        ViewCompat.postInvalidateOnAnimation(this);
    }

    public final void removeSelectionPoint(Point point)
    {
        Selection selection = renderer.selection;
        // A point not found among the base points changes nothing except the redraw. After a
        // removal, line mode is on exactly when two base points remain.
        int index = ArrayUtils.indexOf(selection.basePoints, point);
        if (index >= 0)
        {
            selection.basePoints = ArrayUtils.remove(selection.basePoints, index);
            selection.lineMode = selection.basePoints.length == 2;
            selection.rebuild();
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private Point getSelectionMovePoint(float screenX, float screenY, float screenRadius)
    {
        PointF patternPoint = screenToPattern(screenX, screenY);
        // Touches more than two cells outside the pattern return null.
        if (patternPoint.x < -2.0f || patternPoint.x > pattern.width + 2 || patternPoint.y < -2.0f || patternPoint.y > pattern.height + 2)
        {
            return null;
        }
        Point result = null;
        {
            final int finalX = Math.max(0, Math.min(pattern.width, Math.round(patternPoint.x)));
            final int finalY = Math.max(0, Math.min(pattern.height, Math.round(patternPoint.y)));
            // The screen radius is converted to whole cells. Example: 60 pixels at scale 20 give 3
            // cells.
            final int maxRadius = Math.round(screenRadius / renderer.scale);

            result = renderer.selection.findBasePoint(finalX, finalY, maxRadius);
            // With no base point nearby, the outline is searched from its end using half the
            // radius. A hit becomes a new base point inserted after the nearest earlier outline
            // point that is a base point, so it can be dragged, and an undo action is pushed. If
            // no earlier base point is found, null is returned.
            if (result == null)
            {
                // try with half radius and synthetic points
                Selection activeSelection = renderer.selection;
                int halfRadius = Math.round((screenRadius / 2) / renderer.scale);
                for (int i = activeSelection.outline.length - 1; i >= 0; i--)
                {
                    Point p = activeSelection.outline[i];
                    if (Math.abs(p.x - finalX) <= halfRadius && Math.abs(p.y - finalY) <= halfRadius)
                    {
                        result = new Point(p.x, p.y); // last synthetic point
                        for (int j = i; j >= 0; j--)
                        {
                            Point sp = activeSelection.outline[j];
                            Point selPoint = activeSelection.findBasePoint(sp.x, sp.y, 0);
                            if (selPoint != null)
                            {
                                int selPointIndex = ArrayUtils.indexOf(activeSelection.basePoints, selPoint);
                                activeSelection.basePoints = ArrayUtils.add(activeSelection.basePoints, selPointIndex + 1, result);
                                activeSelection.lineMode = activeSelection.basePoints.length == 2;
                                activeSelection.version++;
                                AddBasePointAction action = new AddBasePointAction(this, result);
                                undoManager.flushGroup();
                                undoManager.undoStack.push(action);
                                return result;
                            }
                        }
                        return null;
                    }
                }
            }
        }
        return result;
    }

    private Point getSelectionDragPoint(float screenX, float screenY)
    {
        PointF patternPoint = screenToPattern(screenX, screenY);
        Logger.log(3, "PatternView", "getSelectionDragPoint", Math.round(patternPoint.x), Math.round(patternPoint.y));

        final int finalX = Math.round(patternPoint.x);
        final int finalY = Math.round(patternPoint.y);
        Selection activeSelection = renderer.selection;
        // A drag anchor exists only inside a closed selection, at the rounded cell under the
        // finger.
        Point result = activeSelection.closed && activeSelection.containsPoint(finalX, finalY) ? new Point(finalX, finalY) : null;
        return result;
    }

    public final void completeStitchAtPos(float x, float y, boolean isCompleted)
    {
        Logger.log(5, "PatternView", "completeStitchAtPos", x, y);

        PointF patternPoint = screenToPattern(x, y);
        CrossStitch stitch = pattern.findStitchAt(patternPoint);
        // Changes one visible stitch only when its state differs and, with an active selection,
        // the selection contains it. A parking mark on the cell is toggled first, with its own
        // undo action.
        if (stitch != null && isStitchEnabled(stitch) && stitch.completed != isCompleted)
        {
            if (!renderer.selection.isActive() || renderer.selection.containsElement(stitch))
            {
                if (hasParkingMarkAt(stitch.x, stitch.y))
                {
                    toggleParkingMark(stitch.x, stitch.y, true);
                }
                stitch.setCompleted(isCompleted);
                undoManager.addChange(stitch, isCompleted);
                renderer.updateStitch(stitch);
                ViewCompat.postInvalidateOnAnimation(this);
                callback.onStitchesChanged(true);
                hasEdits = true;
            }
        }
    }

    public final void completeStitchesAlongLine(float screenX1, float screenY1, float screenX2, float screenY2, boolean isCompleted)
    {
        Logger.log(5, "PatternView", "completeStitchAtLine", screenX1, screenY1, screenX2, screenY2);

        PointF startPoint = screenToPattern(screenX1, screenY1);
        PointF endPoint = screenToPattern(screenX2, screenY2);

        // stitches whose bounds are crossed by the segment (Cohen-Sutherland clipping)
        ArrayList<CrossStitch> stitches = new ArrayList<>();
        float x1 = startPoint.x;
        float y1 = startPoint.y;
        float x2 = endPoint.x;
        float y2 = endPoint.y;
        // Only cells in the segment's bounding box are scanned, clamped to the pattern. Example:
        // from (2.5, 1.2) to (4.8, 1.4) scans columns 2 to 4 of row 1.
        int minCol = Math.max(0, x1 < x2 ? (int) x1 : (int) x2);
        int maxCol = Math.min(pattern.width - 1, x1 > x2 ? (int) x1 : (int) x2);
        int minRow = Math.max(0, y1 < y2 ? (int) y1 : (int) y2);
        int maxRow = Math.min(pattern.height - 1, y1 > y2 ? (int) y1 : (int) y2);
        for (int col = minCol; col <= maxCol; col++)
        {
            for (int row = minRow; row <= maxRow; row++)
            {
                CrossStitch[] cellStitches = pattern.getStitchesAt(col, row);
                if (cellStitches == null)
                {
                    continue;
                }
                for (CrossStitch cellStitch : cellStitches)
                {
                    // Bounds are computed once per stitch and cached on it.
                    if (cellStitch.bounds == null)
                    {
                        cellStitch.bounds = new RectF(cellStitch.getLeft(), cellStitch.getTop(),
                                cellStitch.getWidth() + cellStitch.getLeft(), cellStitch.getHeight() + cellStitch.getTop());
                    }
                    RectF bounds = cellStitch.bounds;
                    float sx = x1;
                    float sy = y1;
                    float ex = x2;
                    float ey = y2;
                    byte startCode = GeometryUtils.outCode(bounds, sx, sy);
                    byte endCode = GeometryUtils.outCode(bounds, ex, ey);
                    boolean crosses;
                    // Accepts when both ends lie inside and rejects when both lie outside on the
                    // same side. Otherwise the outside end is moved onto the boundary it crosses
                    // (bit 8 top, 4 bottom, 2 right, 1 left, as used here) and its code is
                    // recomputed.
                    while (true)
                    {
                        if ((startCode | endCode) == 0)
                        {
                            crosses = true;
                            break;
                        }
                        if ((startCode & endCode) != 0)
                        {
                            crosses = false;
                            break;
                        }
                        byte code = startCode != 0 ? startCode : endCode;
                        float nx;
                        float ny;
                        if ((code & 8) != 0)
                        {
                            ny = bounds.top;
                            nx = (ny - sy) * (ex - sx) / (ey - sy) + sx;
                        }
                        else if ((code & 4) != 0)
                        {
                            ny = bounds.bottom;
                            nx = (ny - sy) * (ex - sx) / (ey - sy) + sx;
                        }
                        else if ((code & 2) != 0)
                        {
                            nx = bounds.right;
                            ny = (nx - sx) * (ey - sy) / (ex - sx) + sy;
                        }
                        else if ((code & 1) != 0)
                        {
                            nx = bounds.left;
                            ny = (nx - sx) * (ey - sy) / (ex - sx) + sy;
                        }
                        else
                        {
                            ny = Float.NaN;
                            nx = Float.NaN;
                        }
                        if (code == startCode)
                        {
                            startCode = GeometryUtils.outCode(bounds, nx, ny);
                            sx = nx;
                            sy = ny;
                        }
                        else
                        {
                            endCode = GeometryUtils.outCode(bounds, nx, ny);
                            ex = nx;
                            ey = ny;
                        }
                    }
                    if (crosses)
                    {
                        stitches.add(cellStitch);
                    }
                }
            }
        }
        boolean changed = stitches.size() > 0;
        if (changed)
        {
            // Changes go into one group sized by the candidate count, so each stroke segment
            // undoes as one step. Hidden, unchanged or out-of-selection stitches are skipped
            // inside it.
            undoManager.currentGroup = new UndoGroup(stitches.size(), isCompleted);

            for (CrossStitch stitch : stitches)
            {
                if (isStitchEnabled(stitch) && stitch.completed != isCompleted)
                {
                    if (!renderer.selection.isActive() || renderer.selection.containsElement(stitch))
                    {
                        if (hasParkingMarkAt(stitch.x, stitch.y))
                        {
                            toggleParkingMark(stitch.x, stitch.y, true);
                        }
                        stitch.setCompleted(isCompleted);
                        undoManager.addChange(stitch, isCompleted);
                        renderer.updateStitch(stitch);
                    }
                }
            }
            undoManager.flushGroup();

            CrossStitch stitch = (stitches.size() > 0 && isCompleted) ? stitches.get(stitches.size() - 1) : null;
        }
        if (changed)
        {
            ViewCompat.postInvalidateOnAnimation(this);
            callback.onStitchesChanged(false);
            hasEdits = true;
        }
    }

    public final void toggleElementsAtPos(float x, float y, boolean isCompleted)
    {
        PointF patternPoint = screenToPattern(x, y);
        boolean changed = false;

        {
            // Looks at back stitches, beads and backstitch usages near the point. Each kind is
            // filtered by its own visibility setting and changed only when its state differs.
            ArrayList<BackStitch> stitches = pattern.findBackStitchesAt(patternPoint, hitRadius);
            if (stitches.size() > 0)
            {
                for (BackStitch  stitch : stitches)
                {
                    if (pattern.settings.showBackStitches && stitch.completed != isCompleted)
                    {
                        changed = true;
                        if (renderer.selection.isActive() && !renderer.selection.containsElement(stitch))
                        {
                            return;
                        }
                        stitch.setCompleted(isCompleted);
                        undoManager.addChange(stitch, isCompleted);
                    }
                }
            }
        }
        {
            ArrayList<Bead> beadUsages = pattern.findBeadsAt(patternPoint, hitRadius);
            if (beadUsages.size() > 0)
            {
                for (Bead bead : beadUsages)
                {
                    if (isElementEnabled(bead) && bead.completed != isCompleted)
                    {
                        changed = true;
                        if (renderer.selection.isActive() && !renderer.selection.containsElement(bead))
                        {
                            return;
                        }
                        bead.setCompleted(isCompleted);
                        undoManager.addChange(bead, isCompleted);
                    }
                }
            }
        }
        {
            ArrayList<BackstitchUsage> stitches = pattern.findBackstitchUsagesAt(patternPoint, hitRadius);
            if (stitches.size() > 0)
            {
                for (BackstitchUsage backstitchUsage : stitches)
                {
                    if (pattern.settings.showBackstitchUsages && backstitchUsage.completed != isCompleted)
                    {
                        changed = true;
                        if (renderer.selection.isActive() && !renderer.selection.containsElement(backstitchUsage))
                        {
                            return;
                        }
                        backstitchUsage.setCompleted(isCompleted);
                        undoManager.addChange(backstitchUsage, isCompleted);
                    }
                }
            }
        }
        if (changed)
        {
            PatternPresenter.Layer layer = renderer.stitchLayer;
            // Unlike cross stitches, these elements are refreshed by re-rendering the whole stitch
            // layer over its bounds with a clone of the selection.
            renderer.renderLayer(layer, layer.bounds, renderer.scale, renderer.selection.clone(), null, true, false, renderer.pattern.settings.renderMode);
            ViewCompat.postInvalidateOnAnimation(this);
            callback.onStitchesChanged(true);
            hasEdits = true;
        }
    }

	public final void toggleBackStitchesAlongLine(float screenX1, float screenY1, float screenX2, float screenY2, boolean isCompleted)
	{
        PointF startPoint = screenToPattern(screenX1, screenY1);
        PointF endPoint = screenToPattern(screenX2, screenY2);

        // back stitch ends use doubled pattern coordinates
        PointF lineStart = new PointF(startPoint.x * 2.0f, startPoint.y * 2.0f);
        PointF lineEnd = new PointF(endPoint.x * 2.0f, endPoint.y * 2.0f);
        ArrayList<BackStitch> backStitches = new ArrayList<>();
        for (int i = 0; i < pattern.backStitches.length; i++)
        {
            BackStitch candidate = pattern.backStitches[i];
            PointF from = candidate.start;
            PointF to = candidate.end;
            // Orientation test: the segments cross when each straddles the other's line, or when a
            // collinear end lies on the other segment.
            int o1 = GeometryUtils.orientation(from, to, lineStart);
            int o2 = GeometryUtils.orientation(from, to, lineEnd);
            int o3 = GeometryUtils.orientation(lineStart, lineEnd, from);
            int o4 = GeometryUtils.orientation(lineStart, lineEnd, to);
            boolean intersects = o1 != o2 && o3 != o4
                    || o1 == 0 && GeometryUtils.onSegment(from, lineStart, to)
                    || o2 == 0 && GeometryUtils.onSegment(from, lineEnd, to)
                    || o3 == 0 && GeometryUtils.onSegment(lineStart, from, lineEnd)
                    || o4 == 0 && GeometryUtils.onSegment(lineStart, to, lineEnd);
            // A back stitch near the stroke's end point also counts. 0.3 doubled units is 0.15
            // cell.
            if (intersects || GeometryUtils.distanceToSegment(lineEnd, candidate.start, candidate.end) < 0.3f)
            {
                backStitches.add(candidate);
            }
        }
        boolean changed = backStitches.size() > 0;
        if (changed)
        {
            // One undo group for the segment. Stitches outside an active selection are skipped but
            // still counted in the group size.
            undoManager.currentGroup = new UndoGroup(backStitches.size(), isCompleted);
            for (BackStitch backstitchUsage : backStitches)
            {
                if (pattern.settings.showBackStitches && backstitchUsage.completed != isCompleted)
                {
                    if (renderer.selection.isActive() && !renderer.selection.containsElement(backstitchUsage))
                    {
                        continue;
                    }
                    backstitchUsage.setCompleted(isCompleted);
                    undoManager.addChange(backstitchUsage, isCompleted);
                }
            }
            undoManager.flushGroup();
        }
        {
            // Beads are checked only at the stroke's two ends, not along it.
            ArrayList<Bead> beadUsages = pattern.findBeadsAt(startPoint, hitRadius);
            beadUsages.addAll(pattern.findBeadsAt(endPoint, hitRadius));
            if (beadUsages.size() > 0)
            {
                for (Bead beadUsage : beadUsages)
                {
                    if (isElementEnabled(beadUsage) && beadUsage.completed != isCompleted)
                    {
                        changed = true;
                        if (renderer.selection.isActive() && !renderer.selection.containsElement(beadUsage))
                        {
                            return;
                        }
                        beadUsage.setCompleted(isCompleted);
                        undoManager.addChange(beadUsage, isCompleted);
                    }
                }
            }
        }
        if (changed)
        {
            PatternPresenter.Layer layer = renderer.stitchLayer;
            renderer.renderLayer(layer, layer.bounds, renderer.scale, renderer.selection.clone(), null, true, false, renderer.pattern.settings.renderMode);
            ViewCompat.postInvalidateOnAnimation(this);
            callback.onStitchesChanged(false);
            hasEdits = true;
        }
	}

	public final void clearSelection()
	{
		Logger.log(3, "PatternView", "clearSelection");

        // Point and earlier clear actions are dropped from the undo stack and replaced by one
        // ClearSelectionAction built from the view's selection field. The presenter's selection is
        // then emptied, disabled, opened and taken out of line mode.
        undoManager.removeActions(AddBasePointAction.class);
        undoManager.removeActions(ClearSelectionAction.class);
        ClearSelectionAction action = new ClearSelectionAction(this, selection);
        undoManager.flushGroup();
        undoManager.undoStack.push(action);

        Selection activeSelection = renderer.selection;
        activeSelection.outline = new Point[0];
        activeSelection.basePoints = new Point[0];
        activeSelection.update();
        activeSelection.reset();
        activeSelection.enabled = false;
        activeSelection.closed = false;
        activeSelection.lineMode = false;
		refreshPattern(true, true);
        ViewCompat.postInvalidateOnAnimation(this);
	}

	public final void initPattern(int widthPixels, int heightPixels)
	{
        Logger.logValues("PatternView", "initPattern", widthPixels, heightPixels);

        // Example: a 1080 x 1920 view and a 100 x 150 pattern give baseScale 1080 / 100 = 10.8
        // pixels per cell. At 3 pixels per dp, minScale = min(1, 3 / 10.8) = 0.28 and maxScale =
        // max(1, 450 / 10.8) = 41.7, so a cell ranges from 1 dp to 150 dp on screen.
        baseScale = Math.min((float) widthPixels, (float) heightPixels) / Math.min(pattern.width, pattern.height);
        minScale = Math.min(1.0f, (float)DialogUtils.dpToPx(1) / baseScale);
        maxScale = Math.max(1.0f, (float)DialogUtils.dpToPx(150) / baseScale);

		// Only an identity matrix, meaning nothing was restored, is centered; a restored matrix
		// keeps its position.
		if (drawMatrix.isIdentity()) {
            final float patternWidth = pattern.width * baseScale;
            final float patternHeight = pattern.height * baseScale;
            drawMatrix.postTranslate((widthPixels - patternWidth) / 2, (heightPixels - patternHeight) / 2);
		}
        // A new presenter is built on every call, from the current pattern, selection field and
        // draw matrix, and rendered fully before the callback fires.
        renderer = new PatternPresenter(pattern, selection, baseScale, new RectF(0, 0, widthPixels, heightPixels), drawMatrix, this, AppPrefs.prefs.getBoolean("pref_light_theme", false));
        renderer.update(new MatrixTransform(drawMatrix), baseScale, true, false);
        callback.onPatternInitialized();
	}

	private float getPatternHeight()
	{
		return pattern.height * baseScale * getDrawScale();
	}

	private float getPatternWidth()
	{
		return pattern.width * baseScale * getDrawScale();
	}

	public void setDrawMatrix(float[] matrix) {
		// An all-zero array means no stored matrix, so drawMatrix becomes a fresh identity that
		// initPattern later centers. Otherwise the skew and perspective entries are forced to 0
		// and 1 in the caller's array, keeping only scale and translation. The result is then
		// clamped, which needs pattern to be set.
		boolean identity = true;
		for (int i = 0; i < matrix.length; i++)
		{
			if (matrix[i] != 0)
			{
				identity = false;
				break;
			}
		}

		matrix[1] = 0;
		matrix[3] = 0;
		matrix[6] = 0;
		matrix[7] = 0;
		matrix[8] = 1;
		if (identity)
		{
			drawMatrix = new Matrix();
		}
		else
		{
			drawMatrix.setValues(matrix);
            constrainDrawMatrix(drawMatrix);
		}
	}

	public Matrix getDrawMatrix()
	{
		return drawMatrix;
	}

	public void setAllSelectedElementsCompleted(boolean isCompleted)
	{
        // Applies to every visible back stitch, bead, special bead and backstitch usage, limited
        // to the selection when one is active. All changes share one undo group, sized to the
        // total count of the four arrays.
        final int edges = pattern.backStitches.length + pattern.beads.length + pattern.specialBeads.length + pattern.backstitchUsages.length;
        undoManager.currentGroup = new UndoGroup(edges, isCompleted);
        boolean useSelection = renderer.selection.isActive();
        for (BackStitch  stitch : pattern.backStitches)
        {
            if (pattern.settings.showBackStitches)
            {
                if (!useSelection || renderer.selection.containsElement(stitch))
                {
                    if (stitch.completed != isCompleted)
                    {
                        stitch.setCompleted(isCompleted);
                        undoManager.addChange(stitch, isCompleted);
                    }
                }
            }
        }
        for (Bead stitch : pattern.beads)
        {
            if (isElementEnabled(stitch))
            {
                if (!useSelection || renderer.selection.containsElement(stitch))
                {
                    if (stitch.completed != isCompleted)
                    {
                        stitch.setCompleted(isCompleted);
                        undoManager.addChange(stitch, isCompleted);
                    }
                }
            }
        }
        for (Bead bead : pattern.specialBeads)
        {
            if (isElementEnabled(bead))
            {
                if (!useSelection || renderer.selection.containsElement(bead))
                {
                    if (bead.completed != isCompleted)
                    {
                        bead.setCompleted(isCompleted);
                        undoManager.addChange(bead, isCompleted);
                    }
                }
            }
        }
        for (BackstitchUsage bs : pattern.backstitchUsages)
        {
            if (pattern.settings.showBackstitchUsages)
            {
                if (!useSelection || renderer.selection.containsElement(bs))
                {
                    if (bs.completed != isCompleted)
                    {
                        bs.setCompleted(isCompleted);
                        undoManager.addChange(bs, isCompleted);
                    }
                }
            }
        }
        undoManager.flushGroup();
        callback.onStitchesChanged(true);
        refreshPattern(true, true);
	}

	public void setAllSelectedStitchCompleted(boolean isCompleted)
	{
        // Parking marks in scope are toggled first, each with its own undo action. Then visible
        // stitches change in one group sized to the whole stitch array.
        boolean useSelection = renderer.selection.isActive();
        for (ParkingMark mark : pattern.parking.marks)
        {
            if (!useSelection || renderer.selection.containsMark(mark))
            {
                toggleParkingMark(mark.x, mark.y, true);
            }
        }
        final int edges = pattern.stitches.length;
        undoManager.currentGroup = new UndoGroup(edges, isCompleted);
        for (CrossStitch stitch : pattern.stitches)
        {
            if (isStitchEnabled(stitch))
            {
                if (!useSelection || renderer.selection.containsElement(stitch))
                {
                    if (stitch.completed != isCompleted)
                    {
                        stitch.setCompleted(isCompleted);
                        undoManager.addChange(stitch, isCompleted);
                    }
                }
            }
        }
        undoManager.flushGroup();
        callback.onStitchesChanged(true);
        refreshPattern(true, true);
	}

	public final void refreshPattern(boolean redrawFull, boolean redrawAsync)
	{
		// Does nothing before a pattern or presenter exists. It passes the effective pixels per
		// cell: baseScale times the zoom.
		if (pattern == null) {
			return;
		}
		if (renderer != null)
        {
            renderer.update(null, baseScale * getDrawScale(), redrawFull, redrawAsync);
        }
	}

	public void setSelectionEnabled(boolean selectionEnabled)
	{
		// Flips whether the presenter's selection is enabled and re-renders asynchronously.
		renderer.selection.enabled = selectionEnabled;
        refreshPattern(false, true);
        ViewCompat.postInvalidateOnAnimation(this);
	}

    @Subscribe
    public void onEvent(RefreshEvent event)
    {
        // A full event re-renders. Otherwise the view only redraws its existing bitmaps through
        // postInvalidate, which may be called off the UI thread.
        if (event.full)
        {
            refreshPattern(true, true);
        }
        else
        {
            postInvalidate();
        }
    }

    @Subscribe
    public void onEvent(PatternResetEvent event)
    {
        // Resets the presenter, then re-renders everything.
        renderer.reset();
        refreshPattern(true, true);
    }

    @Subscribe
    public void onEvent(SelectionClearEvent event)
    {
        // Rebuilds the presenter's layers before a full re-render and a redraw.
        renderer.rebuildLayers();
        refreshPattern(true, true);
        postInvalidate();
    }

    @Subscribe
    public void onEvent(MaterialSelectEvent event)
    {
        // event.toggle selects toggle behaviour in selectMaterial.
        selectMaterial(pattern.findMaterial(event.materialId), true, event.toggle);
    }

    public final void selectMaterial(Material material, boolean switchToDrawMode, boolean useSelection)
    {
        // Reselecting the current material does nothing unless it is a toggle. Nothing is done
        // while renderer is null.
        if (renderer == null || (material == getSelectedMaterial() && !useSelection))
        {
            return;
        }

        if (switchToDrawMode)
        {
            Material oldMat = getSelectedMaterial();
            undoManager.flushGroup();
            undoManager.undoStack.push(new SelectMaterialAction(this, oldMat));
        }
        Selection activeSelection = renderer.selection;
        if (material != null)
        {
            if (useSelection)
            {
                int index = ArrayUtils.indexOf(activeSelection.materials, material);
                if (index >= 0)
                {
                    activeSelection.materials = ArrayUtils.remove(activeSelection.materials, index);
                }
                else
                {
                    Material[] current = activeSelection.materials;
                    // A material whose name matches the first selected one (case-insensitive, with
                    // that first one not a blend) joins the selection. Otherwise the selection is
                    // replaced by the material plus every other non-blend pattern material with
                    // the same name. Example: with 310 selected, toggling another 310 adds it,
                    // while toggling 321 replaces the set with all materials named 321.
                    if (current.length > 0 && !current[0].isBlend() && current[0].name.equalsIgnoreCase(material.name))
                    {
                        activeSelection.materials = ArrayUtils.add(activeSelection.materials, material);
                    }
                    else
                    {
                        // select the material together with all its namesakes
                        ArrayList<Material> group = new ArrayList<>();
                        group.add(material);
                        for (Material other : activeSelection.pattern.materials)
                        {
                            if (other != material && !other.isBlend() && other.name.equalsIgnoreCase(material.name))
                            {
                                group.add(other);
                            }
                        }
                        activeSelection.materials = group.toArray(new Material[0]);
                    }
                }
            }
            else
            {
                activeSelection.materials = new Material[] { material };
            }
        }
        else
        {
            activeSelection.materials = new Material[0];
        }
        // The presenter rebuilds its selection data, then re-renders fully and asynchronously at
        // its current scale before the callback runs.
        renderer.updateSelection();
        renderer.update(null, renderer.scale, true, true);

        callback.onMaterialSelected();
    }
}
