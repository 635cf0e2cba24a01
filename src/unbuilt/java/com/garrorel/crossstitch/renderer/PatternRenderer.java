/*
 * Renders a cross-stitch pattern onto Android canvases through two cached layers. One is a
 * whole-pattern background bitmap at a reduced stitch size. The other is a viewport-sized render
 * buffer rebuilt at the current zoom on a render executor. Each RenderBuffer has a back bitmap for
 * cell stitches, a front bitmap for back stitches, specialty stitches, knots and beads, and a
 * selected bitmap for the highlighted subset, and drawPattern fills them in one pass. update and
 * updateBackground queue rebuilds, then post updateRunnable so the target view is invalidated.
 * draw composites background, buffer, grid, selection outline and rulers under the shared
 * drawMatrix. Bitmaps come round-robin from fixed pools, so a bitmap is reused once its pool
 * wraps.
 */
package com.garrorel.crossstitch.renderer;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.garrorel.base.LogHelper;
import com.garrorel.crossstitch.AppConfig;
import com.garrorel.crossstitch.AppExecutors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.Prefs;
import com.garrorel.crossstitch.data.CrossStitchPattern;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stitch.BackStitch;
import com.garrorel.crossstitch.data.stitch.CurvedStitch;
import com.garrorel.crossstitch.data.stitch.Node;
import com.garrorel.crossstitch.data.stitch.SpecialStitch;
import com.garrorel.crossstitch.data.stitch.Stitch;
import com.garrorel.crossstitch.data.stitch.StitchType;
import com.garrorel.crossstitch.selection.Point;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.views.PatternView;
import com.garrorel.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields such as renderBuffer, backgroundBuffer, lastX and lastY are assigned inside executor
 * tasks and read by draw on whichever thread calls it; only the background pool is guarded by a
 * lock.
 */
public class PatternRenderer {

    private static final String TAG = "PatternRenderer";
    /**
     * The constructor runs this many iterations and adds three bitmaps in each, so the viewport
     * pool holds 9 bitmaps; rebuildBuffer takes three per buffer, so three consecutive buffers use
     * distinct bitmaps before the pool wraps.
     */
    private static final int CACHE_BITMAP_COUNT = 3;
    /**
     * Low-resolution rendering uses 1024 px limits instead of 2048.
     * Prefs is read once when the class loads.
     */
    private static final int CACHE_BG_BITMAP_COUNT = 4;
    /**
     * Only used as the starting value of bufferWidth and bufferHeight; the constructor replaces
     * both with the view size whenever viewRect and the matrix are given.
     */
    private static final int BACK_BUFFER_MAX_SIZE = Prefs.getPrefs().getBoolean("pref_low_res_rendering", false) ? 1024 : 2048;
    /**
     * Caps the background bitmap's longer side; createBgBuffer divides it by the pattern's longer
     * dimension, so a 400-stitch-wide pattern gets 2048 / 400 = 5.12 px per stitch.
     */
    private static final int BACK_BG_BUFFER_MAX_SIZE = Prefs.getPrefs().getBoolean("pref_low_res_rendering", false) ? 1024 : 2048;

    private CrossStitchPattern pattern;
    /**
     * Screen stitch size in px below which drawGrid and drawRulers thin out their lines and
     * labels, and above which scheme-mode back stitches get a dark outline.
     */
    private float minGridDrawSize = AppUtils.dpToPxFloat(7);
    /**
     * At or below this stitch size, symbols, counters and selection outlines are all suppressed
     * through PatternRendererConfig.
     */
    private float minSymbolsDrawSize = AppUtils.dpToPxFloat(7);
    /**
     * The blurred shadow under realistic stitches is only created when the stitch size exceeds
     * this, since it would be invisible at smaller sizes.
     */
    private float minShadowSize = AppUtils.dpToPxFloat(2);
    private float outlineWidth = AppUtils.dpToPxFloat(2);
    private float outlineWidthContrast = AppUtils.dpToPxFloat(2);
    /**
     * gridWidth1 stays at 1 px; the other widths are overwritten from AppConfig by updateColors,
     * which the constructor calls.
     */
    private float gridWidth1 = 1, gridWidth5 = AppUtils.dpToPxFloat(2.5f), gridWidth10 = AppUtils.dpToPxFloat(2.5f), gridWidth100 = AppUtils.dpToPxFloat(4);
    private float gridCrossWidth = AppUtils.dpToPxFloat(4);
    private Paint bufferPaint;
    /**
     * Used only to copy the front layer into the selected layer at reduced alpha when a selection
     * exists.
     */
    private Paint selectionBitmap = new Paint();
    private Paint gridPaint;
    private Paint grid5x5Paint;
    private Paint gridCrossPaint;
    private Paint rulerPaint;
    private Paint rulerTextPaint;
    private Paint centerLinePaint;
    private Paint selectionLinePaint;
    private Paint selectionBasePointsPaint;
    private Paint fabricPaint;
    private Paint textPaint;
    private Paint infoPaint, infoStroke;
    private Paint dotsPaint;
    private Paint fillPaint;
    /**
     * Indexed by material id rather than position in pattern.materials, so every id must be below
     * the number of materials; each entry is the UTF-16 chars of the symbol code point, ready for
     * Canvas.drawText.
     */
    private char[][] symbolsFullStitchCache;
    private char[][] symbolsHalfStitchCache;
    /**
     * Holds the digits of 0 through twice the larger pattern dimension, so ruler numbers offset by
     * rulerXShift or rulerYShift can still be looked up; e.g. a 100 x 60 pattern caches "0" to
     * "200".
     */
    private char[][] rulerValuesCache;
    private RectF viewRect;
    /**
     * Shared view matrix; its translation and scale, combined with initialStitchSize, map pattern
     * pixels to screen pixels for every layer.
     */
    private Matrix drawMatrix;
    /**
     * Stitch size in px at matrix scale 1; the on-screen stitch size is always initialStitchSize
     * times the matrix scale.
     */
    private float initialStitchSize;
    /**
     * Thread thickness relative to 18-count fabric, e.g. 14 stitches per inch gives 14 / 18 ≈
     * 0.78, which narrows strands, fabric dots and blur radii in the realistic style.
     */
    float fabricSizeScale = 1;

    /**
     * renderBuffer covers only the viewport at the current zoom; backgroundBuffer covers the whole
     * pattern at bgStitchSize and is drawn underneath it.
     */
    private RenderBuffer renderBuffer, backgroundBuffer;
    private Selection selection;
    private DrawStyle drawStyle = DrawStyle.Scheme;
    private float currentStitchSize = 10;
    /**
     * Size in px of every viewport bitmap and of the area rebuildBuffer and gerDrawRegion cover.
     */
    int bufferWidth = BACK_BUFFER_MAX_SIZE, bufferHeight = BACK_BUFFER_MAX_SIZE;
    View targetView;
    List<Bitmap> cachedBitmaps = new ArrayList<>();
    List<Bitmap> cachedBackgrounds = new ArrayList<>();
    /**
     * Round-robin cursors into the two bitmap pools; getCachedBitmap and getCachedBgBitmap wrap
     * them to 0 at the pool size.
     */
    int currentBitmap = 0;
    int currentBgBitmap = 0;
    /**
     * Alpha for the unselected back layer while a selection exists; the BackStitch style uses the
     * higher value so cell stitches stay more visible behind highlighted back stitches.
     */
    private int unselectedAlpha = 100;
    private int unselectedAlphaInBackStitch = 130;
    private int strokeAlpha = 150;
    /**
     * Alpha for the two thin lines that show each strand colour of a blended material in the
     * realistic style.
     */
    int blendAlpha = 255;
    int backgroundColor = AppConfig.backgroundDarkColor;
    /**
     * Buffer offset of the last rebuild; rebuildBuffer compares against it to drop repeated
     * requests for the same position and size.
     */
    float lastX, lastY;
    float bgStitchSize;
    /**
     * Becomes true after the first drawPattern finishes and is never reset.
     */
    private boolean ready = false;
    long bufferDrawTime;
    long frameDrawTime;
    private SelectionPointsCache selectionPointsCache = new SelectionPointsCache();
    /**
     * Resolved fabric colour, set by updateColors; drawRenderBuffer and drawBackground swap
     * fabricPaint between it and the selection background colour every frame.
     */
    int fabricColor = 0;
    /**
     * Reused by drawHalfStitch for its per-cell clip so no RectF is allocated per stitch.
     */
    RectF stitchClipRect = new RectF();

    public boolean isReady() {
        return ready;
    }

    /**
     * Pushes theme colours and widths from AppConfig into the paints; it needs the paints from the
     * constructor and a pattern with settings, and it does not invalidate the view by itself.
     */
    public void updateColors() {
        gridPaint.setColor(AppConfig.gridColor);
        grid5x5Paint.setColor(AppConfig.grid5x5LineColor);
        gridCrossPaint.setColor(AppConfig.gridCrossColor);

        rulerPaint.setColor(AppConfig.rulerColor);
        centerLinePaint.setColor(AppConfig.gridCenterLineColor);
        selectionLinePaint.setColor(AppConfig.selectionColor);
        selectionBasePointsPaint.setColor(AppConfig.selectionColor);

        // A customFabricColor of 0 means none was chosen, so the fabric's own colour is used.
        fabricColor = pattern.settings.customFabricColor == 0 ? pattern.fabric.color : pattern.settings.customFabricColor;
        fabricPaint.setColor(fabricColor);

        gridWidth5 = AppUtils.dpToPxFloat(AppConfig.gridWidth5);
        gridWidth10 = AppUtils.dpToPxFloat(AppConfig.gridWidth10);
        gridWidth100 = AppUtils.dpToPxFloat(AppConfig.gridWidth100);
        gridCrossWidth = AppUtils.dpToPxFloat(AppConfig.gridCrossWidth);
        selectionLinePaint.setStrokeWidth(AppUtils.dpToPxFloat(AppConfig.selectionLineWidth));
        gridCrossPaint.setStrokeWidth(gridCrossWidth);
    }

    /**
     * Stitches draws threads with shadows, fabric dots and blends; Scheme draws flat cells with
     * grid, symbols and rulers; BackStitch renders like Scheme but raises unselected alphas and
     * keeps material colours for completed stitches.
     */
    public enum DrawStyle {
        Stitches,
        Scheme,
        BackStitch
    }

    /**
     * viewRect and matrix may be null; then cachedBitmaps stays empty, so rebuildBuffer, which
     * takes its bitmaps from that pool, must not run. selection must be non-null because the
     * colour setup reads it.
     */
    public PatternRenderer(CrossStitchPattern pattern, Selection selection, float initialStitchSize, RectF viewRect, Matrix matrix, View targetView) {
        this.pattern = pattern;
        this.viewRect = viewRect;
        this.drawMatrix = matrix;
        this.initialStitchSize = initialStitchSize;
        this.targetView = targetView;
        this.selection = selection;
        // Example: a 14-count fabric gives fabricSizeScale ≈ 0.78, an 18-count one exactly 1.
        this.fabricSizeScale = pattern.fabric.stitchesPerInch / 18.0f;

        bufferPaint = new Paint();
        // No filtering or antialiasing when buffers are stretched, so a buffer shown at a zoom it
        // was not built for scales quickly with hard pixel edges until the rebuild arrives.
        bufferPaint.setFilterBitmap(false);
        bufferPaint.setAntiAlias(false);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);

        grid5x5Paint = new Paint();
        grid5x5Paint.setAntiAlias(true);

        gridCrossPaint = new Paint();
        gridCrossPaint.setColor(AppConfig.gridCrossColor);

        rulerPaint = new Paint();

        rulerTextPaint = new Paint();
        // Ruler digits take white or black, whichever contrasts with the ruler strip colour.
        rulerTextPaint.setColor(AppUtils.isColorDark(AppConfig.rulerColor) ? Color.WHITE : Color.BLACK);
        rulerTextPaint.setTextSize(AppUtils.dpToPx(17));
        rulerTextPaint.setAntiAlias(true);
        rulerTextPaint.setTextAlign(Paint.Align.CENTER);

        centerLinePaint = new Paint();
        centerLinePaint.setStrokeWidth(AppUtils.dpToPxFloat(5));

        selectionLinePaint = new Paint();
        selectionLinePaint.setStrokeCap(Paint.Cap.ROUND);

        selectionBasePointsPaint = new Paint();
        selectionBasePointsPaint.setStrokeCap(Paint.Cap.ROUND);
        selectionBasePointsPaint.setStrokeWidth(AppUtils.dpToPx(30));

        fabricPaint = new Paint();

        textPaint = new Paint();
        textPaint.setTextSize(AppUtils.dpToPx(20));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        infoPaint = new Paint();
        infoPaint.setAntiAlias(true);
        infoPaint.setColor(Color.WHITE);
        infoPaint.setTextAlign(Paint.Align.CENTER);

        infoStroke = new Paint();
        infoStroke.setAntiAlias(true);
        infoStroke.setColor(Color.WHITE);
        infoStroke.setStyle(Paint.Style.FILL);
        infoStroke.setTextAlign(Paint.Align.CENTER);
        // Blurred fill drawn as a soft halo behind the counter numbers so they stay readable over
        // stitches.
        infoStroke.setMaskFilter(new BlurMaskFilter(AppUtils.dpToPx(10), BlurMaskFilter.Blur.NORMAL));

        dotsPaint = new Paint();
        dotsPaint.setAntiAlias(true);
        // Fabric holes are drawn as black points at alpha 50 with round caps, so each hole renders
        // as a small soft disc.
        setColor(dotsPaint, Color.BLACK, 50);
        dotsPaint.setStrokeCap(Paint.Cap.ROUND);
        dotsPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();

        // Both caches are sized by material count but filled by material id, so an id at or above
        // the count throws ArrayIndexOutOfBoundsException here.
        symbolsFullStitchCache = new char[pattern.materials.length][];
        symbolsHalfStitchCache = new char[pattern.materials.length][];
        for (int i = 0; i < pattern.materials.length; ++i) {
            symbolsFullStitchCache[pattern.materials[i].id] = Character.toChars(pattern.materials[i].symbols.getFullStitch());
            symbolsHalfStitchCache[pattern.materials[i].id] = Character.toChars(pattern.materials[i].symbols.getHalfStitch());
        }
        // Twice the larger dimension plus one leaves room for ruler numbers measured from a
        // shifted origin.
        rulerValuesCache = new char[Math.max(pattern.width, pattern.height) * 2 + 1][];
        for (int i = 0; i < rulerValuesCache.length; ++i) {
            rulerValuesCache[i] = String.valueOf(i).toCharArray();
        }

        // Background colour depends on the selected material, so it is resolved before the first
        // buffer is built.
        backgroundColor = updateBackgroundColor();
        updateColors();

        // Handed to every RenderRunnable and background task; postInvalidateOnAnimation may be
        // called from any thread and schedules a redraw on the next frame.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                ViewCompat.postInvalidateOnAnimation(targetView);
            }
        };

        // Sizing the buffers to the view makes each viewport bitmap exactly one screen, so a
        // buffer at the current zoom covers the view with no scaling.
        if (viewRect != null && drawMatrix != null) {
            bufferWidth = (int) viewRect.width();
            bufferHeight = (int) viewRect.height();
            updateBackground(false);

            // Allocates 9 full-screen ARGB_8888 bitmaps, e.g. 9 × 1080 × 2000 × 4 bytes ≈ 78 MB on
            // a 1080 × 2000 view.
            for(int i = 0; i < CACHE_BITMAP_COUNT; ++i) {
                cachedBitmaps.add(Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888));
                cachedBitmaps.add(Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888));
                cachedBitmaps.add(Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888));
            }
        }
    }

    /* Renders the pattern into a render buffer and posts a redraw */
    public class RenderRunnable implements Runnable {
        /**
         * Carries the position to render; when null, run builds one from the current drawMatrix,
         * so callers such as setSelectedMaterial render whatever position the view has when the
         * task runs.
         */
        RenderParams renderParams;
        float newStitchSize;
        public boolean force;
        Runnable updateRunnable;
        boolean updateBg;

        public RenderRunnable(RenderParams params, float size, boolean force, boolean updateBg, Runnable updateRunnable) {
            this.renderParams = params;
            this.newStitchSize = size;
            this.force = force;
            this.updateRunnable = updateRunnable;
            this.updateBg = updateBg;
        }

        @Override
        public void run() {
            if (renderParams == null) {
                renderParams = new RenderParams(drawMatrix);
            }

            // Recomputed here as well because the selected material can change between queuing and
            // running.
            updateBackgroundColor();
            // Always forces the rebuild, so repeated requests at the same position and size are
            // redrawn rather than skipped.
            RenderBuffer buffer = rebuildBuffer(renderParams, newStitchSize, selection.clone(), true);
            if (buffer != null) {
                renderBuffer = buffer;
                currentStitchSize = newStitchSize;
                // The new buffer is already assigned; the posted task then invalidates the view
                // and, when asked, queues a background rebuild from the handler's thread.
                MyApp.getContext().handler.post(() -> {
                    updateRunnable.run();
                    if (updateBg)
                        updateBackground(false);
                });
            }
        }

        @Override
        public String toString() {
            return "RenderRunnable " + newStitchSize + " " + force;
        }
    }

    /**
     * Holds up to three layered bitmaps for one rendered region, with x and y giving the region's
     * top-left in pattern pixels at stitchSize. Canvases are translated by -x and -y so callers
     * draw in pattern coordinates. When front or selected is null, that canvas aliases backCanvas,
     * so all layers land in one bitmap, which is how previews and background buffers collapse
     * layers.
     */
    private static class RenderBuffer {
        Bitmap backBuffer;
        Bitmap frontBuffer;
        Bitmap selectedBuffer;
        float x, y;
        float stitchSize;
        int backgroundColor;
        Rect renderRegion;
        Canvas backCanvas, frontCanvas, selectedCanvas;
        Selection selection;

        public RenderBuffer(Bitmap back, Bitmap front, Bitmap selected, float stitchSize, float x, float y, Rect region, int backgroundColor) {
            this.backBuffer = back;
            this.frontBuffer = front;
            this.selectedBuffer = selected;
            this.backgroundColor = backgroundColor;
            // Pooled bitmaps still hold an earlier frame, so each layer is wiped on construction.
            back.eraseColor(Color.TRANSPARENT);
            if (frontBuffer != null)
                frontBuffer.eraseColor(Color.TRANSPARENT);
            if (selectedBuffer != null)
                selectedBuffer.eraseColor(Color.TRANSPARENT);

            this.x = x;
            this.y = y;
            this.stitchSize = stitchSize;
            this.renderRegion = region;
            backCanvas = new Canvas(back);
            // Example: with x = 500, a stitch drawn at pattern pixel 520 lands at bitmap column
            // 20.
            backCanvas.translate(-x, -y);
            if (front != null) {
                frontCanvas = new Canvas(front);
                frontCanvas.translate(-x, -y);
            } else {
                frontCanvas = backCanvas;
            }
            if (selectedBuffer != null) {
                selectedCanvas = new Canvas(selected);
                selectedCanvas.translate(-x, -y);
            } else {
                selectedCanvas = backCanvas;
            }
        }

        /**
         * Checks back and selected only; updateBackground calls it under the pool lock so it never
         * draws into bitmaps that rebuildBitmapCache has recycled.
         */
        public boolean isRecycled() {
            return backBuffer == null || selectedBuffer == null || backBuffer.isRecycled() || selectedBuffer.isRecycled();
        }
    }

    /**
     * Wraps at the pool size, so with 9 bitmaps the tenth call returns index 0 again; with an
     * empty pool, get(0) throws IndexOutOfBoundsException.
     */
    private Bitmap getCachedBitmap() {
        if (currentBitmap == cachedBitmaps.size()) {
            currentBitmap = 0;
        }
        return cachedBitmaps.get(currentBitmap++);
    }

    /**
     * Background buffers take two bitmaps each from a pool of four, so consecutive background
     * buffers alternate between two disjoint pairs.
     */
    private Bitmap getCachedBgBitmap() {
        if (currentBgBitmap == cachedBackgrounds.size()) {
            currentBgBitmap = 0;
        }
        return cachedBackgrounds.get(currentBgBitmap++);
    }

    /**
     * Builds a fresh viewport buffer at stitchSize for the position in renderParams and returns it
     * without installing it; returns null when the position and size match the last build and
     * force is false.
     */
    private RenderBuffer rebuildBuffer(RenderParams renderParams, float stitchSize, Selection selection, boolean force) {
        long start = System.currentTimeMillis();
        // The buffer offset is the negated matrix translation, i.e. how far the buffer's top-left
        // lies from the pattern origin in pattern pixels.
        float x = -renderParams.tx;
        float y = -renderParams.ty;
        backgroundColor = updateBackgroundColor();

        // Float equality suffices here because identical requests carry bit-identical values.
        if (lastX == x && lastY == y && stitchSize == currentStitchSize && !force) {
            LogHelper.w(TAG, "Ignore same update");
            return null;
        }

        lastX = x;
        lastY = y;

        // Converts the buffer rectangle to stitch cells with one cell of margin on each side.
        // Example: x = 500, stitchSize = 10, bufferWidth = 1080 gives realX = 49 and realWidth =
        // 108 + 49 + 1 = 158, so columns 49 to 158.
        float realX = (x / stitchSize) - 1;
        float realY = (y / stitchSize) - 1;
        float realWidth = (bufferWidth / stitchSize) + realX + 1;
        float realHeight = (bufferHeight / stitchSize) + realY + 1;
        // Clamped to the pattern and truncated to whole cells; the bounds are used inclusively by
        // the in-region tests.
        Rect regionToUpdate = new Rect((int) Math.max(0, realX), (int) Math.max(0, realY),
                (int) Math.min(pattern.width, realWidth), (int) Math.min(pattern.height, realHeight));

        // Three bitmaps from the viewport pool; a fourth buffer built later reuses the first
        // buffer's bitmaps.
        RenderBuffer buffer = new RenderBuffer(getCachedBitmap(), getCachedBitmap(), getCachedBitmap(), stitchSize, lastX, lastY, regionToUpdate, backgroundColor);
        // Clips back and front drawing to the buffer area in pattern pixels; the selected canvas
        // is a separate Canvas and is not clipped.
        buffer.backCanvas.clipRect(lastX, lastY, lastX + bufferWidth, lastY + bufferHeight);
        buffer.frontCanvas.clipRect(lastX, lastY, lastX + bufferWidth, lastY + bufferHeight);

        // Fabric holes are drawn first so stitches cover them, and only in the realistic style
        // with no selection.
        if (!selection.haveSelection() && drawStyle == DrawStyle.Stitches) {
            drawFabricDots(buffer.backCanvas, stitchSize);
        }

        // A full-region pass: no single stitch, every layer drawn, counters per the pattern's
        // setting.
        drawPattern(buffer, regionToUpdate, stitchSize, selection, null, false, false, pattern.settings.drawSelectedStitchCounterMode);

        bufferDrawTime = System.currentTimeMillis() - start;
        return buffer;
    }

    /**
     * Renders the whole pattern into one new bitmap of at most 8192 px per side. It sets the
     * renderer's drawStyle and, for scheme previews, clears pattern.settings.drawSymbols; both
     * changes persist after the call.
     */
    private Bitmap generatePreview(float scale, Selection selection, boolean renderAsStitches) {
        int width = Math.min(8192, (int) (pattern.width * scale));
        int height = Math.min(8192, (int) (pattern.height * scale));

        if (renderAsStitches) {
            drawStyle = DrawStyle.Stitches;
        } else {
            drawStyle = DrawStyle.Scheme;
            pattern.settings.drawSymbols = false;
        }
        LogHelper.i(TAG, "Create bitmap ", width, height, scale);
        Bitmap preview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Pre-filled with the fabric colour so cells without stitches show fabric.
        preview.eraseColor(fabricColor);
        Rect regionToUpdate = new Rect(0, 0, pattern.width, pattern.height);
        // Front and selected are null, so every layer draws into the preview bitmap itself at
        // offset 0, 0.
        RenderBuffer buffer = new RenderBuffer(preview, null, null, scale, 0,0, regionToUpdate, backgroundColor);

        // With no selection given, fabric and holes are painted and an empty Selection is used so
        // nothing is highlighted or dimmed.
        if (selection == null) {
            drawFabricColor(buffer.backCanvas, scale);

            if (drawStyle == DrawStyle.Stitches) {
                drawFabricDots(buffer.backCanvas, scale);
            }
            selection = new Selection();
            selection.setPattern(pattern);
        }
        drawPattern(buffer, regionToUpdate, scale, selection, null, false, false, 0);
        return preview;
    }

    /**
     * Paints the whole pattern area in pattern pixels at the given stitch size.
     */
    private void drawFabricColor(Canvas canvas, float stitchSize) {
        canvas.drawRect(0, 0, pattern.width * stitchSize, pattern.height * stitchSize, fabricPaint);
    }

    /**
     * Places one point at every grid intersection, (width + 1) × (height + 1) points. Stroke width
     * is stitchSize / 3 × fabricSizeScale, e.g. 10 / 3 × 0.78 ≈ 2.6 px on 14-count fabric.
     */
    private void drawFabricDots(Canvas canvas, float stitchSize) {
        dotsPaint.setStrokeWidth(stitchSize / 3 * fabricSizeScale);
        // Two floats per point, e.g. a 300 × 300 pattern needs 90601 points, 181202 floats,
        // allocated on each call.
        float[] dots = new float[(pattern.width + 1) * (pattern.height + 1) * 2];
        int count = 0;
        for (int x = 0; x < pattern.width + 1; ++x) {
            for (int y = 0; y < pattern.height + 1; ++y) {
                dots[count * 2] = x * stitchSize;
                dots[count * 2 + 1] = y * stitchSize;
                count++;
            }
        }
        canvas.drawPoints(dots, dotsPaint);
    }

    /**
     * Draws grid lines in screen pixels for the given on-screen stitch size, bounded by the
     * visible cell region.
     */
    private void drawGrid(Canvas canvas, Rect regionToUpdate, float stitchSize) {
        // Grid density by zoom. With minGridDrawSize at 14 px, a 6 px stitch is below 14 and below
        // 7 but not below 3.5, so only every 50th line is drawn.
        int skipStitchCount = 1;
        if (stitchSize < minGridDrawSize) {
            skipStitchCount = 10;
        }
        if (stitchSize < minGridDrawSize / 2) {
            skipStitchCount = 50;
        }
        if (stitchSize < minGridDrawSize / 4) {
            skipStitchCount = 100;
        }

        // Inclusive of the right edge, so the line closing the last visible column is drawn.
        for (int x = regionToUpdate.left; x <= regionToUpdate.right; ++x) {
            // Counted from the ruler origin, so the heavy lines follow the shifted numbering
            // rather than raw columns.
            int num = Math.abs(x - pattern.settings.rulerXShift);
            Paint paint = gridPaint;

            // gridPaint is shared by all cases, so its width is reset each step before the checks
            // below raise it.
            gridPaint.setStrokeWidth(gridWidth1);
            // Fifth lines use their own paint unless grid crosses are on, in which case the
            // crosses replace them.
            if (num % 5 == 0 && !pattern.settings.drawGridCross) {
                grid5x5Paint.setStrokeWidth(gridWidth5);
                paint = grid5x5Paint;
            }
            // Tenth lines and both pattern borders use gridPaint: gridWidth10 when zoomed out far
            // enough to skip lines, gridWidth100 when every line is drawn.
            if ((num % 10 == 0) || (x == pattern.width) || x == 0) {
                gridPaint.setStrokeWidth(skipStitchCount >= 10 ? gridWidth10 : gridWidth100);
                paint = gridPaint;
            }
            // Hundredth lines switch to gridWidth10 only at skip counts of 50 or more, so they
            // stay bold until the view is far out.
            if (num % 100 == 0) {
                gridPaint.setStrokeWidth(skipStitchCount >= 50 ? gridWidth10 : gridWidth100);
                paint = gridPaint;
            }
            // The paint is picked for every column, but a line is only drawn on multiples of the
            // skip count or at the borders.
            if ((num % skipStitchCount == 0) || (x == pattern.width) || x == 0) {
                canvas.drawLine(x * stitchSize, 0, x * stitchSize, pattern.height * stitchSize, paint);
            }
        }

        for (int y = regionToUpdate.top; y <= regionToUpdate.bottom; ++y) {
            int num = Math.abs(y - pattern.settings.rulerYShift);
            Paint paint = gridPaint;

            gridPaint.setStrokeWidth(gridWidth1);
            if (num % 5 == 0 && !pattern.settings.drawGridCross) {
                grid5x5Paint.setStrokeWidth(gridWidth5);
                paint = grid5x5Paint;
            }

            if ((num % 10 == 0) || (y == pattern.height) || y == 0) {
                gridPaint.setStrokeWidth(skipStitchCount >= 10 ? gridWidth10 : gridWidth100);
                paint = gridPaint;
            }
            if (num % 100 == 0) {
                gridPaint.setStrokeWidth(skipStitchCount >= 50 ? gridWidth10 : gridWidth100);
                paint = gridPaint;
            }

            if ((num % skipStitchCount == 0) || (y == pattern.height) || y == 0) {
                canvas.drawLine(0, y * stitchSize, pattern.width * stitchSize, y * stitchSize, paint);
            }

            // Crosses appear only when lines are dense enough, at intersections whose row and
            // column distances from the ruler origin are 5 modulo 10. Each arm reaches
            // drawGridCrossSize cells, e.g. size 2 at 20 px draws an 80 px cross.
            if (skipStitchCount <= 10) {
                if (num % 5 == 0 && (num % 10 != 0)) {
                    if (pattern.settings.drawGridCross && pattern.settings.drawGridCrossSize > 0) {
                        for (int x = regionToUpdate.left; x <= regionToUpdate.right; ++x) {
                            num = Math.abs(x - pattern.settings.rulerXShift);
                            if (num % 5 == 0 && num % 10 != 0) {
                                // A cross is dimmed to alpha 100 when the selection is enabled and
                                // either the cell below-right or the cell above-left of the
                                // intersection is outside it.
                                if (selection.isEnabled() && (!selection.isSelected(x, y) || !selection.isSelected(x - 1, y - 1))) {
                                    setAlpha(gridCrossPaint, 100);
                                } else {
                                    setAlpha(gridCrossPaint, 240);
                                }
                                canvas.drawLine((x - pattern.settings.drawGridCrossSize) * stitchSize, y * stitchSize, (x + pattern.settings.drawGridCrossSize) * stitchSize, y * stitchSize, gridCrossPaint);
                                canvas.drawLine(x * stitchSize, (y - pattern.settings.drawGridCrossSize) * stitchSize, x * stitchSize, (y + pattern.settings.drawGridCrossSize) * stitchSize, gridCrossPaint);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Paints stitches into a buffer's layers for one cell region. With singleStitch set it
     * repaints only that cell; otherwise it walks every stitch collection, filters by region, and
     * draws each item into the back or front layer and, when selected, again into the selected
     * layer. backStitchOnly skips cell stitches; onlyCompleted skips the back and front layers but
     * keeps the selected one.
     */
    private void drawPattern(RenderBuffer buffer, Rect regionToUpdate, float stitchSize, Selection selection, Stitch singleStitch, boolean backStitchOnly, boolean onlyCompleted, int drawCounterMode) {
        buffer.selection = selection;
        // A fresh config per call, so paint state changed by one pass never leaks into another.
        PatternRendererConfig cfg = new PatternRendererConfig(stitchSize, buffer.backgroundColor);

        // With a material selected, selection outlines use white or black at alpha 150 to contrast
        // with the selection background instead of the preference colour.
        if (selection.haveSelectedMaterial()) {
            setColor(cfg.outlinePaint, AppUtils.isColorDark(buffer.backgroundColor) ? Color.WHITE : Color.BLACK, 150);
        }

        // The selected layer depends on the whole selection, so full passes rebuild it from empty;
        // single-stitch updates keep it and paint over one cell.
        if (singleStitch == null && buffer.selectedBuffer != null) {
            buffer.selectedBuffer.eraseColor(Color.TRANSPARENT);
        }
        // A back-stitch-only pass redraws the whole front layer, so it starts from an empty front
        // bitmap while the back layer stays.
        if (backStitchOnly && buffer.frontBuffer != null) {
            buffer.frontBuffer.eraseColor(Color.TRANSPARENT);
        }

        // Layers are not cleared for one cell, so the cell is first covered with the background or
        // fabric colour and then every stitch at that position is redrawn.
        if (singleStitch != null) {
            fillPaint.setColor(selection.haveSelectedMaterial() ? buffer.backgroundColor : fabricColor);
            drawStitchBackground(buffer.backCanvas, singleStitch, stitchSize, fillPaint);

            drawStitches(buffer.backCanvas, pattern.getStitches(singleStitch.x, singleStitch.y), selection, cfg);

            // The selected layer gets its own cover and redraw so a stitch that just became
            // selected or completed shows there too.
            if (singleStitch.selected || selection.isSelectedMaterial(singleStitch)) {
                drawStitchBackground(buffer.selectedCanvas, singleStitch, stitchSize, fillPaint);
                drawStitches(buffer.selectedCanvas, pattern.getStitches(singleStitch.x, singleStitch.y), selection, cfg);
            }

            // parking
            for (ParkingMark p : pattern.heavenFile.parkingMarks) {
                // Only a mark inside the one-cell region is redrawn; it goes to the selected layer
                // while a selection exists so it is not dimmed.
                if (pointInRegion(p.x, p.y, regionToUpdate)) {
                    boolean selected = selection.isSelected(p);
                    drawParkingSing(p, selection.haveSelection() ? buffer.selectedCanvas : buffer.backCanvas, selected, selection.haveSelectedMaterial(), cfg);
                }
            }

        } else {
            // Cell stitches go to the back layer; selected ones are also drawn into the selected
            // layer, skipping completed stitches unless highlightCompleted is set.
            for (Stitch stitch : pattern.stitches) {
                if (stitchInRegion(stitch, regionToUpdate)) {
                    if (!onlyCompleted && !backStitchOnly) {
                        drawStitch(buffer.backCanvas, stitch, selection, cfg);
                    }

                    if (selection.isSelected(stitch)) {
                        if (!stitch.isCompleted() || pattern.settings.highlightCompleted)
                            drawStitch(buffer.selectedCanvas, stitch, selection, cfg);
                    }
                }
            }

            // From here on back stitches, curves and knots are drawn with round ends.
            cfg.stitchPaint.setStrokeCap(Paint.Cap.ROUND);
            cfg.strokePaint.setStrokeCap(Paint.Cap.ROUND);

            if (pattern.settings.drawBackStitches) {
                cfg.stitchPaint.setStyle(Paint.Style.STROKE);
                for (BackStitch stitch : pattern.backStitches) {
                    if (backStitchInRegion(stitch, regionToUpdate)) {
                        // redraw marks completed items that are shown faded in the scheme styles;
                        // the realistic style never fades them.
                        boolean redraw = pattern.settings.drawCompleted &&
                                stitch.isCompleted() && !cfg.renderAsStitches;
                        cfg.stitchPaint.setColor(stitch.material.color);

                        if (!onlyCompleted) {
                            drawBackStitch(buffer.frontCanvas, stitch, cfg, redraw);
                        }

                        if (selection.isSelected(stitch)) {
                            drawBackStitch(buffer.selectedCanvas, stitch, cfg, redraw);
                        }
                    }
                }
            }

            // только стежки, блёстки не рисовать (!), они поверх
            if (pattern.settings.drawSpecialStitches) {
                // A specialty stitch is tested by its bounding box, then each of its back-stitch
                // segments and nodes by its own box; its curves are drawn without a per-curve
                // test.
                for (SpecialStitch stitch : pattern.specialStitches) {
                    if (specialInRegion(stitch, regionToUpdate)) {
                        boolean redraw = pattern.settings.drawCompleted &&
                                stitch.isCompleted() && !cfg.renderAsStitches;

                        // symbolPaint is set here for the nodes drawn below; the white or black
                        // symbol choice matches the material's darkness.
                        if (AppUtils.isColorDark(stitch.material.color) && !redraw) {
                            cfg.symbolPaint.setColor(0xAAFFFFFF);
                        } else {
                            cfg.symbolPaint.setColor(0xAA000000);
                        }

                        if (!onlyCompleted) {
                            cfg.stitchPaint.setStyle(Paint.Style.STROKE);
                            cfg.stitchPaint.setColor(stitch.material.color);

                            for (CurvedStitch s : stitch.curvedStitches) {
                                drawCurvedStitch(buffer.frontCanvas, s, cfg, redraw);
                            }

                            for (BackStitch s : stitch.backStitches) {
                                if (backStitchInRegion(s, regionToUpdate))
                                    drawBackStitch(buffer.frontCanvas, s, cfg, redraw);
                            }

                            cfg.stitchPaint.setStyle(Paint.Style.FILL);
                            for (Node n : stitch.nodes) {
                                if (nodeInRegion(n, regionToUpdate))
                                    drawNode(buffer.frontCanvas, n, cfg, redraw);
                            }
                        }

                        if (selection.isSelected(stitch)) {
                            cfg.stitchPaint.setStyle(Paint.Style.STROKE);
                            cfg.stitchPaint.setColor(stitch.material.color);

                            for (CurvedStitch s : stitch.curvedStitches) {
                                drawCurvedStitch(buffer.selectedCanvas, s, cfg, redraw);
                            }

                            for (BackStitch s : stitch.backStitches) {
                                if (backStitchInRegion(s, regionToUpdate))
                                    drawBackStitch(buffer.selectedCanvas, s, cfg, redraw);
                            }

                            cfg.stitchPaint.setStyle(Paint.Style.FILL);
                            for (Node n : stitch.nodes) {
                                if (nodeInRegion(n, regionToUpdate))
                                    drawNode(buffer.selectedCanvas, n, cfg, redraw);
                            }
                        }
                    }
                }
            }

            // блёстки поверх
            cfg.stitchPaint.setStyle(Paint.Style.FILL);
            // Knots and beads come last so they sit over back stitches. Each list checks both type
            // flags, so either list may hold either node type.
            for (Node node : pattern.frenchKnots) {
                if (nodeInRegion(node, regionToUpdate)) {
                    boolean redraw = pattern.settings.drawCompleted &&
                            node.isCompleted() && !cfg.renderAsStitches;

                    if ((node.type == StitchType.FrenchKnot && pattern.settings.drawFrenchKnots) ||
                            (node.type == StitchType.Bead && pattern.settings.drawBeads)) {
                        cfg.stitchPaint.setColor(node.material.color);

                        if (AppUtils.isColorDark(node.material.color) && !redraw) {
                            cfg.symbolPaint.setColor(0xAAFFFFFF);
                        } else {
                            cfg.symbolPaint.setColor(0xAA000000);
                        }

                        if (!onlyCompleted) {
                            drawNode(buffer.frontCanvas, node, cfg, redraw);
                        }
                        if (selection.isSelected(node)) {
                            drawNode(buffer.selectedCanvas, node, cfg, redraw);
                        }
                    }
                }
            }

            // Same treatment as the knot list, so beads also sit above back stitches and specialty
            // stitches.
            for (Node node : pattern.beads) {
                if (nodeInRegion(node, regionToUpdate)) {
                    boolean redraw = pattern.settings.drawCompleted &&
                            node.isCompleted() && !cfg.renderAsStitches;
                    if ((node.type == StitchType.FrenchKnot && pattern.settings.drawFrenchKnots) ||
                            (node.type == StitchType.Bead && pattern.settings.drawBeads)) {
                        cfg.stitchPaint.setColor(node.material.color);

                        if (AppUtils.isColorDark(node.material.color) && !redraw) {
                            cfg.symbolPaint.setColor(0xAAFFFFFF);
                        } else {
                            cfg.symbolPaint.setColor(0xAA000000);
                        }

                        if (!onlyCompleted) {
                            drawNode(buffer.frontCanvas, node, cfg, redraw);
                        }
                        if (selection.isSelected(node)) {
                            drawNode(buffer.selectedCanvas, node, cfg, redraw);
                        }
                    }
                }
            }

            // parking
            if (!cfg.renderAsStitches) {
                // Parking marks appear only in the scheme styles.
                for (ParkingMark p : pattern.heavenFile.parkingMarks) {
                    if (pointInRegion(p.x, p.y, regionToUpdate)) {
                        boolean selected = selection.isSelected(p);
                        drawParkingSing(p, selection.haveSelection() ? buffer.selectedCanvas : buffer.backCanvas, selected, selection.haveSelectedMaterial(), cfg);
                    }
                }
            }

            // draw selection scheme
            if (selection.haveSelection()) {
                // draw shows the front layer only without a selection, so here it is copied into
                // the selected layer at the unselected alpha, keeping unselected back stitches
                // visible but dimmed. It is drawn at buffer.x, buffer.y because that canvas is
                // translated.
                if (buffer.frontBuffer != null) {
                    setAlpha(selectionBitmap, cfg.highlightBackStitch ? unselectedAlphaInBackStitch : unselectedAlpha);
                    buffer.selectedCanvas.drawBitmap(buffer.frontBuffer, buffer.x, buffer.y, selectionBitmap);
                }
            }

            // draw counter numbers
            if (drawCounterMode != 0 && cfg.drawCounters && selection.haveSelectedMaterial()) {
                // Mode 1 counts horizontal runs, mode 2 vertical runs, of cells with a selected,
                // uncompleted stitch; counts are drawn only in scheme styles at readable sizes and
                // with a material selected.
                infoPaint.setColor(AppUtils.isColorDark(backgroundColor) ? Color.WHITE : Color.BLACK);
                setColor(infoStroke, AppUtils.isColorDark(backgroundColor) ? Color.BLACK : Color.WHITE, 190);
                if (drawCounterMode == 1) {
                    // On each break after a run longer than 3, the length is drawn in the cell
                    // just past the run. Example: cells 10 to 14 qualify and 15 does not, so hor =
                    // 5, startX = 14, and 5 is drawn at cell 15. A run still open at the right
                    // edge draws nothing.
                    for (int y = regionToUpdate.top; y <= regionToUpdate.bottom; ++y) {
                        int hor = 0;
                        int startX = 0;
                        for (int x = regionToUpdate.left; x <= regionToUpdate.right; ++x) {
                            Stitch[] stitches = pattern.getStitches(x, y);
                            if (stitches != null && hasMaterialAndNotCompleted(stitches, selection)) {
                                // A run starting at the region's left edge is extended backwards
                                // past the region, so a partly scrolled-off run shows its full
                                // length.
                                if (x == regionToUpdate.left) {
                                    for (int textX = x - 1; textX >= 0; --textX) {
                                        Stitch[] textStitches = pattern.getStitches(textX, y);
                                        if (textStitches != null && hasMaterialAndNotCompleted(textStitches, selection)) {
                                            hor++;
                                        } else break;
                                    }
                                }
                                hor++;
                                startX = x;
                            } else {
                                if (hor > 3) {
                                    drawInfoStitch(buffer.selectedCanvas, startX + 1, y, stitchSize, String.valueOf(hor), infoPaint, infoStroke);
                                }
                                hor = 0;
                                startX = 0;
                            }
                        }
                    }
                } else if (drawCounterMode == 2) {
                    // The column version of the row scan above, drawing each count in the cell
                    // just below its run.
                    for (int x = regionToUpdate.left; x <= regionToUpdate.right; ++x) {
                        int vert = 0;
                        int startY = 0;
                        for (int y = regionToUpdate.top; y <= regionToUpdate.bottom; ++y) {
                            Stitch[] stitches = pattern.getStitches(x, y);
                            if (stitches != null && hasMaterialAndNotCompleted(stitches, selection)) {
                                if (y == regionToUpdate.top) {
                                    for (int textY = y - 1; textY >= 0; --textY) {
                                        Stitch[] textStitches = pattern.getStitches(x, textY);
                                        if (textStitches != null && hasMaterialAndNotCompleted(textStitches, selection)) {
                                            vert++;
                                        } else break;
                                    }
                                }
                                vert++;
                                startY = y;
                            } else {
                                if (vert > 3) {
                                    drawInfoStitch(buffer.selectedCanvas, x, startY + 1, stitchSize, String.valueOf(vert), infoPaint, infoStroke);
                                }
                                vert = 0;
                                startY = 0;
                            }
                        }
                    }
                }
            }
        }

        // Set after any pass, including single-cell ones.
        ready = true;
    }

    /**
     * A position with no stitches yields null, which draws nothing.
     */
    private void drawStitches(Canvas canvas, Stitch[] stitches, Selection selection, PatternRendererConfig cfg) {
        if(stitches != null){
            for (Stitch stitch : stitches) {
                drawStitch(canvas, stitch, selection, cfg);
            }
        }
    }

    /**
     * Node coordinates are in half-cell units, so dividing by 2 gives cells; e.g. x = 21 is 10.5.
     * One cell of slack keeps knots on the region's rim drawn.
     */
    private boolean nodeInRegion(Node node, Rect regionToUpdate) {
        return ((node.x / 2.0f) >= regionToUpdate.left - 1) &&
                ((node.x / 2.0f) <= regionToUpdate.right + 1) &&
                ((node.y / 2.0f) >= regionToUpdate.top - 1) &&
                ((node.y / 2.0f) <= regionToUpdate.bottom + 1);
    }

    /**
     * Bounding-box overlap in half-cell units with one cell of slack, so a segment passing through
     * the region counts even if both ends lie outside.
     */
    private boolean backStitchInRegion(BackStitch backStitch, Rect regionToUpdate) {
        return ((backStitch.minX / 2.0f) <= regionToUpdate.right + 1) &&
                ((backStitch.maxX / 2.0f) >= regionToUpdate.left - 1) &&
                ((backStitch.minY / 2.0f) <= regionToUpdate.bottom + 1) &&
                ((backStitch.maxY / 2.0f) >= regionToUpdate.top - 1);
    }

    /**
     * Same overlap test on a specialty stitch's overall bounds.
     */
    private boolean specialInRegion(SpecialStitch stitch, Rect regionToUpdate) {
        return ((stitch.minX / 2.0f) <= regionToUpdate.right + 1) &&
                ((stitch.maxX / 2.0f) >= regionToUpdate.left - 1) &&
                ((stitch.minY / 2.0f) <= regionToUpdate.bottom + 1) &&
                ((stitch.maxY / 2.0f) >= regionToUpdate.top - 1);
    }

    /**
     * Inclusive on all four sides, matching how regions are built from cell indices.
     */
    private boolean stitchInRegion(Stitch stitch, Rect regionToUpdate) {
        return stitch.x >= regionToUpdate.left && stitch.x <= regionToUpdate.right &&
                stitch.y >= regionToUpdate.top && stitch.y <= regionToUpdate.bottom;
    }

    private boolean pointInRegion(int x, int y, Rect regionToUpdate) {
        return x >= regionToUpdate.left && x <= regionToUpdate.right &&
                y >= regionToUpdate.top && y <= regionToUpdate.bottom;
    }

    /**
     * Per-pass drawing state built from drawStyle, settings and stitch size. Its paints are shared
     * by every draw method in the pass and mutated freely, so each method sets colour, alpha,
     * width and style before drawing.
     */
    private class PatternRendererConfig {
        float stitchSize;
        int backgroundColor;
        boolean renderAsStitches;
        boolean renderBlends = true;
        boolean highlightBackStitch;
        float strokeWidth;
        Paint stitchPaint, outlinePaint, strokePaint, glossPaint, symbolPaint;
        Paint parkingPaint;
        boolean drawSymbols;
        boolean minimalSize = false;
        boolean drawCounters;
        boolean clipRect;

        public PatternRendererConfig(float stitchSize, int backgroundColor) {
            this.stitchSize = stitchSize;
            this.backgroundColor = backgroundColor;

            renderAsStitches = drawStyle == DrawStyle.Stitches;
            highlightBackStitch = drawStyle == DrawStyle.BackStitch;

            // Base line width, e.g. 14 px stitches give 4 px; strand multipliers scale it.
            strokeWidth = stitchSize / 3.5f;
            stitchPaint = new Paint();
            stitchPaint.setAntiAlias(true);
            stitchPaint.setStyle(Paint.Style.FILL);
            stitchPaint.setStrokeCap(Paint.Cap.ROUND);

            outlinePaint = new Paint();
            outlinePaint.setStyle(Paint.Style.STROKE);

            setColor(this.outlinePaint, Prefs.strokeColor, strokeAlpha);

            strokePaint = new Paint();
            setColor(strokePaint, Prefs.strokeColor, strokeAlpha);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            // Realistic stitches get an outer blur shadow; e.g. a 20 px stitch at scale 1 gives
            // radius 2 px. The 0.1 fallback keeps BlurMaskFilter's radius positive, which it
            // requires.
            if (this.renderAsStitches && stitchSize > minShadowSize) {
                float radius = stitchSize / 10.0f * fabricSizeScale;
                strokePaint.setMaskFilter(new BlurMaskFilter((radius > 0) ? radius : 0.1f, BlurMaskFilter.Blur.OUTER));
            }

            glossPaint = new Paint();
            setColor(glossPaint, Prefs.beadGlossColor, 100);
            glossPaint.setAntiAlias(true);
            // Bead highlight blur, sized the same way as the stitch shadow.
            float radius = stitchSize / 10.0f * fabricSizeScale;
            glossPaint.setMaskFilter(new BlurMaskFilter((radius > 0) ? radius : 0.1f, BlurMaskFilter.Blur.NORMAL));

            symbolPaint = new Paint();
            symbolPaint.setAntiAlias(true);
            symbolPaint.setTextAlign(Paint.Align.CENTER);

            parkingPaint = new Paint();
            parkingPaint.setAntiAlias(true);
            parkingPaint.setStyle(Paint.Style.STROKE);
            setColor(parkingPaint, AppConfig.parkingColor, 200);
            parkingPaint.setStrokeWidth(strokeWidth / 2);

            // Symbols need the scheme style, the setting enabled and cells larger than
            // minSymbolsDrawSize.
            drawSymbols = !renderAsStitches && pattern.settings.drawSymbols && stitchSize > minSymbolsDrawSize;
            minimalSize = stitchSize <= minSymbolsDrawSize;
            drawCounters = !renderAsStitches && stitchSize > minSymbolsDrawSize;
            clipRect = !renderAsStitches;
        }
    }

    /**
     * Works out line widths, then picks colour and alpha from selection state, completion and
     * style, then dispatches by stitch type and finally adds the selection outline.
     */
    private void drawStitch(Canvas canvas, Stitch stitch, Selection selection, PatternRendererConfig cfg) {
        Material material = stitch.material;

        // Example in scheme styles, where every multiplier is 2: a 14 px stitch has strokeWidth 4,
        // so full and half stitches get 8 px and quarter and petite 8 / 1.5 ≈ 5.3 px.
        float halfStitchWidth = cfg.strokeWidth * getStrandsMultiplier(material.strands.halfStitch);
        float quarterStitchWidth = cfg.strokeWidth * getStrandsMultiplier(material.strands.quarterStitch);
        float fullStitchWidth = cfg.strokeWidth * getStrandsMultiplier(material.strands.fullStitch);
        float petiteStitchWidth = cfg.strokeWidth * getStrandsMultiplier(material.strands.petiteStitch);

        // Only scheme styles thin quarter and petite lines, so they read as smaller than full and
        // half stitches.
        if (!cfg.renderAsStitches) {
           quarterStitchWidth /= 1.5f;
           petiteStitchWidth /= 1.5f;
        }

        int color;
        int alpha;
        int symbolColor = Color.WHITE;

        // Completed stitches are faded only when the setting is on and the style is not realistic.
        boolean redraw = pattern.settings.drawCompleted &&
                stitch.isCompleted() && !cfg.renderAsStitches;

        // A stitch of the selected material is emphasised unless it is faded, except when
        // highlightCompleted is on outside the BackStitch style.
        boolean paintSelected = selection.isSelectedMaterial(stitch) && (!redraw || (pattern.settings.highlightCompleted && !cfg.highlightBackStitch));
        if (paintSelected) {
            if (redraw) {
                color = cfg.highlightBackStitch ? stitch.material.color : pattern.settings.completeStitchColor;
                symbolColor = AppUtils.isColorDark(color) ? Color.WHITE : Color.BLACK;
                alpha = 150;
            } else {
                color = stitch.material.color;
                symbolColor = AppUtils.isColorDark(color) ? Color.WHITE : Color.BLACK;

                if (pattern.settings.overrideSelectedColor) {
                    color = AppConfig.selectedStitchColor;
                    symbolColor = AppUtils.isColorDark(color) ? Color.WHITE : Color.BLACK;
                }

                alpha = 255;
            }
        } else if (selection.haveSelectedMaterial()) {
            // Another material is selected: uncompleted stitches get alpha 0 and vanish, while
            // completed ones stay at alpha 200 in the completed colour.
            if (!redraw) {
                color = stitch.material.color;
                symbolColor = AppUtils.isColorDark(cfg.backgroundColor) ? Color.WHITE : Color.BLACK;
                alpha = 0;
            } else {
                color = cfg.highlightBackStitch ? stitch.material.color : pattern.settings.completeStitchColor;
                alpha = 200;
            }
        } else {
            if (redraw) {
                color = cfg.highlightBackStitch ? stitch.material.color : pattern.settings.completeStitchColor;
                alpha = 100;
            } else {
                color = stitch.material.color;
                symbolColor = AppUtils.isColorDark(color) ? Color.WHITE : Color.BLACK;
                alpha = 255;
            }
        }

        // The realistic style ignores all of the above and always shows true thread colours at
        // full alpha.
        if (cfg.renderAsStitches) {
            color = stitch.material.color;
            alpha = 255;
        }

        setColor(cfg.stitchPaint, color, alpha);
        // Stroke alpha drops to 40 for faded stitches so their outlines almost disappear.
        setAlpha(cfg.strokePaint, redraw ? 40 : strokeAlpha);
        cfg.symbolPaint.setTypeface(material.typeface);
        setColor(cfg.symbolPaint, symbolColor, 170);

        // Petite stitches reuse the full-stitch drawing and quarter stitches the half-stitch
        // drawing; stitch.getReal* supplies their smaller cell areas.
        switch (stitch.type) {
            case Full:
                if (pattern.settings.drawFullStitches) {
                    cfg.stitchPaint.setStrokeWidth(fullStitchWidth);
                    drawFullStitch(canvas, stitch, cfg);
                }
                break;
            case PetiteBL:
            case PetiteBR:
            case PetiteTR:
            case PetiteTL:
                if (pattern.settings.drawPetite) {
                    cfg.stitchPaint.setStrokeWidth(petiteStitchWidth);
                    drawFullStitch(canvas, stitch, cfg);
                }
                break;
            case HalfTop:
            case HalfBottom:
                if (pattern.settings.drawHalfStitches) {
                    cfg.stitchPaint.setStrokeWidth(halfStitchWidth);
                    drawHalfStitch(canvas, stitch, cfg);
                }
                break;
            case QuarterTL:
            case QuarterBR:
            case QuarterTR:
            case QuarterBL:
                if (pattern.settings.drawQuarter) {
                    cfg.stitchPaint.setStrokeWidth(quarterStitchWidth);
                    drawHalfStitch(canvas, stitch, cfg);
                }
                break;
        }

        // The rectangle outline marks selected-material stitches when selectionMode is not 0 and
        // the colour is not overridden, because an overridden colour already marks them.
        if (!cfg.minimalSize) {
            if (selection.haveSelectedMaterial() && selection.isSelectedMaterial(stitch) && !redraw && pattern.settings.selectionMode != 0) {
                if (!pattern.settings.overrideSelectedColor) {
                    float realX = stitch.getRealX() * cfg.stitchSize;
                    float realY = stitch.getRealY() * cfg.stitchSize;
                    float realSize = stitch.getRealSize() * cfg.stitchSize;
                    cfg.outlinePaint.setStrokeWidth(outlineWidth);
                    canvas.drawRect(new RectF(realX, realY, realX + realSize, realY + realSize), cfg.outlinePaint);
                }
            }
        }
    }

    /**
     * Keeps the paint's RGB and replaces its alpha.
     */
    private void setAlpha(Paint paint, int alpha) {
        setColor(paint, paint.getColor(), alpha);
    }

    /**
     * Example: colour 0xFF123456 with alpha 150 gives 0x96123456. Alpha is not masked, so it must
     * be in 0 to 255.
     */
    public static void setColor(Paint paint, int color, int alpha) {
        color = ((alpha) << 24) | (color & 0xffffff);
        paint.setColor(color);
    }

    /**
     * Scheme styles always return 2; the realistic style maps strand counts 1 to 8 through a table
     * scaled by fabricSizeScale.
     */
    private float getStrandsMultiplier(int value) {
        if (drawStyle != DrawStyle.Stitches)
            return 2;

        // Example: 2 strands on 14-count fabric gives 2.3 × 0.78 ≈ 1.79 times the base width.
        switch (value) {
            case 1: return fabricSizeScale * 1.5f;
            case 2: return fabricSizeScale * 2.3f;
            case 3: return fabricSizeScale * 2.5f;
            case 4: return fabricSizeScale * 2.75f;
            case 5: return fabricSizeScale * 3.0f;
            case 6: return fabricSizeScale * 3.25f;
            case 7: return fabricSizeScale * 3.5f;
            case 8: return fabricSizeScale * 3.75f;
        }
        // Counts outside 1 to 8 become the multiplier itself, e.g. 0 gives zero width and 10 gives
        // 10 regardless of fabric.
        return value;
    }

    /**
     * True when any stitch at the position is selected and not completed; counters use it to
     * decide whether a cell continues a run.
     */
    private boolean hasMaterialAndNotCompleted(Stitch[] stitches, Selection selection) {
        for (Stitch stitch : stitches) {
            if (selection.isSelected(stitch) && !stitch.isCompleted()) return true;
        }
        return false;
    }

    /**
     * Draws a halo disc filling the cell and centres the number in it; text is 0.7 of the cell.
     */
    private void drawInfoStitch(Canvas canvas, int x, int y, float stitchSize, String text, Paint textPaint, Paint paint) {
        textPaint.setTextSize(stitchSize * 0.7f);
        paint.setTextSize(stitchSize * 0.7f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs centre on cY.
        float fontY = (fm.descent + fm.ascent) / 2;
        float radius = stitchSize / 2f;
        float cX = x * stitchSize + radius;
        float cY = y * stitchSize + radius;

        canvas.drawCircle(cX, cY, radius, paint);
        canvas.drawText(text, cX, cY - fontY, textPaint);
    }

    /**
     * Draws a knot or bead centred on the node's real coordinates; knots are round, beads are
     * rounded rectangles rotated by the node's rotation.
     */
    private void drawNode(Canvas canvas, Node stitch, PatternRendererConfig cfg, boolean redraw) {
        float stitchX = stitch.getRealX() * cfg.stitchSize;
        float stitchY = stitch.getRealY() * cfg.stitchSize;
        float stitchSize = stitch.getRealSize() * cfg.stitchSize;

        if (stitch.type == StitchType.FrenchKnot) {
            if (cfg.renderAsStitches) {

                // Example: a 20 px stitch with 2 strands at scale 1 gives radius 20 / 4 × 2.3 =
                // 11.5 px. The shadow is a point as wide as the knot, then the filled knot, then a
                // short line as a twist mark.
                float radius = cfg.stitchSize / 4.0f * getStrandsMultiplier(stitch.material.strands.frenchKnot);
                cfg.strokePaint.setStrokeWidth(radius * 2);
                canvas.drawPoint(stitchX, stitchY, cfg.strokePaint);
                canvas.drawCircle(stitchX, stitchY, radius, cfg.stitchPaint);
                cfg.strokePaint.setStrokeWidth(radius / 1.5f);
                canvas.drawLine(stitchX, stitchY, stitchX - radius / 1.5f, stitchY, cfg.strokePaint);

            } else {
                // Scheme knots are a circle of a third of a cell with a 2 px outline; faded ones
                // keep only the outline.
                cfg.strokePaint.setStrokeWidth(2);
                float radius = cfg.stitchSize / 3;
                canvas.drawCircle(stitchX, stitchY, radius, cfg.strokePaint);
                if (!redraw) {
                    canvas.drawCircle(stitchX, stitchY, radius, cfg.stitchPaint);
                }
            }
        } else if (stitch.type == StitchType.Bead) {
            if (cfg.renderAsStitches) {

                // Bead extents come from the material's bead dimensions and the fabric scale: the
                // half-length is stitchSize / beadLength, so a larger dimension gives a larger
                // bead. Example: scale 1 and beadDiameter 2.5 give 3.1 / 2.5 = 1.24, a half-height
                // of stitchSize / 1.24.
                float beadDiameter = 3.1f / (fabricSizeScale * stitch.material.beadDiameter);
                float beadLength = 3.1f / (fabricSizeScale * stitch.material.beadLength);
                float borderWidth = (fabricSizeScale * cfg.stitchSize) / 10;
                cfg.strokePaint.setStrokeWidth(borderWidth);
                borderWidth /= 1.9f;
                float corners =  (cfg.stitchSize) / 3;

                // Rotation is about the bead centre, so the rectangles are built around 0, 0 after
                // translating there, and the canvas is restored afterwards.
                canvas.save();
                canvas.translate(stitchX, stitchY);
                canvas.rotate(stitch.rotation);
                canvas.drawRoundRect(new RectF(0 - stitchSize / beadLength + borderWidth, 0 - stitchSize / beadDiameter + borderWidth, 0 + stitchSize / beadLength - borderWidth, 0 + stitchSize / beadDiameter - borderWidth), corners, corners, cfg.strokePaint);
                setAlpha(cfg.stitchPaint, 210);
                canvas.drawRoundRect(new RectF(0 - stitchSize / beadLength, 0 - stitchSize / beadDiameter, 0 + stitchSize / beadLength, 0 + stitchSize / beadDiameter), corners, corners, cfg.stitchPaint);
                canvas.drawCircle(0,0 - stitchSize / beadDiameter / 2, stitchSize / beadDiameter / 2.5f, cfg.glossPaint);
                canvas.restore();
                stitchX = 0;
                stitchY = 0;
            } else {
                // For rotation 90 or 270 the rectangle is a full cell wide and two thirds tall;
                // otherwise two thirds wide and a full cell tall.
                boolean vertical = stitch.rotation == 90 || stitch.rotation == 270;
                float hor = vertical ? 2 : 3;
                float ver = vertical ? 3 : 2;

                cfg.strokePaint.setStrokeWidth(2);
                setAlpha(cfg.strokePaint, redraw ? 40 : strokeAlpha);

                float corners =  (cfg.stitchSize) / 3;
                canvas.drawRoundRect(new RectF(stitchX - stitchSize / hor, stitchY - stitchSize / ver, stitchX + stitchSize / hor, stitchY + stitchSize / ver), corners, corners, cfg.strokePaint);
                if (!redraw) {
                    canvas.drawRoundRect(new RectF(stitchX - stitchSize / hor, stitchY - stitchSize / ver, stitchX + stitchSize / hor, stitchY + stitchSize / ver), corners, corners, cfg.stitchPaint);
                }
            }
        }

        if (cfg.drawSymbols) {
            // A symbol code of 0xFFFF draws no symbol.
            if (stitch.material.symbols.getFullStitch() != 0xFFFF) {
                cfg.symbolPaint.setTypeface(stitch.material.typeface);
                cfg.symbolPaint.setTextSize(stitchSize * 0.4f);
                Paint.FontMetrics fm = cfg.symbolPaint.getFontMetrics();
                float fontY = (fm.descent + fm.ascent) / 2;

                canvas.drawText(symbolsFullStitchCache[stitch.material.id], 0, symbolsFullStitchCache[stitch.material.id].length,
                        stitchX, stitchY - fontY, cfg.symbolPaint);
            }
        }
    }

    /**
     * Draws one back-stitch segment. Ends are in half-cell units; in scheme styles the dark
     * outline is 2 px wider than the coloured line, and in the realistic style the line is 0.75 of
     * its strand width with the blurred stroke under it.
     */
    private void drawBackStitch(Canvas canvas, BackStitch stitch, PatternRendererConfig cfg, boolean redraw) {
        float x1 = (stitch.x1 / 2.0f) * cfg.stitchSize;
        float y1 = (stitch.y1 / 2.0f) * cfg.stitchSize;
        float x2 = (stitch.x2 / 2.0f) * cfg.stitchSize;
        float y2 = (stitch.y2 / 2.0f) * cfg.stitchSize;

        float width = cfg.strokeWidth;

        float height = 2;

        if (cfg.renderAsStitches) {
            width = cfg.strokeWidth * getStrandsMultiplier(getBackStitchStrand(stitch));
            width *= 0.75f;
            cfg.stitchPaint.setStrokeWidth(width);
            height = cfg.stitchPaint.getStrokeWidth();
        } else {
            cfg.stitchPaint.setStrokeWidth(width);
            height = 2 + cfg.stitchPaint.getStrokeWidth();
        }

        cfg.strokePaint.setStrokeWidth(height);

        // Straight segments are shortened at both ends by a third of the outline width so joined
        // stitches don't merge into one blob. Example: (0,0) to (30,40) with height 6 gives mul =
        // 6 / 50 / 3 = 0.04, moving each end in by (1.2, 1.6). A zero-length segment makes mul
        // infinite and the ends NaN.
        if (!stitch.curved) {
            float deltaX = x2 - x1;
            float deltaY = y2 - y1;
            float mul = height / (float) Math.sqrt(deltaX*deltaX + deltaY*deltaY) / 3.0f;
            deltaX *= mul;
            deltaY *= mul;
            x1 += deltaX;
            y1 += deltaY;
            x2 -= deltaX;
            y2 -= deltaY;
        }

        if (cfg.renderAsStitches) {
            canvas.drawLine(x1, y1, x2, y2, cfg.strokePaint);
            canvas.drawLine(x1, y1, x2, y2, cfg.stitchPaint);
        } else {
            setAlpha(cfg.stitchPaint, redraw ? 40 : 255);
            setAlpha(cfg.strokePaint, redraw ? 40 : strokeAlpha);
            // Outlines are dropped at small zoom, where they would swamp the thin coloured line.
            if (cfg.stitchSize > minGridDrawSize) {
                canvas.drawLine(x1, y1, x2, y2, cfg.strokePaint);
            }
            canvas.drawLine(x1, y1, x2, y2, cfg.stitchPaint);
        }
    }

    /**
     * Draws a curved specialty stitch from its points: two points give a straight line, more give
     * one cubic segment per pair of neighbours. Width and outline follow the same rules as back
     * stitches.
     */
    private void drawCurvedStitch(Canvas canvas, CurvedStitch stitch, PatternRendererConfig cfg, boolean redraw) {
        float width = cfg.strokeWidth;
        float height = 2;

        if (cfg.renderAsStitches) {
            width = cfg.strokeWidth * getStrandsMultiplier(stitch.material.strands.specialtyStitch);
            cfg.stitchPaint.setStrokeWidth(width);
            height = cfg.stitchPaint.getStrokeWidth();
        } else {
            cfg.stitchPaint.setStrokeWidth(width);
            height = cfg.stitchPaint.getStrokeWidth() + 2;
        }

        cfg.strokePaint.setStrokeWidth(height);

        Path path = new Path();

        // Two-point stitches convert half-cell coordinates directly; longer ones go through
        // stitch.getRealPoint.
        if (stitch.points.length == 2) {
            for (int i = 0; i < stitch.points.length; ++i) {
                if (i == 0) {
                    path.moveTo(stitch.points[i].x / 2.0f * cfg.stitchSize, stitch.points[i].y / 2.0f * cfg.stitchSize);
                } else {
                    path.lineTo(stitch.points[i].x / 2.0f * cfg.stitchSize, stitch.points[i].y / 2.0f * cfg.stitchSize);
                }
            }
        } else {
            // Each segment is its own sub-path, starting at prev, with tangents from the
            // neighbouring points. For the first two segments, beforePrev falls back to prev.
            for (int i = 1; i < stitch.points.length; ++i) {
                PointF prev = stitch.getRealPoint(i - 1, cfg.stitchSize);
                PointF beforePrev = (i > 2) ? stitch.getRealPoint(i - 2, cfg.stitchSize) : prev;
                PointF current = stitch.getRealPoint(i, cfg.stitchSize);
                PointF next = (i < stitch.points.length - 1) ? stitch.getRealPoint(i + 1, cfg.stitchSize) : current;

                // Example: prev (0,0), current (10,0), next (20,10) with beforePrev = prev give
                // control points (2,0) and (10 − 4, 0 − 2) = (6,−2).
                float smooth_value = 0.2f;
                float controlPoint1X = prev.x + (current.x - beforePrev.x)*smooth_value;
                float controlPoint1Y = prev.y + (current.y - beforePrev.y)*smooth_value;
                float controlPoint2X = current.x - (next.x - prev.x)*smooth_value;
                float controlPoint2Y = current.y - (next.y - prev.y)*smooth_value;

                path.moveTo(prev.x, prev.y);
                path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, current.x, current.y);
            }
        }

        if (cfg.renderAsStitches) {
            canvas.drawPath(path, cfg.strokePaint);
            canvas.drawPath(path, cfg.stitchPaint);
        } else {
            setAlpha(cfg.stitchPaint, redraw ? 40 : 255);
            setAlpha(cfg.strokePaint, redraw ? 40 : strokeAlpha);
            if (cfg.stitchSize > minGridDrawSize) {
                canvas.drawPath(path, cfg.strokePaint);
            }
            canvas.drawPath(path, cfg.stitchPaint);
        }
    }

    /**
     * Picks the strand count for the back stitch's kind; any other kind throws
     * IllegalStateException, which would abort the render pass.
     */
    private int getBackStitchStrand(BackStitch stitch) {
        switch (stitch.type) {
            case BackStitch: return stitch.material.strands.backStitch;
            case StraightStitch: return stitch.material.strands.straightStitch;
            case SpecialtyStitch: return stitch.material.strands.specialtyStitch;
        }
        throw new IllegalStateException("Unexpected value: " + stitch.type);
    }

    /**
     * Draws one diagonal for half or quarter stitches: top-left to bottom-right for HalfTop,
     * QuarterTL and QuarterBR, the other diagonal otherwise. It adds the optional triangle
     * underneath and, in scheme styles, clips to the stitch cell, the symbol and a cell outline.
     */
    private void drawHalfStitch(Canvas canvas, Stitch stitch, PatternRendererConfig cfg) {
        float stitchX = stitch.getRealX() * cfg.stitchSize;
        float stitchY = stitch.getRealY() * cfg.stitchSize;
        float stitchSize = stitch.getRealSize() * cfg.stitchSize;

        // The triangle is drawn before clipping and before the inset, so it covers the whole cell.
        if (pattern.settings.drawDiagonalQuarterStitch) {
            drawHalfStitchTriangle(canvas, stitch, cfg.stitchSize, cfg);
        }

        // Scheme lines have square ends that would poke into neighbouring cells, so drawing is
        // clipped to the stitch's area until the restore below.
        if (cfg.clipRect) {
            canvas.save();
            stitchClipRect.set(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize);
            canvas.clipRect(stitchClipRect);
        }

        // The inset keeps thick round-capped lines inside their cell; e.g. an 8 px line insets 8 /
        // 2.85 ≈ 2.8 px on each side.
        if (cfg.renderAsStitches) {
            // inset the cell by part of the stroke width
            float offset = cfg.stitchPaint.getStrokeWidth() / 2.85f;
            stitchX += offset;
            stitchY += offset;
            stitchSize -= offset * 2;
        }

        switch (stitch.type) {
            case HalfTop:
            case QuarterTL:
            case QuarterBR:
                if (cfg.renderAsStitches) {
                    // A blend with at least two component materials gets its full-width line
                    // first, then two half-width lines in the first two blend colours offset to
                    // either side.
                    if (cfg.renderBlends && stitch.material.isBlend() && stitch.material.blends.length > 1) {
                        cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                        canvas.drawLine(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, cfg.strokePaint);
                        canvas.drawLine(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, cfg.stitchPaint);

                        // Example: an 8 px line gives blendX = 1.2, so the strand lines are 4 px
                        // wide and sit 1.2 px either side of the main diagonal.
                        float strokeWidth = cfg.stitchPaint.getStrokeWidth();
                        float blendX = strokeWidth * 0.15f;
                        cfg.stitchPaint.setStrokeWidth(strokeWidth / 2);
                        cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                        stitchSize += 2 * blendX;
                        stitchX -= blendX;
                        stitchY -= blendX;

                        setColor(cfg.stitchPaint, stitch.material.blends[0].color, blendAlpha);

                        canvas.drawLine(stitchX - blendX, stitchY + blendX, stitchX - blendX + stitchSize, stitchY + blendX + stitchSize, cfg.stitchPaint);

                        setColor(cfg.stitchPaint, stitch.material.blends[1].color, blendAlpha);

                        canvas.drawLine(stitchX + blendX, stitchY - blendX, stitchX + blendX + stitchSize, stitchY - blendX + stitchSize, cfg.stitchPaint);
                    } else {
                        cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());

                        canvas.drawLine(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, cfg.strokePaint);
                        canvas.drawLine(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, cfg.stitchPaint);
                    }
                } else {
                    canvas.drawLine(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, cfg.stitchPaint);
                }
                break;
            case HalfBottom:
            case QuarterTR:
            case QuarterBL:
                if (cfg.renderAsStitches) {
                    if (cfg.renderBlends && stitch.material.isBlend() && stitch.material.blends.length > 1) {
                        cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                        canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.strokePaint);
                        canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.stitchPaint);

                        float strokeWidth = cfg.stitchPaint.getStrokeWidth();
                        float blendX = strokeWidth * 0.15f;
                        cfg.stitchPaint.setStrokeWidth(strokeWidth / 2);
                        cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                        stitchSize += 2 * blendX;
                        stitchX -= blendX;
                        stitchY -= blendX;

                        setColor(cfg.stitchPaint, stitch.material.blends[0].color, blendAlpha);
                        canvas.drawLine(stitchX - blendX, stitchY - blendX + stitchSize,
                                stitchX - blendX + stitchSize, stitchY - blendX, cfg.stitchPaint);

                        setColor(cfg.stitchPaint, stitch.material.blends[1].color, blendAlpha);
                        canvas.drawLine(stitchX + blendX, stitchY + blendX + stitchSize,
                                stitchX + blendX + stitchSize, stitchY + blendX, cfg.stitchPaint);
                    } else {
                        cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                        canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.strokePaint);
                        canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.stitchPaint);
                    }
                } else {
                    canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.stitchPaint);
                }
                break;
        }

        // The symbol is centred in the stitch's area at half its size; a code of 0xFFFF draws
        // nothing.
        if (cfg.drawSymbols) {
            if (stitch.material.symbols.getHalfStitch() != 0xFFFF) {
                cfg.symbolPaint.setTextSize(stitchSize / 2);
                Paint.FontMetrics fm = cfg.symbolPaint.getFontMetrics();
                float fontY = (fm.descent + fm.ascent) / 2;

                canvas.drawText(symbolsHalfStitchCache[stitch.material.id], 0, symbolsHalfStitchCache[stitch.material.id].length,
                        stitchX + stitchSize / 2, stitchY + stitchSize / 2 - fontY, cfg.symbolPaint);
            }
        }

        // The clip is released before the outline rectangle so its 2 px edge is not cut in half.
        if (cfg.clipRect) {
            canvas.restore();
        }

        // The thin cell outline appears only alongside symbols.
        if (cfg.drawSymbols) {
            cfg.strokePaint.setStrokeWidth(2);
            canvas.drawRect(new RectF(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize), cfg.strokePaint);
        }
    }

    /**
     * Fills the cell's half on the stitch's side for petite and quarter stitches. It uses the
     * whole cell from stitch.x and stitch.y, not the stitch's real sub-cell, so the triangle spans
     * the full cell. Other types draw nothing.
     */
    private void drawHalfStitchTriangle(Canvas canvas, Stitch stitch, float stitchSize, PatternRendererConfig cfg) {
        float stitchX = stitch.x * stitchSize;
        float stitchY = stitch.y * stitchSize;
        float size = cfg.stitchSize;

        // The realistic style draws a full-cell diagonal with shadow instead of a filled triangle.
        if (cfg.renderAsStitches) {
            // draw diagonal line
            float offset = cfg.stitchPaint.getStrokeWidth() / 2.85f;
            stitchX += offset;
            stitchY += offset;
            size -= offset * 2;
            cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
            switch (stitch.type) {
                case PetiteBL:
                case PetiteTR:
                case QuarterTR:
                case QuarterBL: {
                    canvas.drawLine(stitchX, stitchY, stitchX + size, stitchY + size, cfg.strokePaint);
                    canvas.drawLine(stitchX, stitchY, stitchX + size, stitchY + size, cfg.stitchPaint);
                    break;
                }
                case PetiteBR:
                case PetiteTL:
                case QuarterTL:
                case QuarterBR: {
                    canvas.drawLine(stitchX, stitchY + size, stitchX + size, stitchY, cfg.strokePaint);
                    canvas.drawLine(stitchX, stitchY + size, stitchX + size, stitchY, cfg.stitchPaint);
                    break;
                }
            }

        } else {
            // Each case builds three corners, and filling closes the path. Example: PetiteBL and
            // QuarterBL join bottom-left, bottom-right and top-left, shading the lower-left half.
            Path path = new Path();
            switch (stitch.type) {
                case PetiteBL:
                case QuarterBL: {
                    path.moveTo(stitchX, stitchY + stitchSize);
                    path.lineTo(stitchX + stitchSize, stitchY + stitchSize);
                    path.lineTo(stitchX, stitchY);
                    break;
                }
                case PetiteBR:
                case QuarterBR: {
                    path.moveTo(stitchX + stitchSize, stitchY + stitchSize);
                    path.lineTo(stitchX + stitchSize, stitchY);
                    path.lineTo(stitchX, stitchY + stitchSize);
                    break;
                }
                case PetiteTR:
                case QuarterTR: {
                    path.moveTo(stitchX + stitchSize, stitchY);
                    path.lineTo(stitchX + stitchSize, stitchY + stitchSize);
                    path.lineTo(stitchX, stitchY);
                    break;
                }
                case PetiteTL:
                case QuarterTL: {
                    path.moveTo(stitchX, stitchY);
                    path.lineTo(stitchX + stitchSize, stitchY);
                    path.lineTo(stitchX, stitchY + stitchSize);
                    break;
                }
            }

            canvas.drawPath(path, cfg.stitchPaint);
        }
    }

    /**
     * Draws a parking mark as a ring inside its cell at the stitch size in cfg.
     */
    void drawParkingSing(ParkingMark stitch, Canvas canvas, boolean highlight, boolean paintSelected, PatternRendererConfig cfg) {
        float stitchX = stitch.x * cfg.stitchSize;
        float stitchY = stitch.y * cfg.stitchSize;
        float stitchSize = cfg.stitchSize;

        setColor(cfg.parkingPaint, AppConfig.parkingColor, 255);
        if (pattern.settings.overrideSelectedColor && paintSelected) {
            setColor(cfg.parkingPaint, AppConfig.parkingColorContrast, 255);
        }
        // With a material selected, marks outside the selection drop to alpha 190; otherwise they
        // stay opaque.
        setAlpha(cfg.parkingPaint, highlight || !paintSelected ? 255 : 190);

        // The radius is reduced by half the stroke so the ring's outer edge stays within the cell.
        float r = stitchSize / 2;
        canvas.drawCircle(stitchX + r, stitchY + r, r - cfg.parkingPaint.getStrokeWidth() / 2, cfg.parkingPaint);
    }

    /**
     * Draws a full or petite stitch. The realistic style draws two crossing diagonals, the second
     * over the first, with strand-coloured lines for blends; scheme styles fill the area. Symbols
     * are centred at 0.7 of the size.
     */
    void drawFullStitch(Canvas canvas, Stitch stitch, PatternRendererConfig cfg) {
        float stitchX = stitch.getRealX() * cfg.stitchSize;
        float stitchY = stitch.getRealY() * cfg.stitchSize;
        float stitchSize = stitch.getRealSize() * cfg.stitchSize;

        if (pattern.settings.drawDiagonalPetiteStitch) {
            drawHalfStitchTriangle(canvas, stitch, cfg.stitchSize, cfg);
        }

        // Both diagonals share the inset, e.g. 2.8 px per side for an 8 px line.
        if (cfg.renderAsStitches) {
            // inset the cell by part of the stroke width
            float dX = cfg.stitchPaint.getStrokeWidth() / 2.85f;
            stitchX += dX;
            stitchY += dX;
            stitchSize -= dX * 2;

            // The bottom-left to top-right diagonal is drawn first with its two strand lines; the
            // other diagonal follows so it lies on top, as in a real cross.
            if (cfg.renderBlends && stitch.material.isBlend() && stitch.material.blends.length > 1) {
                cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.strokePaint);
                canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.stitchPaint);

                float strokeWidth = cfg.stitchPaint.getStrokeWidth();
                float blendX = 0.15f * strokeWidth;
                cfg.stitchPaint.setStrokeWidth(strokeWidth / 2);
                cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                stitchSize += 2 * blendX;
                stitchX -= blendX;
                stitchY -= blendX;

                setColor(cfg.stitchPaint, stitch.material.blends[0].color, blendAlpha);

                canvas.drawLine(stitchX - blendX, stitchY - blendX + stitchSize, stitchX - blendX + stitchSize, stitchY - blendX, cfg.stitchPaint);

                setColor(cfg.stitchPaint, stitch.material.blends[1].color, blendAlpha);

                canvas.drawLine(stitchX + blendX, stitchY + blendX + stitchSize, stitchX + blendX + stitchSize, stitchY + blendX, cfg.stitchPaint);

                cfg.strokePaint.setStrokeWidth(strokeWidth);
                cfg.stitchPaint.setStrokeWidth(strokeWidth);
                cfg.stitchPaint.setColor(stitch.material.color);

                // The area was widened for the first pair of strand lines; it is narrowed back so
                // the top diagonal matches the inset area, then widened again for its strand
                // lines.
                stitchX += blendX;
                stitchY += blendX;
                stitchSize -= 2 * blendX;
                float sx = stitchX + stitchSize;
                float sy = stitchY + stitchSize;

                canvas.drawLine(stitchX, stitchY, sx, sy, cfg.strokePaint);
                canvas.drawLine(stitchX, stitchY, sx, sy, cfg.stitchPaint);

                stitchX -= blendX;
                stitchY -= blendX;
                stitchSize += 2 * blendX;

                cfg.stitchPaint.setStrokeWidth(strokeWidth / 2);

                setColor(cfg.stitchPaint, stitch.material.blends[0].color, blendAlpha);

                canvas.drawLine(stitchX - blendX, stitchY + blendX, stitchX - blendX + stitchSize, stitchY + blendX + stitchSize, cfg.stitchPaint);

                setColor(cfg.stitchPaint, stitch.material.blends[1].color, blendAlpha);

                canvas.drawLine(stitchX + blendX, stitchY - blendX, stitchX + blendX + stitchSize, stitchY - blendX + stitchSize, cfg.stitchPaint);

            } else {
                // Without blends, the same two diagonals are drawn, each with its shadow under it.
                cfg.strokePaint.setStrokeWidth(cfg.stitchPaint.getStrokeWidth());
                canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.strokePaint);
                canvas.drawLine(stitchX, stitchY + stitchSize, stitchX + stitchSize, stitchY, cfg.stitchPaint);

                canvas.drawLine(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, cfg.strokePaint);
                canvas.drawLine(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, cfg.stitchPaint);
            }

        } else {
            // Half a pixel of bleed on each side makes neighbouring cells overlap, so no seams
            // show between filled cells.
            canvas.drawRect(stitchX - 0.5f, stitchY - 0.5f, stitchX + stitchSize + 0.5f, stitchY + stitchSize + 0.5f, cfg.stitchPaint);
        }
        if (cfg.drawSymbols) {
            if (stitch.material.symbols.getFullStitch() != 0xFFFF) {
                cfg.symbolPaint.setTextSize(stitchSize * 0.7f);
                Paint.FontMetrics fm = cfg.symbolPaint.getFontMetrics();
                float fontY = (fm.descent + fm.ascent) / 2;

                canvas.drawText(symbolsFullStitchCache[stitch.material.id], 0,
                        symbolsFullStitchCache[stitch.material.id].length,
                        stitchX + stitchSize / 2, stitchY + stitchSize / 2 - fontY, cfg.symbolPaint);
            }
        }
    }

    /**
     * Covers the whole cell from stitch.x and stitch.y, so any stitch or part stitch there is
     * hidden before redrawing.
     */
    void drawStitchBackground(Canvas canvas, Stitch stitch, float stitchSize, Paint paint) {
        float stitchX = stitch.x * stitchSize;
        float stitchY = stitch.y * stitchSize;

        canvas.drawRect(stitchX, stitchY, stitchX + stitchSize, stitchY + stitchSize, paint);
    }

    /**
     * Composites one frame; the background is drawn first so areas the viewport buffer does not
     * reach, e.g. while panning before a rebuild, show the low-resolution copy.
     */
    public void draw(Canvas canvas, PatternView.WorkMode mode) {
        long frameStart = System.currentTimeMillis();
        // A recycled bitmap cannot be drawn, so a background cleared by rebuildBitmapCache is
        // skipped until updateBackground installs a new one.
        if (backgroundBuffer != null && backgroundBuffer.backBuffer != null && !backgroundBuffer.backBuffer.isRecycled()) {
            drawBackground(canvas, backgroundBuffer);
        }

        if (renderBuffer != null) {
            drawRenderBuffer(canvas, renderBuffer, mode);
        }

        float[] values = new float[9];
        drawMatrix.getValues(values);
        float tx = values[Matrix.MTRANS_X];
        float ty = values[Matrix.MTRANS_Y];

        frameDrawTime = System.currentTimeMillis() - frameStart;
    }

    /**
     * Reused per frame to avoid allocation; gerDrawRegion also writes into drawMatrixValues.
     */
    private float[] drawMatrixValues = new float[9];
    private RectF bufferRect = new RectF();
    Matrix backgroundMatrix = new Matrix();

    /**
     * Maps the viewport buffer to the screen, then layers fabric, back layer, grid, front layer,
     * selection outline and rulers in that order, so back stitches lie over grid lines.
     */
    private void drawRenderBuffer(Canvas canvas, RenderBuffer buffer, PatternView.WorkMode mode) {
        drawMatrix.getValues(drawMatrixValues);
        float tx = (drawMatrixValues[Matrix.MTRANS_X]);
        float ty = (drawMatrixValues[Matrix.MTRANS_Y]);
        float viewScale = drawMatrixValues[Matrix.MSCALE_X];
        // Must run before the matrix values are rewritten below, because it reloads the shared
        // array from drawMatrix.
        Rect regionToUpdate = gerDrawRegion(drawMatrix);

        Matrix buffToCanvasMatrix = new Matrix(drawMatrix);
        // Stretches a buffer built at another zoom to the current one. Example: initialStitchSize
        // 10, a buffer built at 20 px and a view scale of 2.5 give scale 1.25 until the rebuild
        // lands.
        float scale = (initialStitchSize / buffer.stitchSize) * viewScale;
        float renderBufferTx = buffer.x * scale;
        float renderBufferTy = buffer.y * scale;
        drawMatrixValues[Matrix.MSCALE_X] = scale;
        drawMatrixValues[Matrix.MSCALE_Y] = scale;
        drawMatrixValues[Matrix.MTRANS_X] += renderBufferTx;
        drawMatrixValues[Matrix.MTRANS_Y] += renderBufferTy;
        buffToCanvasMatrix.setValues(drawMatrixValues);

        // Screen rectangle of the buffer, used to skip drawing when it is entirely off screen.
        bufferRect.set(tx + renderBufferTx, ty + renderBufferTy,
                tx + renderBufferTx + buffer.backBuffer.getWidth() * scale,
                ty + renderBufferTy + buffer.backBuffer.getHeight() * scale);

        // draw fabric rect
        float realLeft = tx + Math.max(0, buffer.x) * scale;
        float realTop =  ty + Math.max(0, buffer.y) * scale;
        // The fabric rectangle is limited to both the buffer and the pattern, so fabric never
        // shows beyond the pattern's edge.
        float realRight = tx + Math.min(pattern.width * buffer.stitchSize, buffer.backBuffer.getWidth() + buffer.x) * scale;
        float realBottom = ty + Math.min(pattern.height * buffer.stitchSize, buffer.backBuffer.getHeight() + buffer.y) * scale;

        // With a material selected, the selection background colour replaces the fabric colour.
        if (buffer.selection.haveSelectedMaterial()) {
            fabricPaint.setColor(buffer.backgroundColor);
        } else {
            fabricPaint.setColor(fabricColor);
        }
        canvas.drawRect(realLeft, realTop, realRight, realBottom, fabricPaint);

        // draw buffer
        if (RectF.intersects(viewRect, bufferRect)) {
            // With a selection, the back layer is dimmed and the selected layer drawn opaque on
            // top.
            if (buffer.selection.haveSelection()) {
                setAlpha(bufferPaint, drawStyle == DrawStyle.BackStitch ? unselectedAlphaInBackStitch : unselectedAlpha);
                canvas.drawBitmap(buffer.backBuffer, buffToCanvasMatrix, bufferPaint);
                setAlpha(bufferPaint, 255);
                canvas.drawBitmap(buffer.selectedBuffer, buffToCanvasMatrix, bufferPaint);
            } else {
                setAlpha(bufferPaint, 255);
                canvas.drawBitmap(buffer.backBuffer, buffToCanvasMatrix, bufferPaint);
            }
        }

        // draw grid
        if (pattern.settings.drawGrid && drawStyle != DrawStyle.Stitches) {
            // The grid is drawn at the on-screen stitch size rather than stretched from the
            // buffer, so lines stay sharp while the buffer is scaled.
            canvas.save();
            canvas.translate(tx, ty);

            drawGrid(canvas, regionToUpdate, initialStitchSize * viewScale);
            if (pattern.settings.drawGridCenter)
                drawCenterLine(canvas, initialStitchSize * viewScale);

            canvas.restore();
        }

        setAlpha(bufferPaint, 255);

        // draw buffer
        if (RectF.intersects(viewRect, bufferRect)) {
            // With a selection, the front layer is already copied into the selected layer, so it
            // is drawn separately only without one.
            if (!buffer.selection.haveSelection()) {
                canvas.drawBitmap(buffer.frontBuffer, buffToCanvasMatrix, bufferPaint);
            }
        }

        // draw selection
        if (drawStyle != DrawStyle.Stitches) {
            // The selection outline and rulers are drawn per frame in screen coordinates and are
            // skipped in the realistic style.
            canvas.save();
            canvas.translate(tx, ty);

            drawSelectionBorder(canvas, regionToUpdate, initialStitchSize * viewScale, mode);

            canvas.restore();
        }

        // Rulers are drawn last so they sit above everything, in untranslated screen coordinates.
        if (pattern.settings.drawRulers && drawStyle != DrawStyle.Stitches)
            drawRulers(canvas, regionToUpdate, tx, ty, initialStitchSize * viewScale);
    }

    /**
     * Draws the selection's edge lines from the points cache and, while the selection is being
     * drawn, its base points as 30 dp round dots.
     */
    private void drawSelectionBorder(Canvas canvas, Rect regionToUpdate, float stitchSize, PatternView.WorkMode mode) {
        // Nothing is drawn until the selection has at least one base point.
        if (selection.basePoints.length == 0) return;

        if (selection.points.length > 1) {
            if (selection.enabled) {
                selectionLinePaint.setColor(AppConfig.selectionColor);
            } else {
                // A disabled selection keeps its colour but fades to alpha 180 while drawing and
                // 60 otherwise; an enabled one resets the full colour from AppConfig.
                setAlpha(selectionLinePaint, mode == PatternView.WorkMode.DRAW_SELECTION ? 180 : 60);
            }
            selectionLinePaint.setStrokeCap(selection.enabled ? Paint.Cap.ROUND : Paint.Cap.ROUND);
            canvas.drawLines(selectionPointsCache.getPoints(selection, stitchSize), selectionLinePaint);
        }

        if (mode == PatternView.WorkMode.DRAW_SELECTION) {
            setAlpha(selectionLinePaint, 180);
            setAlpha(selectionBasePointsPaint, 180);

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float fontY = (fm.descent + fm.ascent);

            // Base points are in cell units and are scaled to the current screen stitch size.
            for (int i = 0; i < selection.basePoints.length; ++i) {
                Point p = selection.basePoints[i];
                canvas.drawPoint(p.x * stitchSize, p.y * stitchSize, selectionBasePointsPaint);
            }
        }
    }

    /**
     * Draws column numbers along the top and row numbers down the left in screen pixels. Each
     * strip sticks to the screen edge once the pattern scrolls under it.
     */
    private void drawRulers(Canvas canvas, Rect regionToUpdate, float tx, float ty, float stitchSize) {
        rulerTextPaint.setTextAlign(Paint.Align.CENTER);

        // Label density by zoom. Example with minGridDrawSize at 14 px: a 20 px stitch is below
        // 70, giving every 5th number; a 10 px stitch gives every 10th.
        int skipStitchCount = 1;
        if (stitchSize < minGridDrawSize * 5) {
            skipStitchCount = 5;
        }
        if (stitchSize < minGridDrawSize) {
            skipStitchCount = 10;
        }
        if (stitchSize < minGridDrawSize / 2) {
            skipStitchCount = 50;
        }
        if (stitchSize < minGridDrawSize / 4) {
            skipStitchCount = 100;
        }
        float h = rulerTextPaint.getTextSize();

        // top
        float rulerY = ty - h / 2;
        // The top labels follow the pattern's top edge until it scrolls within one text height of
        // the screen top; then they pin at h and a strip 1.5 h tall is painted behind them.
        if (rulerY < h) {
            rulerY = h;
            canvas.drawRect(0, 0, canvas.getWidth(), rulerY * 1.5f, rulerPaint);
        }
        for (int x = regionToUpdate.left; x <= regionToUpdate.right; ++x) {
            int num = Math.abs(x - pattern.settings.rulerXShift);
            // Numbers past the cache are shown as "XX".
            char[] nums = (num < rulerValuesCache.length) ? rulerValuesCache[num] : new char[]{'X', 'X'};
            float width = rulerTextPaint.measureText(nums, 0, nums.length);
            float aX = x * stitchSize;
            // Regular labels are drawn only more than one label width from both pattern edges, so
            // they never collide with the 0 and width labels, which are always drawn.
            if (((num % skipStitchCount == 0) && (aX < pattern.width * stitchSize - width) && (aX > width)) ||
                    (x == pattern.width) || x == 0) {
                canvas.drawText(nums, 0, nums.length, tx + x * stitchSize, rulerY, rulerTextPaint);
            }
        }

        // left
        float rulerX = (pattern.height > 99 ? 2.3f : 1.8f) * h;
        // The left strip is wider for patterns over 99 rows so three-digit numbers fit; it pins at
        // the screen edge in the same way as the top strip.
        if (tx < rulerX) {
            tx = rulerX;
            canvas.drawRect(0, 0, rulerX, canvas.getHeight(), rulerPaint);
        }
        // Right-aligned so numbers end just left of the pattern edge whatever their digit count.
        rulerTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int y = regionToUpdate.top; y <= regionToUpdate.bottom; ++y) {
            int num = Math.abs(y - pattern.settings.rulerYShift);
            // The last regular label must sit at least one text height above the bottom border so
            // it doesn't overlap the border's label.
            if (((num % skipStitchCount == 0) && (y * stitchSize < pattern.height * stitchSize - h)) ||
                    (y == pattern.height) || y == 0) {
                float fontY = (rulerTextPaint.descent() + rulerTextPaint.ascent()) / 2;
                char[] nums = (num < rulerValuesCache.length) ? rulerValuesCache[num] : new char[]{'X', 'X'};
                canvas.drawText(nums, 0, nums.length, tx - h / 2.5f, ty + y * stitchSize - fontY, rulerTextPaint);
            }
        }
    }

    /**
     * The centre lines sit at half the width and height, so odd sizes put them through the middle
     * of a cell, e.g. 25.5 cells in for a width of 51.
     */
    private void drawCenterLine(Canvas canvas, float stitchSize) {
        canvas.drawLine(pattern.width / 2.0f * stitchSize, 0,
                pattern.width / 2.0f * stitchSize, pattern.height * stitchSize, centerLinePaint);
        canvas.drawLine(0, pattern.height / 2.0f * stitchSize,
                pattern.width * stitchSize, pattern.height / 2.0f * stitchSize, centerLinePaint);
    }

    /**
     * Draws the whole-pattern buffer: the matrix translation is kept and its scale replaced by the
     * ratio to the buffer's stitch size, since that buffer starts at the pattern origin. Example:
     * bgStitchSize 5.12, initialStitchSize 10 and view scale 1 give 1.953.
     */
    private void drawBackground(Canvas canvas, RenderBuffer buffer) {
        float[] backgroundMatrixValues = new float[9];
        drawMatrix.getValues(backgroundMatrixValues);
        float scale = backgroundMatrixValues[Matrix.MSCALE_X];

        backgroundMatrix.set(drawMatrix);
        scale = (initialStitchSize / buffer.stitchSize) * scale;
        backgroundMatrixValues[Matrix.MSCALE_X] = scale;
        backgroundMatrixValues[Matrix.MSCALE_Y] = scale;
        backgroundMatrix.setValues(backgroundMatrixValues);

        // As in the viewport path, a selection dims the back layer and draws the selected layer
        // opaque; the fabric colour becomes the selection background only when a material is
        // selected.
        if (buffer.selection.haveSelection()) {
            fabricPaint.setColor(buffer.selection.haveSelectedMaterial() ? buffer.backgroundColor : fabricColor);
            canvas.drawRect(backgroundMatrixValues[Matrix.MTRANS_X], backgroundMatrixValues[Matrix.MTRANS_Y],
                    backgroundMatrixValues[Matrix.MTRANS_X] + buffer.backBuffer.getWidth() * scale,
                    backgroundMatrixValues[Matrix.MTRANS_Y] + buffer.backBuffer.getHeight() * scale,
                    fabricPaint);
            setAlpha(bufferPaint, drawStyle == DrawStyle.BackStitch ? unselectedAlphaInBackStitch : unselectedAlpha);
            canvas.drawBitmap(buffer.backBuffer, backgroundMatrix, bufferPaint);
            setAlpha(bufferPaint, 255);
            canvas.drawBitmap(buffer.selectedBuffer, backgroundMatrix, bufferPaint);
        } else {
            fabricPaint.setColor(fabricColor);
            canvas.drawRect(backgroundMatrixValues[Matrix.MTRANS_X], backgroundMatrixValues[Matrix.MTRANS_Y],
                    backgroundMatrixValues[Matrix.MTRANS_X] + buffer.backBuffer.getWidth() * scale,
                    backgroundMatrixValues[Matrix.MTRANS_Y] + buffer.backBuffer.getHeight() * scale,
                    fabricPaint);
            canvas.drawBitmap(buffer.backBuffer, backgroundMatrix, bufferPaint);
        }
    }

    /**
     * Converts the live matrix into the visible cell range, using the same one-cell margin and
     * clamping as rebuildBuffer but at the current on-screen stitch size.
     */
    private Rect gerDrawRegion(Matrix matrix) {
        matrix.getValues(drawMatrixValues);
        float tx = -drawMatrixValues[Matrix.MTRANS_X];
        float ty = -drawMatrixValues[Matrix.MTRANS_Y];
        float scale = drawMatrixValues[Matrix.MSCALE_X];
        float viewS = scale * initialStitchSize;

        // Example: translation −500, scale 1 and initialStitchSize 10 give realX = 49; with
        // bufferWidth 1080 the right bound is 108 + 49 + 1 = 158.
        float realX = (tx / viewS) - 1;
        float realY = (ty / viewS) - 1;
        float realWidth = (bufferWidth / viewS) + realX + 1;
        float realHeight = (bufferHeight / viewS) + realY + 1;
        Rect regionToUpdate = new Rect((int) Math.max(0, realX), (int) Math.max(0, realY),
                (int) Math.min(pattern.width, realWidth), (int) Math.min(pattern.height, realHeight));

        return regionToUpdate;
    }

    /**
     * Set in the constructor to invalidate the target view; setters that only affect per-frame
     * overlays call it directly instead of rebuilding.
     */
    Runnable updateRunnable;

    /**
     * Every call queues a new task; tasks do not replace each other, so each one renders and
     * installs its own buffer in turn.
     */
    public void update(RenderParams params, float stitchSize, boolean force, boolean updateBackground) {
        AppExecutors.render.execute(new RenderRunnable(params, stitchSize, force, updateBackground, updateRunnable));
    }

    /**
     * Rebuilds the whole-pattern background on the background executor and invalidates when done.
     * Without force, or when no background exists, a new buffer is taken from the pool and fully
     * drawn. With force and an existing buffer, the live buffer is reused and onlyCompleted is
     * set, so only its selected layer is redrawn.
     */
    public void updateBackground(boolean force) {
        RenderBuffer buffer = (backgroundBuffer == null || !force) ? createBgBuffer(backgroundBuffer == null) : backgroundBuffer;

        AppExecutors.bgRender.execute(() -> {
            // The same lock as rebuildBitmapCache, so pool bitmaps are never recycled mid-draw; a
            // buffer found recycled is dropped without being installed.
            synchronized (cachedBackgrounds) {
                if (buffer.isRecycled()) {
                    return;
                }
                drawPattern(buffer, buffer.renderRegion, buffer.stitchSize, selection.clone(), null, false, force, 0);
            }
            // A newly created buffer becomes visible only after it has been fully drawn.
            backgroundBuffer = buffer;
            MyApp.getContext().handler.post(() -> updateRunnable.run());
        });
    }

    /**
     * Builds a whole-pattern buffer from the background pool, with back and selected bitmaps and
     * no front, so front content lands on the back bitmap.
     */
    private RenderBuffer createBgBuffer(boolean createFromEmpty) {
        float maxSize = Math.max(pattern.width, pattern.height);
        // The longer side fills the maximum size, with at least 0.5 px per stitch. Example: a 400
        // × 250 pattern gets 5.12 px and a 2048 × 1280 bitmap; with 1024 px limits and 4000
        // stitches, 0.5 px gives 2000 px, capped at 1024.
        float stitchSize = Math.max(0.5f, BACK_BG_BUFFER_MAX_SIZE / maxSize);
        bgStitchSize = stitchSize;
        float width = Math.max(1, pattern.width * stitchSize);
        float height = Math.max(1, pattern.height * stitchSize);
        // The bitmap size is also capped, so at the 0.5 px floor only the first maximum-size / 0.5
        // stitches along a side fit.
        int w = Math.min(BACK_BG_BUFFER_MAX_SIZE, (int) width);
        int h = Math.min(BACK_BG_BUFFER_MAX_SIZE, (int) height);

        // The pool is filled only when empty, so its bitmaps keep the size of the first allocation
        // until rebuildBitmapCache empties it.
        if (!checkCache(cachedBackgrounds)) {
            currentBgBitmap = 0;
            for (int i = 0; i < CACHE_BG_BITMAP_COUNT; ++i) {
                cachedBackgrounds.add(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
            }
        }
        Bitmap buff1 = getCachedBgBitmap();
        Bitmap buff2 = getCachedBgBitmap();

        Rect regionToUpdate = new Rect(0, 0, pattern.width, pattern.height);
        // Offset 0, 0 and the whole pattern as region, so the buffer is independent of scrolling.
        RenderBuffer buff = new RenderBuffer(buff1, null, buff2, stitchSize, 0, 0, regionToUpdate, backgroundColor);
        return buff;
    }

    /**
     * Drops null entries first so a pool holding only nulls counts as empty and is refilled.
     */
    private boolean checkCache(List<Bitmap> list) {
        list.removeAll(Collections.singleton(null));
        return list.size() > 0;
    }

    /**
     * Repaints one stitch's cell synchronously in the current viewport buffer on the caller's
     * thread, then leaves invalidation to the caller; renderBuffer must already exist.
     */
    public void updateStitch(Stitch stitch) {
        Rect regionToUpdate = new Rect(stitch.x, stitch.y, stitch.x, stitch.y);
        drawPattern(renderBuffer, regionToUpdate, currentStitchSize, selection.clone(), stitch, false, true, pattern.settings.drawSelectedStitchCounterMode);
    }

    /**
     * Runs the full path over a one-cell region; that path first clears the whole selected layer,
     * so afterwards the selected layer holds only this cell's selected content.
     */
    public void updatePosition(int x, int y) {
        Rect regionToUpdate = new Rect(x, y, x, y);
        drawPattern(renderBuffer, regionToUpdate, currentStitchSize, selection.clone(), null, false, false, pattern.settings.drawSelectedStitchCounterMode);
    }

    /**
     * Redraws back stitches, specialty stitches and nodes across the current buffer's whole region
     * into a cleared front layer, leaving cell stitches in the back layer untouched.
     */
    public void updateBackStitch() {
        Rect regionToUpdate = new Rect(renderBuffer.renderRegion);
        drawPattern(renderBuffer, regionToUpdate, currentStitchSize, selection.clone(), null, true, false, pattern.settings.drawSelectedStitchCounterMode);
    }

    public float getPatternHeight() {
        return pattern.height * currentStitchSize;
    }

    public float getPatternWidth() {
        return pattern.width * currentStitchSize;
    }

    public float getStitchSize() {
        return currentStitchSize;
    }

    /**
     * Example: size 512 for a 200 × 100 pattern gives 2.56 px per stitch and a 512 × 256 bitmap;
     * the 0.1 floor avoids a zero-sized stitch on huge patterns. bgStitchSize is overwritten as a
     * side effect.
     */
    public Bitmap getPreview(int size, boolean withStitches) {
        this.bgStitchSize = Math.max(0.1f, (float)size / (float)Math.max(pattern.width, pattern.height));
        return generatePreview(bgStitchSize, null, withStitches);
    }

    /**
     * Returns the new background colour at once so the caller can restyle the view, while the
     * buffer and background rebuild are only queued.
     */
    public int setSelectedMaterial(Material material) {
        selection.setMaterial(material);
        updateBackgroundColor();
        update(null, currentStitchSize, true, true);
        return backgroundColor;
    }

    /**
     * Selection background: mode 0 contrasts with the selected colour, 1 is always light, 2 always
     * dark, and any other mode keeps the previous colour.
     */
    private int updateBackgroundColor() {
        if (!selection.haveSelectedMaterial()) {
            backgroundColor = AppConfig.backgroundDarkColor;
        } else {
            AppUtils.getDarkness(selection.getSelectedColor());
            switch (pattern.settings.selectionMode) {
                case 0: {
                    backgroundColor = AppUtils.isColorDark(selection.getSelectedColor()) ? AppConfig.backgroundLightColor : AppConfig.backgroundDarkColor;
                    break;
                }
                case 1:
                    backgroundColor = AppConfig.backgroundLightColor;
                    break;
                case 2:
                    backgroundColor = AppConfig.backgroundDarkColor;
                    break;
            }
        }

        return backgroundColor;
    }

    private int getDarkerColor(int color) {
        int d = ((((color >> 16) & 0xFF) / 2 + ((color >> 8) & 0xFF) / 2 + (color & 0xFF) / 2) / 3) & 0xff;
        return ((color >> 24) & 0xFF) << 24 | d << 16 | d << 8 | d;
    }

    private int getLighterColor(int color) {
        int d = (((int) (((color >> 16) & 0xFF) * 2f) & 0xff) + ((int) (((color >> 8) & 0xFF) * 2f) & 0xff) + ((int) ((color & 0xFF) * 2f) & 0xff)) / 3;
        return ((color >> 24) & 0xFF) << 24 | d << 16 | d << 8 | d;
    }

    public Selection getSelection() {
        return selection;
    }

    /**
     * A null selection is ignored, and nothing is redrawn until the next update.
     */
    public void setSelection(Selection selection) {
        if (selection != null) {
            this.selection = selection;
        }
    }

    /**
     * Stitch-visibility setters persist the flag in pattern.settings and then rebuild both the
     * viewport buffer and the background, since the flags change what drawPattern paints.
     */
    public void setDrawFullStitches(boolean drawFullStitches) {
        pattern.settings.drawFullStitches = drawFullStitches;
        updateAll();
    }

    public void setDrawHalfStitches(boolean drawHalfStitches) {
        pattern.settings.drawHalfStitches = drawHalfStitches;
        updateAll();
    }

    public void setDrawBackStitches(boolean drawBackStitches) {
        pattern.settings.drawBackStitches = drawBackStitches;
        updateAll();
    }

    public void setDrawPetite(boolean drawPetite) {
        pattern.settings.drawPetite = drawPetite;
        updateAll();
    }

    public void setDrawQuarter(boolean drawQuarter) {
        pattern.settings.drawQuarter = drawQuarter;
        updateAll();
    }

    public void setDrawSpecialStitches(boolean drawSpecialStitches) {
        pattern.settings.drawSpecialStitches = drawSpecialStitches;
        updateAll();
    }

    public void setDrawFrenchKnots(boolean drawFrenchKnots) {
        pattern.settings.drawFrenchKnots = drawFrenchKnots;
        updateAll();
    }

    public void setDrawBeads(boolean drawBeads) {
        pattern.settings.drawBeads = drawBeads;
        updateAll();
    }

    /**
     * Grid, centre line and rulers are drawn per frame in draw, so these setters only invalidate
     * the view.
     */
    public void setDrawGrid(boolean drawGrid) {
        pattern.settings.drawGrid = drawGrid;
        updateRunnable.run();
    }

    /**
     * Cycles the cross markers off, then size 1, 2, 3, then 0, then off. At size 0 the crosses are
     * hidden, but drawGridCross is still set, so fifth lines also stay plain.
     */
    public void toggleGridCross() {
        if (!pattern.settings.drawGridCross) {
            pattern.settings.drawGridCross = true;
            pattern.settings.drawGridCrossSize = 1;
        } else {
            // Sizes above 3 match none of these branches and stay unchanged.
            if (pattern.settings.drawGridCrossSize == 3) {
                pattern.settings.drawGridCrossSize = 0;
            } else if (pattern.settings.drawGridCrossSize == 0) {
                pattern.settings.drawGridCross = false;
            } else if (pattern.settings.drawGridCrossSize < 3) {
                pattern.settings.drawGridCrossSize++;
            }
        }

        updateRunnable.run();
    }

    public void setDrawGridCenter(boolean drawGridCenter) {
        pattern.settings.drawGridCenter = drawGridCenter;
        updateRunnable.run();
    }

    public void setDrawRulers(boolean drawRulers) {
        pattern.settings.drawRulers = drawRulers;
        updateRunnable.run();
    }

    public void setDrawSymbols(boolean drawSymbols) {
        pattern.settings.drawSymbols = drawSymbols;
        updateAll();
    }

    public void setDrawCompleted(boolean drawCompleted) {
        pattern.settings.drawCompleted = drawCompleted;
        updateAll();
    }

    /**
     * Choosing the active counter mode again turns counters off; any other mode replaces it.
     */
    public void setDrawSelectedStitchCounter(int counterMode) {
        if (pattern.settings.drawSelectedStitchCounterMode == counterMode) {
            pattern.settings.drawSelectedStitchCounterMode = 0;
        } else {
            pattern.settings.drawSelectedStitchCounterMode = counterMode;
        }
        updateAll();
    }

    public void setDrawDiagonalQuarterStitch(boolean drawDiagonalQuarterStitch) {
        pattern.settings.drawDiagonalQuarterStitch = drawDiagonalQuarterStitch;
        updateAll();
    }

    public void setDrawDiagonalPetiteStitch(boolean drawDiagonalPetiteStitch) {
        pattern.settings.drawDiagonalPetiteStitch = drawDiagonalPetiteStitch;
        updateAll();
    }

    /**
     * Uses the matrix as it is now, forces the rebuild and then refreshes the background.
     */
    private void updateAll() {
        update(new RenderParams(drawMatrix), currentStitchSize, true, true);
    }

    /**
     * Every paint choice depends on the style, so both cached layers are rebuilt.
     */
    public void setDrawStyle(DrawStyle renderAsStitches) {
        this.drawStyle = renderAsStitches;
        updateAll();
    }

    public DrawStyle getDrawStyle() {
        return drawStyle;
    }

    /**
     * Only cell stitch types count; back stitches, specialty stitches, knots and beads are
     * ignored.
     */
    public boolean isDrawAnyStitches() {
        return pattern.settings.drawFullStitches || pattern.settings
                .drawHalfStitches || pattern.settings.drawPetite || pattern.settings.drawQuarter;
    }

    /**
     * Drops the background and recycles its pool; draw then skips the background until the next
     * updateBackground allocates a new pool at the current size.
     */
    public void rebuildBitmapCache() {
        backgroundBuffer = null;
        // Holding the pool lock means a background pass in progress finishes first, and one queued
        // earlier finds its bitmaps recycled and stops.
        synchronized (cachedBackgrounds) {
            for (Bitmap b : cachedBackgrounds)
                b.recycle();
            cachedBackgrounds.clear();
        }
    }
}
