/*
 * Draws a pattern document's stitches into the layered canvases of a RenderBuffer, one rectangular
 * range of grid cells at a time. The static render method is the hub: it clears layers according
 * to its flag bits and picks a dimmed or full-strength target canvas from the selection state. It
 * then walks cells, back stitches, stitch groups, French knots, beads, parking marks and
 * run-length labels, handing each to drawCell, drawBackStitch, drawStitchPath or drawEllipse.
 * Those helpers share one StitchPaints object, rewriting its colours, alpha and widths in place,
 * and switch between a flat style and the Stitches render mode, whose widths come from
 * getStrokeWidth.
 */
package paradise.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.hvn.PatternSettings;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import paradise.ads4.ColorMapper;
import paradise.billing.DialogBuilder;
import paradise.cache.CacheLock;
import paradise.callbacks.UpdateCallback;
import paradise.color.ColorUtil;
import paradise.config2.AppPreferences;
import paradise.config2.BooleanPreference;
import paradise.config2.Colors;
import paradise.enums.RenderMode;
import paradise.fragments.SpecialEffectsUtils;
import paradise.geometry.Offset;
import paradise.mathutil.MathUtils;
import paradise.pattern.PatternDocument;
import paradise.ranges.RangeUtils;
import paradise.realistic.RealisticStitchDrawer;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.PartStitch;
import paradise.stitch2.Polygon;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchGroup;
import paradise.stitch2.StitchType;
import paradise.startup.ThreadPools;
import paradise.util.AppUtils;
import paradise.util.StorageHelper;

/**
 * Holds the paints, helper drawers and bitmap lists reused by every render pass; the static render
 * method reaches them through its renderer argument rather than through this.
 */
public final class PatternRenderer {
    /**
     * Largest bitmap edge in pixels: 1024 when the low-resolution preference is on and 2048
     * otherwise. It also serves as the default view size until a destination rectangle gives a
     * real one.
     */
    public static final int MAX_TEXTURE_WIDTH;
    public static final int MAX_TEXTURE_HEIGHT;
    public float strokeWidth;
    public float lineScale;
    public long lastRenderStartNanos;
    public long lastRenderEndNanos;
    public long renderDurationNanos;
    /**
     * Index of the next entry nextSpareBitmap hands out from spareBitmaps; it wraps to zero once
     * it reaches the list size.
     */
    public int bitmapCursor;
    /**
     * Set at the end of every render call, whichever branch ran, to record that the buffer
     * contents changed.
     */
    public boolean bufferDirty;
    /**
     * Fill colour used for cells when nothing is selected: the settings override when it is
     * non-zero, otherwise the document default; assigned by applyColors.
     */
    public int defaultStitchColor;
    /**
     * Buffer that renderCell and drawCellWithSelection draw into. renderCell does nothing while it
     * is null, and drawCellWithSelection fails its null check.
     */
    public RenderBuffer renderBuffer;
    /**
     * Round-robin index into bitmapPool used by nextBitmap.
     */
    public int recycleCursor;
    /**
     * Buffer whose background colour updateBackgroundColor keeps in step with backgroundColor; it
     * may be null, in which case that copy is skipped.
     */
    public RenderBuffer cachedBuffer;
    public final PatternDocument pattern;
    public final Selection selection;
    public final float cellScale;
    public final RectF region;
    public final Matrix drawMatrix;
    public final View patternView;
    public final Paint bitmapPaint;
    public final Paint bitmapPaintNoFilter;
    public final Paint textPaint;
    public final Paint selectionPaint;
    public final ColorMapper stitchDrawer;
    public final RealisticStitchDrawer materialDrawer;
    public final GridDrawer gridDrawer;
    public final StitchGridRenderer rulerDrawer;
    public final LayerRenderer layerRenderer;
    public final StitchMetrics stitchMetrics;
    public final CacheLock countCache;
    public final MarkerDrawer markerDrawer;
    public final DialogBuilder parkingDrawer;
    /**
     * Bitmaps handed out in rotation by nextBitmap; emptied by recycle.
     */
    public final ArrayList bitmapPool;
    /**
     * Scale that renderCell passes to render and requestRender passes to RenderTask; it starts at
     * 10.
     */
    public float zoom;
    public int viewWidth;
    public int viewHeight;
    /**
     * Equally sized ARGB_8888 bitmaps that the constructor creates when the destination rectangle
     * is non-empty; nextSpareBitmap hands them out in rotation.
     */
    public final ArrayList spareBitmaps;
    public boolean hasRegion;
    public boolean needsRedraw;
    public boolean firstDraw;
    public int backgroundColor;
    public final UpdateCallback renderCallback;
    public final AtomicBoolean renderingFlag;
    /**
     * Raised by startRenderTask before its task is queued, but only when the schedule argument is
     * true.
     */
    public final AtomicBoolean pendingFlag;
    /**
     * Scratch array sized for the nine entries of an Android 3x3 Matrix.
     */
    public final float[] matrixValues;
    public final RectF tempRect;
    public final Matrix tempMatrix;

    static {
        AppPreferences preferences = AppPreferences.INSTANCE;
        BooleanPreference lowResRendering = AppPreferences.lowResRenderingPreference;
        KProperty[] properties = AppPreferences.$$delegatedProperties;
        // Both sizes read the same preference once, when the class is initialised, so later
        // changes to it do not alter these static finals in a running process.
        MAX_TEXTURE_WIDTH = ((Boolean) lowResRendering.getValue(preferences, properties[4])).booleanValue() ? 1024 : 2048;
        MAX_TEXTURE_HEIGHT = ((Boolean) lowResRendering.getValue(preferences, properties[4])).booleanValue() ? 1024 : 2048;
    }

    /**
     * fillSelection picks the dark background rather than the light one for StitchMetrics and is
     * passed on to LayerRenderer. dstRect is read for its size, so it has to be non-null; a
     * positive size replaces the default square view size.
     */
    public PatternRenderer(PatternDocument pattern, Selection selection, float viewScale, RectF dstRect, Matrix drawMatrix, PatternView patternView, boolean fillSelection) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(selection, "selection");
        Intrinsics.checkNotNullParameter(drawMatrix, "drawMatrix");
        this.pattern = pattern;
        this.selection = selection;
        this.cellScale = viewScale;
        this.region = dstRect;
        this.drawMatrix = drawMatrix;
        this.patternView = patternView;
        // Both bitmap paints turn off filtering, anti-aliasing and dithering, so scaled bitmaps
        // keep hard pixel edges.
        Paint bitmapPaintNoFilter = new Paint();
        bitmapPaintNoFilter.setFilterBitmap(false);
        bitmapPaintNoFilter.setAntiAlias(false);
        bitmapPaintNoFilter.setDither(false);
        this.bitmapPaint = bitmapPaintNoFilter;
        Paint bitmapPaintNoFilter2 = new Paint();
        bitmapPaintNoFilter2.setFilterBitmap(false);
        bitmapPaintNoFilter2.setAntiAlias(false);
        bitmapPaintNoFilter2.setDither(false);
        this.bitmapPaintNoFilter = bitmapPaintNoFilter2;
        Paint paint = new Paint();
        // Label text size is 20 dp converted to pixels for the display.
        paint.setTextSize(AppUtils.dpToPx(20.0f));
        paint.setAntiAlias(true);
        paint.setColor(-1);
        this.textPaint = paint;
        this.selectionPaint = new Paint();
        this.stitchDrawer = new ColorMapper(pattern);
        this.materialDrawer = new RealisticStitchDrawer(pattern);
        float lineScale = StitchPaints.lineScale;
        this.gridDrawer = new GridDrawer(pattern.settings, lineScale);
        this.rulerDrawer = new StitchGridRenderer(pattern.settings, lineScale);
        this.layerRenderer = new LayerRenderer(pattern, fillSelection);
        // The stitch size unit is the document's base cell size divided by 18; a base of 36 gives
        // 2.
        this.stitchMetrics = new StitchMetrics(pattern, pattern.settings.baseCellSize / 18.0f, fillSelection ? Colors.DARK_BACKGROUND : Colors.LIGHT_BACKGROUND);
        this.countCache = new CacheLock(pattern);
        this.markerDrawer = new MarkerDrawer(pattern);
        this.parkingDrawer = new DialogBuilder(pattern);
        this.bitmapPool = new ArrayList<>();
        this.zoom = 10.0f;
        // Until a destination size is known, the view is a square whose edge is the maximum
        // texture width.
        this.viewWidth = MAX_TEXTURE_WIDTH;
        this.viewHeight = this.viewWidth;
        this.spareBitmaps = new ArrayList<>();
        this.hasRegion = true;
        this.needsRedraw = true;
        this.firstDraw = true;
        this.backgroundColor = updateBackgroundColor();
        this.renderCallback = new UpdateCallback(this, 20);
        this.renderingFlag = new AtomicBoolean(false);
        this.pendingFlag = new AtomicBoolean(false);
        // Sets defaultStitchColor and copies colours and sizes from the settings into the helper
        // drawers' paints.
        applyColors();
        if (dstRect.width() > 0.0f && dstRect.height() > 0.0f) {
            this.viewWidth = (int) dstRect.width();
            this.viewHeight = (int) dstRect.height();
            // Each of the three passes adds three bitmaps, so a positive destination rectangle
            // yields nine bitmaps. Their size is truncated to whole pixels: a 1080.6 by 720.2
            // rectangle gives nine 1080 by 720 bitmaps.
            for (int i = 0; i < 3; i++) {
                ArrayList arrayList = this.spareBitmaps;
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                arrayList.add(Bitmap.createBitmap(this.viewWidth, this.viewHeight, config));
                this.spareBitmaps.add(Bitmap.createBitmap(this.viewWidth, this.viewHeight, config));
                this.spareBitmaps.add(Bitmap.createBitmap(this.viewWidth, this.viewHeight, config));
            }
        }
        this.matrixValues = new float[9];
        this.tempRect = new RectF();
        this.tempMatrix = new Matrix();
    }

    /**
     * Convenience form. Flag bit 2 replaces the given selection with a new Selection for the
     * pattern. The empty RectF means no spare bitmaps are created and the view keeps the default
     * square size; there is no view, and fillSelection is false.
     */
    public PatternRenderer(PatternDocument pattern, Selection selection, float viewScale, int flags) {
        this(pattern, (flags & 2) != 0 ? new Selection(pattern) : selection, viewScale, new RectF(), new Matrix(), null, false);
    }

    /**
     * Answers whether a grid cell holds at least one stitch that is selected, not completed, and
     * of a type group switched on in the settings. Ordinals 1 and 8 to 27 follow showFullStitches,
     * and 2 to 7 follow showPartialStitches. Ordinal 0 and any other ordinal reach the default
     * branch and count as visible. An empty array gives false. drawCell uses the same ordinal
     * grouping.
     */
    public static boolean hasVisibleElement(PartStitch[] stitches, Selection selection, PatternSettings settings) {
        for (Stitch stitch : stitches) {
            if (selection.contains(stitch) && !stitch.completed) {
                switch (stitch.type.ordinal()) {
                    case 1:
                        if (!settings.showFullStitches) {
                            // continue moves on to the next stitch rather than just leaving the
                            // switch, so a stitch of a hidden type never reaches the return.
                            continue;
                        }
                        break;
                    case 2:
                    case 3:
                        if (!settings.showPartialStitches) {
                            continue;
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        if (!settings.showPartialStitches) {
                            continue;
                        }
                        break;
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
                    case 19:
                        if (!settings.showFullStitches) {
                            continue;
                        }
                        break;
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        if (!settings.showFullStitches) {
                            continue;
                        }
                        break;
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        if (!settings.showFullStitches) {
                            continue;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the ellipse's position against the region widened by one cell on each side.
     */
    public static boolean isInRect(Ellipse ellipse, Rect rect) {
        float x = ellipse.getX();
        // Both bounds are inclusive: an ellipse exactly at right + 1 or bottom + 1 still counts as
        // inside.
        if (x >= rect.left - 1 && x <= rect.right + 1) {
            float y = ellipse.getY();
            return y >= ((float) (rect.top - 1)) && y <= ((float) (rect.bottom + 1));
        }
        return false;
    }

    /**
     * Flag bits override arguments: 8 takes the renderer's own selection, 0x10 drops partStitch,
     * 0x20 ignores list, 0x40 enables run-length labels from the settings' labelMode, and 0x80
     * requests a full redraw. rect holds inclusive cell coordinates. With a partStitch, only that
     * cell and the parking marks in rect are drawn; otherwise every element overlapping rect is
     * considered.
     */
    public static void render(PatternRenderer renderer, RenderBuffer renderBuffer, Rect rect, float scale, Selection selection, PartStitch partStitch, ArrayList list, int flags) {
        PatternDocument pattern = renderer.pattern;
        Selection sel = (flags & 8) != 0 ? renderer.selection : selection;
        PartStitch currentStitch = (flags & 0x10) != 0 ? null : partStitch;
        List emptyList = EmptyList.INSTANCE;
        List objectsToRender = (flags & 0x20) != 0 ? emptyList : list;
        // skipStitches holds labelMode's bits: bit 1 asks for horizontal run labels and bit 2 for
        // vertical ones. Zero turns both off.
        int skipStitches = (flags & 0x40) != 0 ? pattern.settings.labelMode : 0;
        boolean fullRedraw = (flags & 0x80) != 0;
        StitchMetrics metrics = renderer.stitchMetrics;
        Intrinsics.checkNotNullParameter(renderBuffer, "renderBuffer");
        Canvas foregroundCanvas = renderBuffer.selectedCanvas;
        Bitmap frontBuffer = renderBuffer.frontBuffer;
        Canvas gridCanvas = renderBuffer.backCanvas;
        Intrinsics.checkNotNullParameter(rect, "region");
        Intrinsics.checkNotNullParameter(sel, "selection");
        StorageHelper.logError("PatternRenderer", "Render in " + rect);
        // A full redraw with no single cell and no filter list clears all three bitmaps to
        // transparent. A non-empty filter list clears only the front bitmap. A single-cell update
        // clears nothing and paints over the existing contents.
        if (fullRedraw && currentStitch == null && objectsToRender.isEmpty()) {
            if (frontBuffer != null) {
                frontBuffer.eraseColor(0);
            }
            Bitmap selectedBuffer = renderBuffer.selectedBuffer;
            if (selectedBuffer != null) {
                selectedBuffer.eraseColor(0);
            }
            renderBuffer.backBuffer.eraseColor(0);
        } else if (!objectsToRender.isEmpty() && frontBuffer != null) {
            frontBuffer.eraseColor(0);
        }
        if (pattern.settings.renderMode == RenderMode.Stitches) {
            // In Stitches mode the metrics are prepared against the back canvas at this scale
            // before any cell is drawn.
            metrics.prepare(gridCanvas, scale);
        }
        // One StitchPaints instance serves the whole pass, and the draw helpers change its
        // colours, alpha, widths and styles in place. The order of the element loops below
        // therefore decides what state each helper starts from.
        StitchPaints paints = new StitchPaints(scale, renderBuffer.backgroundColor, pattern.settings, metrics.baseSize);

        // With an active selection, the outline paint takes one of two fixed colours, chosen to
        // contrast with the buffer background, at alpha 150 of 255.
        if (sel.hasSelection()) {
            int shadowColor = AppUtils.isDarkColor(renderBuffer.backgroundColor) ? -1 : -16777216;
            ColorUtil.setColorWithAlpha(paints.outlinePaint, shadowColor, 150);
        }
        // Single-cell path: the cell square is repainted with the background colour and every
        // stitch stored in that grid cell is redrawn.
        if (currentStitch != null) {
            paints.backStitch = false;
            renderer.drawCellWithSelection(gridCanvas, renderBuffer.frontCanvas, renderBuffer.selectedCanvas, currentStitch, sel, paints);
            // A locked stitch under a set selection flag, or one whose material is selected, is
            // drawn a second time, with the selected layer as both its first and its third target
            // canvas.
            if (currentStitch.locked && sel.selectionFlag || currentStitch.material.selected) {
                Canvas selectedLayer = renderBuffer.selectedCanvas;
                renderer.drawCellWithSelection(selectedLayer, renderBuffer.frontCanvas, selectedLayer, currentStitch, sel, paints);
            }
            // Parking marks are tested against rect with inclusive bounds. They go to the selected
            // layer when the selection is on top, otherwise to the back layer.
            for (ParkingMark mark : (ArrayList<ParkingMark>) pattern.progress.parkingMarks) {
                int x = mark.x;
                int y = mark.y;
                if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                    boolean selected = sel.containsMark(mark);
                    Canvas canvas = sel.isOnTop() ? foregroundCanvas : gridCanvas;
                    renderer.parkingDrawer.drawParkingMark(mark, canvas, selected, sel.hasSelection(), paints);
                }
            }
        } else {
            boolean empty = objectsToRender.isEmpty();
            Paint backStitchPaint = paints.backStitchPaint;
            // Cell stitches are drawn only when there is no filter list.
            if (empty) {
                backStitchPaint.setStrokeWidth(1.0f);
                ArrayList selectedStitches = new ArrayList<>();
                // First pass: every stitch whose cell lies in rect is drawn, and the selected ones
                // are remembered. A completed selected stitch counts only when
                // showSelectedMaterial is on. boldText follows that result when the selection
                // style is enabled.
                for (PartStitch stitch : pattern.stitches) {
                    int x2 = stitch.x;
                    if (x2 >= rect.left && x2 <= rect.right) {
                        int y2 = stitch.y;
                        if (y2 >= rect.top && y2 <= rect.bottom) {
                            boolean elementSelected;
                            if (sel.contains(stitch)) {
                                boolean completed = stitch.completed;
                                elementSelected = !completed || completed && pattern.settings.showSelectedMaterial;
                            } else {
                                elementSelected = false;
                            }
                            paints.boldText = elementSelected && pattern.settings.useSelectionStyle;
                            renderer.drawCell(gridCanvas, renderBuffer.frontCanvas, renderBuffer.selectedCanvas, stitch, sel, paints);
                            if (elementSelected && (!stitch.completed || pattern.settings.showSelectedMaterial)) {
                                selectedStitches.add(stitch);
                            }
                        }
                    }
                }
                // Second pass: the remembered stitches are drawn again onto the selected layer
                // with boldText off, after every cell in rect has been drawn once.
                paints.boldText = false;
                for (PartStitch stitch : (ArrayList<PartStitch>) selectedStitches) {
                    Canvas selectedLayer = renderBuffer.selectedCanvas;
                    renderer.drawCell(selectedLayer, renderBuffer.frontCanvas, selectedLayer, stitch, sel, paints);
                }
            }
            Paint.Cap cap = Paint.Cap.ROUND;
            Paint linePaint = paints.fillPaint;
            linePaint.setStrokeCap(cap);
            backStitchPaint.setStrokeCap(cap);
            Canvas renderCanvas;
            float defaultAlpha;
            // Without a selection or inversion, unselected elements go straight to the front
            // canvas at full strength. Otherwise they are drawn on the back canvas at
            // Colors.DIMMED_ALPHA, while selected elements still go to the front canvas.
            if (!sel.hasSelection() && !sel.isInverted()) {
                renderCanvas = renderBuffer.frontCanvas;
                defaultAlpha = 1.0f;
            } else {
                defaultAlpha = Colors.DIMMED_ALPHA;
                renderCanvas = gridCanvas;
            }
            Canvas activeCanvas = renderBuffer.frontCanvas;
            // The filter list applies only when there is a selection or inversion. Otherwise it
            // becomes the empty list, which lets every element through.
            if (!sel.hasSelection() && !sel.isInverted()) {
                objectsToRender = emptyList;
            }
            if (pattern.settings.showBackStitch) {
                linePaint.setStyle(Paint.Style.STROKE);
                for (LineStitch stitch : pattern.backStitches) {
                    // Back stitch coordinates are in half-cell units, hence the division by 2. An
                    // element is skipped only when its box lies more than one cell outside rect:
                    // minX 24 is cell 12, which is skipped when rect.right is 10 but kept when it
                    // is 11.
                    if (stitch.minX / 2.0f > rect.right + 1) continue;
                    if (stitch.maxX / 2.0f < rect.left - 1) continue;
                    if (stitch.minY / 2.0f > rect.bottom + 1) continue;
                    if (stitch.maxY / 2.0f < rect.top - 1) continue;
                    // An empty filter list passes every element; a non-empty one passes only its
                    // members. Selected elements skip the dimmed draw and are drawn once, at full
                    // scale and with strand labels, on the front canvas, whatever the filter says.
                    boolean selectedThroughFilters = objectsToRender.isEmpty() || objectsToRender.contains(stitch);
                    boolean selectedElement = sel.contains(stitch);
                    boolean highlight = pattern.settings.highlightCompleted && stitch.completed;
                    // In BackStitch render mode, a completed stitch under highlightCompleted takes
                    // the selection colour, and a selected material with custom colours takes the
                    // colour for its strand count. Every other case uses the material colour.
                    if (pattern.settings.renderMode == RenderMode.BackStitch) {
                        if (highlight) {
                            ColorUtil.setPaintColor(linePaint, pattern.settings.selectionColor);
                        } else if (pattern.settings.useCustomColors) {
                            Material material = stitch.material;
                            if (material.selected) {
                                ColorUtil.setPaintColor(linePaint, Colors.colorForCount(material.strands.countFor(stitch.type)));
                            } else {
                                ColorUtil.setPaintColor(linePaint, stitch.material.color);
                            }
                        } else {
                            ColorUtil.setPaintColor(linePaint, stitch.material.color);
                        }
                    } else {
                        ColorUtil.setPaintColor(linePaint, stitch.material.color);
                    }
                    if (!selectedElement && selectedThroughFilters) {
                        paints.scaleFactor = defaultAlpha;
                        renderer.drawBackStitch(renderCanvas, stitch, paints, false, highlight);
                    }
                    if (!selectedElement) {
                        continue;
                    }
                    paints.scaleFactor = 1.0f;
                    renderer.drawBackStitch(activeCanvas, stitch, paints, true, highlight);
                }
            }
            Paint textPaint = paints.textPaint;
            // Stitch groups are culled the same way as back stitches. Each group draws its
            // polygons, then its lines, then its ellipses; the loop sets STROKE for the first two
            // and FILL before the ellipses.
            if (pattern.settings.showKnots) {
                for (StitchGroup group : pattern.specialStitches) {
                    if (group.minX / 2.0f > rect.right + 1) continue;
                    if (group.maxX / 2.0f < rect.left - 1) continue;
                    if (group.minY / 2.0f > rect.bottom + 1) continue;
                    if (group.maxY / 2.0f < rect.top - 1) continue;
                    boolean selectedThroughFilters = objectsToRender.isEmpty() || objectsToRender.contains(group);
                    boolean selectedElement = sel.contains(group);
                    boolean highlight = pattern.settings.highlightCompleted && group.completed;
                    // Label text uses one of two fixed colours, picked by whether the material
                    // colour is dark and the element is not highlighted.
                    textPaint.setColor(AppUtils.isDarkColor(group.material.color) && !highlight ? -1426063361 : -1442840576);
                    linePaint.setStyle(Paint.Style.STROKE);
                    if (pattern.settings.renderMode == RenderMode.BackStitch) {
                        if (highlight) {
                            linePaint.setColor(pattern.settings.selectionColor);
                        } else if (pattern.settings.useCustomColors) {
                            Material material = group.material;
                            if (material.selected) {
                                linePaint.setColor(Colors.colorForCount(material.strands.countFor(group.type)));
                            } else {
                                linePaint.setColor(group.material.color);
                            }
                        } else {
                            linePaint.setColor(group.material.color);
                        }
                    } else {
                        linePaint.setColor(group.material.color);
                    }
                    if (!selectedElement && selectedThroughFilters) {
                        paints.scaleFactor = defaultAlpha;
                        for (Polygon polygon : group.polygons) {
                            renderer.drawStitchPath(renderCanvas, polygon, paints, highlight);
                        }
                        for (LineStitch lineStitch : group.lines) {
                            renderer.drawBackStitch(renderCanvas, lineStitch, paints, false, highlight);
                        }
                        linePaint.setStyle(Paint.Style.FILL);
                        for (Ellipse ellipse : group.ellipses) {
                            renderer.drawEllipse(renderCanvas, ellipse, paints, highlight, false);
                        }
                    }
                    if (!selectedElement) {
                        continue;
                    }
                    paints.scaleFactor = 1.0f;
                    for (Polygon polygon : group.polygons) {
                        renderer.drawStitchPath(activeCanvas, polygon, paints, highlight);
                    }
                    for (LineStitch lineStitch : group.lines) {
                        renderer.drawBackStitch(activeCanvas, lineStitch, paints, true, highlight);
                    }
                    linePaint.setStyle(Paint.Style.FILL);
                    for (Ellipse ellipse : group.ellipses) {
                        renderer.drawEllipse(activeCanvas, ellipse, paints, highlight, true);
                    }
                }
            }
            linePaint.setStyle(Paint.Style.FILL);
            if (pattern.settings.showFrenchKnots) {
                // In this list a French knot passes, a Bead passes only while showBeads is on, and
                // every other type is skipped.
                for (Ellipse ellipse : pattern.frenchKnots) {
                    if (!isInRect(ellipse, rect)) continue;
                    boolean selectedThroughFilters = objectsToRender.isEmpty() || objectsToRender.contains(ellipse);
                    boolean selectedElement = sel.contains(ellipse);
                    boolean highlight = pattern.settings.highlightCompleted && ellipse.completed;
                    if (ellipse.type != StitchType.FrenchKnot || !pattern.settings.showFrenchKnots) {
                        if (ellipse.type != StitchType.Bead) {
                            continue;
                        }
                        if (!pattern.settings.showBeads) {
                            continue;
                        }
                    }
                    linePaint.setColor(ellipse.material.color);
                    // A highlighted element in BackStitch mode switches both the fill and the
                    // label colour to match the selection colour. A selected material with custom
                    // colours uses its strand-count colour for the fill and a label colour judged
                    // against SELECTED_KNOT_COLOR.
                    textPaint.setColor(AppUtils.isDarkColor(ellipse.material.color) && !highlight ? -1426063361 : -1442840576);
                    if (pattern.settings.renderMode == RenderMode.BackStitch) {
                        if (highlight) {
                            linePaint.setColor(pattern.settings.selectionColor);
                            textPaint.setColor(AppUtils.isDarkColor(pattern.settings.selectionColor) ? -1426063361 : -1442840576);
                        } else if (pattern.settings.useCustomColors) {
                            Material material = ellipse.material;
                            if (material.selected) {
                                linePaint.setColor(Colors.colorForCount(material.strands.countFor(ellipse.type)));
                                textPaint.setColor(AppUtils.isDarkColor(Colors.SELECTED_KNOT_COLOR) ? -1426063361 : -1442840576);
                            } else {
                                linePaint.setColor(ellipse.material.color);
                            }
                        } else {
                            linePaint.setColor(ellipse.material.color);
                        }
                    } else {
                        linePaint.setColor(ellipse.material.color);
                    }
                    if (!selectedElement && selectedThroughFilters) {
                        paints.scaleFactor = defaultAlpha;
                        renderer.drawEllipse(renderCanvas, ellipse, paints, highlight, false);
                    }
                    if (!selectedElement) {
                        continue;
                    }
                    paints.scaleFactor = 1.0f;
                    renderer.drawEllipse(activeCanvas, ellipse, paints, highlight, true);
                }
            }
            if (pattern.settings.showBeads) {
                // Beads follow the same steps over the bead list, except that a selected material
                // with custom colours fills with SELECTED_KNOT_COLOR rather than a strand-count
                // colour.
                for (Ellipse ellipse : pattern.beads) {
                    if (!isInRect(ellipse, rect)) continue;
                    boolean selectedThroughFilters = objectsToRender.isEmpty() || objectsToRender.contains(ellipse);
                    boolean selectedElement = sel.contains(ellipse);
                    boolean highlight = pattern.settings.highlightCompleted && ellipse.completed;
                    if (ellipse.type != StitchType.FrenchKnot || !pattern.settings.showFrenchKnots) {
                        if (ellipse.type != StitchType.Bead) {
                            continue;
                        }
                        if (!pattern.settings.showBeads) {
                            continue;
                        }
                    }
                    linePaint.setColor(ellipse.material.color);
                    textPaint.setColor(AppUtils.isDarkColor(ellipse.material.color) && !highlight ? -1426063361 : -1442840576);
                    if (pattern.settings.renderMode == RenderMode.BackStitch) {
                        if (highlight) {
                            linePaint.setColor(pattern.settings.selectionColor);
                            textPaint.setColor(AppUtils.isDarkColor(pattern.settings.selectionColor) ? -1426063361 : -1442840576);
                        } else if (pattern.settings.useCustomColors && ellipse.material.selected) {
                            linePaint.setColor(Colors.SELECTED_KNOT_COLOR);
                            textPaint.setColor(AppUtils.isDarkColor(Colors.SELECTED_KNOT_COLOR) ? -1426063361 : -1442840576);
                        } else {
                            linePaint.setColor(ellipse.material.color);
                        }
                    } else {
                        linePaint.setColor(ellipse.material.color);
                    }
                    if (!selectedElement && selectedThroughFilters) {
                        paints.scaleFactor = defaultAlpha;
                        renderer.drawEllipse(renderCanvas, ellipse, paints, highlight, false);
                    }
                    if (!selectedElement) {
                        continue;
                    }
                    paints.scaleFactor = 1.0f;
                    renderer.drawEllipse(activeCanvas, ellipse, paints, highlight, true);
                }
            }
            // Parking marks are skipped in Stitches mode on this path; the marks list is copied to
            // an array before it is walked.
            if (!paints.stitchesMode) {
                ParkingMark[] parkingMarkArray = (ParkingMark[]) pattern.progress.parkingMarks.toArray(new ParkingMark[0]);

                for (ParkingMark mark : parkingMarkArray) {
                    int x = mark.x;
                    int y = mark.y;
                    if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                        boolean selected = sel.containsMark(mark);
                        Canvas canvas = sel.isOnTop() ? foregroundCanvas : gridCanvas;
                        renderer.parkingDrawer.drawParkingMark(mark, canvas, selected, sel.hasSelection(), paints);
                    }
                }
            }
            // Подписи длины непрерывных рядов стежков
            if (skipStitches != 0 && paints.showSymbols && sel.hasSelection()) {
                // Labels need all three conditions: label bits set, symbols shown and an active
                // selection. The helper's visited flags and its two label paints are reused from
                // pass to pass.
                CacheLock helper = renderer.countCache;
                boolean[] verticalIntervals = (boolean[]) helper.visited;
                Paint labelPaint = (Paint) helper.labelPaint;
                Paint labelBgPaint = (Paint) helper.labelBgPaint;
                // Сброс всех флагов в false
                int length = verticalIntervals.length;
                if (length > 0) {
                    verticalIntervals[0] = false;
                }
                for (int filled = 1; filled < length; filled += filled) {
                    int count = length - filled;
                    if (count >= filled) {
                        count = filled;
                    }
                    System.arraycopy(verticalIntervals, 0, verticalIntervals, filled, count);
                }

                // Horizontal labels get one of two background colours and a matching text colour,
                // both chosen by whether the renderer background is dark; the text is set at alpha
                // 180.
                int background = renderer.backgroundColor;
                labelBgPaint.setColor(AppUtils.isDarkColor(background) ? -1 : -16777216);
                ColorUtil.setColorWithAlpha(labelPaint, AppUtils.isDarkColor(background) ? -13614229 : -7562294, 180);

                // Horizontal runs: each row of rect is scanned left to right, counting consecutive
                // cells that hasVisibleElement accepts; cells outside the pattern count as empty.
                // A run longer than 3 has its length drawn, left-aligned, in the gap cell just
                // after its last stitch. With stitches in columns 2 to 6 and column 7 empty, the
                // label 5 appears at column 7.
                if ((skipStitches & 1) != 0) {
                    int top = rect.top;
                    int bottom = rect.bottom;
                    if (top <= bottom) {
                        while (true) {
                            int left = rect.left;
                            int right = rect.right;
                            if (left <= right) {
                                int runEnd = 0;
                                int runLength = 0;
                                while (true) {
                                    PartStitch[] stitchArray;
                                    if (left >= 0 && top >= 0 && left < pattern.width && top < pattern.height) {
                                        stitchArray = pattern.stitchGrid[left][top];
                                    } else {
                                        stitchArray = new PartStitch[0];
                                    }
                                    if (stitchArray.length == 0 || !hasVisibleElement(stitchArray, sel, pattern.settings)) {
                                        if (runLength > 3) {
                                            renderer.countCache.drawLabel(renderBuffer.frontCanvas, runEnd + 1, top, scale, String.valueOf(runLength), LabelAlign.LEFT);
                                        }
                                        runEnd = 0;
                                        runLength = 0;
                                    } else {
                                        // Ряд, начатый левее области, досчитывается назад
                                        if (left == rect.left) {
                                            // At the region's first column, the count walks left
                                            // until a gap or column 0. With rect.left 5 and
                                            // stitches in columns 2 to 7, it counts 3 back and 3
                                            // inside, then labels 6 at column 8 if that cell is
                                            // empty and within rect.
                                            for (int column = left - 1; column >= 0; column--) {
                                                PartStitch[] previousCell;
                                                if (column >= 0 && top >= 0 && column < pattern.width && top < pattern.height) {
                                                    previousCell = pattern.stitchGrid[column][top];
                                                } else {
                                                    previousCell = new PartStitch[0];
                                                }
                                                if (previousCell.length == 0 || !hasVisibleElement(previousCell, sel, pattern.settings)) {
                                                    break;
                                                }
                                                runLength++;
                                            }
                                        }
                                        runLength++;
                                        runEnd = left;
                                    }
                                    // Loops stop on equality with the inclusive upper bound, so
                                    // each row visits exactly right - left + 1 cells.
                                    if (left == right) {
                                        break;
                                    }
                                    left++;
                                }
                            }
                            if (top == bottom) {
                                break;
                            }
                            top++;
                        }
                    }
                }

                // Vertical labels use the same background rule with a second pair of text colours.
                int background2 = renderer.backgroundColor;
                labelBgPaint.setColor(AppUtils.isDarkColor(background2) ? -1 : -16777216);
                ColorUtil.setColorWithAlpha(labelPaint, AppUtils.isDarkColor(background2) ? -7708123 : -735100, 180);

                // Vertical runs mirror the horizontal pass with columns as the outer loop and rows
                // inside. Labels are aligned UP and placed in the gap cell below the run, at
                // runEnd + 1.
                if ((skipStitches & 2) != 0) {
                    int left = rect.left;
                    int right = rect.right;
                    if (left <= right) {
                        while (true) {
                            int top = rect.top;
                            int bottom = rect.bottom;
                            if (top <= bottom) {
                                int runEnd = 0;
                                int runLength = 0;
                                while (true) {
                                    PartStitch[] stitchArray;
                                    if (left >= 0 && top >= 0 && left < pattern.width && top < pattern.height) {
                                        stitchArray = pattern.stitchGrid[left][top];
                                    } else {
                                        stitchArray = new PartStitch[0];
                                    }
                                    if (stitchArray.length == 0 || !hasVisibleElement(stitchArray, sel, pattern.settings)) {
                                        if (runLength > 3) {
                                            renderer.countCache.drawLabel(renderBuffer.frontCanvas, left, runEnd + 1, scale, String.valueOf(runLength), LabelAlign.UP);
                                        }
                                        runEnd = 0;
                                        runLength = 0;
                                    } else {
                                        // Ряд, начатый выше области, досчитывается назад
                                        if (top == rect.top) {
                                            for (int row = top - 1; row >= 0; row--) {
                                                PartStitch[] stitchArray1;
                                                if (left >= 0 && row >= 0 && left < pattern.width && row < pattern.height) {
                                                    stitchArray1 = pattern.stitchGrid[left][row];
                                                } else {
                                                    stitchArray1 = new PartStitch[0];
                                                }
                                                if (stitchArray1.length == 0 || !hasVisibleElement(stitchArray1, sel, pattern.settings)) {
                                                    break;
                                                }
                                                runLength++;
                                            }
                                        }
                                        runLength++;
                                        runEnd = top;
                                    }
                                    if (top == bottom) {
                                        break;
                                    }
                                    top++;
                                }
                            }
                            if (left == right) {
                                break;
                            }
                            left++;
                        }
                    }
                }
            }
        }
        // The pass ends by storing the paints' render state on the buffer and marking the renderer
        // dirty.
        RenderState renderState = paints.renderState;
        Intrinsics.checkNotNullParameter(renderState, "<set-?>");
        renderBuffer.renderState = renderState;
        renderer.bufferDirty = true;
    }

    /**
     * Draws one straight stitch whose end points are in half-cell units, so (2, 4) maps to (1, 2)
     * times cellSize. In Stitches mode it hands the shortened segment to RealisticStitchDrawer and
     * returns. Otherwise it draws a border line under a coloured line and, when showText is set
     * and more than one strand is used, the strand count across the line. isSelected chooses the
     * highlight alpha scheme.
     */
    public final void drawBackStitch(Canvas canvas, LineStitch stitch, StitchPaints paints, boolean showText, boolean isSelected) {
        float startX = stitch.startX / 2.0f;
        float cellSize = paints.cellSize;
        float baseSize = paints.stitchRadius;
        Paint borderPaint = paints.backStitchPaint;
        Paint linePaint = paints.fillPaint;
        float offsetX1 = startX * cellSize;
        float offsetY1 = (stitch.startY / 2.0f) * cellSize;
        float offsetX2 = (stitch.endX / 2.0f) * cellSize;
        float offsetY2 = (stitch.endY / 2.0f) * cellSize;
        boolean isStitches = paints.stitchesMode;
        float lineWidth;
        // Stitches mode takes its width from getStrokeWidth times stitchRadius times 0.75, with a
        // darker border of the same width. Flat mode makes the border 2 px wider than the line, so
        // it shows as an edge.
        if (isStitches) {
            linePaint.setStrokeWidth(getStrokeWidth(stitch.material.strands.countFor(stitch.type), false) * baseSize * 0.75f);
            lineWidth = linePaint.getStrokeWidth();
            borderPaint.setColor(ColorUtil.adjustLightness(0.6f, 0.8f, ColorUtil.getPaintColor(linePaint)));
            borderPaint.setStrokeWidth(lineWidth);
        } else {
            linePaint.setStrokeWidth(getStrokeWidth(stitch.material.strands.countFor(stitch.type), true) * baseSize);
            lineWidth = linePaint.getStrokeWidth() + 2.0f;
            borderPaint.setStrokeWidth(lineWidth);
        }
        float dx = offsetX2 - offsetX1;
        float dy = offsetY2 - offsetY1;
        // Each end is pulled in by a third of the line width along the segment. A 30 px horizontal
        // segment with width 6 gives 6 / 30 / 3 = 0.0667, a 2 px shift, so the line runs from 2 to
        // 28.
        float length = (lineWidth / (float) Math.sqrt(dy * dy + dx * dx)) / 3.0f;
        float shortenX = dx * length;
        float startShortX = offsetX1 + shortenX;
        float shortenY = dy * length;
        float startShortY = offsetY1 + shortenY;
        float endShortX = offsetX2 - shortenX;
        float endShortY = offsetY2 - shortenY;
        if (isStitches) {
            RealisticStitchDrawer.drawMaterialLine(canvas, paints, startShortX, startShortY, endShortX, endShortY, stitch.material, true, true);
            return;
        }
        // Selected lines get 60, plus HIGHLIGHT_ALPHA when the back-stitch flag is set. Unselected
        // lines get scaleFactor times 255 and their border scaleFactor times 200, so 0.4 gives 102
        // and 80.
        int alpha = paints.backStitch ? Colors.HIGHLIGHT_ALPHA : 0;
        alpha += 60;
        ColorUtil.setAlpha(linePaint, isSelected ? alpha : MathUtils.roundToInt(paints.scaleFactor * 255));
        if (!isSelected) {
            alpha = MathUtils.roundToInt(paints.scaleFactor * 200);
        }
        ColorUtil.setAlpha(borderPaint, alpha);
        // The border is skipped once cells shrink to StitchPaints.lineScale or below.
        if (cellSize > StitchPaints.lineScale) {
            canvas.drawLine(startShortX, startShortY, endShortX, endShortY, borderPaint);
        }
        canvas.drawLine(startShortX, startShortY, endShortX, endShortY, linePaint);
        int strandCount = stitch.material.strands.countFor(stitch.type);
        // Single-strand lines and calls with showText false get no label; a near-zero drawn length
        // also returns early.
        if (strandCount <= 1 || !showText) return;
        Paint strokePaint = paints.strokePaint;
        double deltaX = endShortX - startShortX;
        double deltaY = endShortY - startShortY;
        if ((float) Math.hypot(deltaX, deltaY) <= 0.0001f) return;
        String label = String.valueOf(strandCount);
        // 6 и 9 помечаются точкой снизу
        boolean isRoundNumber = strandCount == 6 || strandCount == 9;
        float strokeWidth = linePaint.getStrokeWidth();
        Paint textPaint2 = new Paint(strokePaint);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setAntiAlias(true);
        textPaint2.setLinearText(true);
        textPaint2.setTypeface(linePaint.getTypeface());
        textPaint2.setColor(AppUtils.isDarkColor(ColorUtil.getPaintColor(linePaint)) ? -1 : -16777216);
        // Text size is fitted so that its ascent-to-descent height equals 0.9 of the stroke width:
        // set a size, measure, then rescale. A stroke of 10 asks for 9; if size 9 measures 10.5
        // tall, the final size is 9 / 10.5 * 9, about 7.7.
        float desiredHeight = strokeWidth * 0.9f;
        textPaint2.setTextSize(desiredHeight);
        Paint.FontMetrics fontMetrics = textPaint2.getFontMetrics();
        float actualHeight = fontMetrics.descent - fontMetrics.ascent;
        if (actualHeight > 0.0f) {
            textPaint2.setTextSize(desiredHeight / actualHeight * textPaint2.getTextSize());
        }
        if (textPaint2.getTextSize() <= 0.0f) return;
        ColorUtil.setAlpha(textPaint2, 180);
        float centerX = (startShortX + endShortX) / 2.0f;
        float centerY = (startShortY + endShortY) / 2.0f;
        // The text turns to the line direction plus 90 degrees, folded into the range -90 to 90. A
        // line pointing straight up gives 0, and rightward and leftward horizontal lines both give
        // 90.
        float angleDegrees = (((float) Math.toDegrees((float) Math.atan2(deltaY, deltaX)) + 90.0f) % 180.0f);
        if (angleDegrees > 90.0f) {
            angleDegrees -= 180.0f;
        }
        if (angleDegrees < -90.0f) {
            angleDegrees += 180.0f;
        }
        // Half the sum of ascent and descent shifts the baseline so the glyphs centre on the
        // line's midpoint.
        float textVerticalOffset = -(textPaint2.getFontMetrics().ascent + textPaint2.getFontMetrics().descent) / 2.0f;
        canvas.save();
        canvas.rotate(angleDegrees, centerX, centerY);
        float textY = centerY + textVerticalOffset;
        canvas.drawText(label, centerX, textY, textPaint2);
        if (isRoundNumber) {
            Rect textBounds = new Rect();
            textPaint2.getTextBounds(label, 0, label.length(), textBounds);
            // The dot radius is 8% of the text size, and the dot sits 20% of the glyph height
            // below the baseline.
            float dotRadius = textPaint2.getTextSize() * 0.08f;
            canvas.drawCircle(centerX, textBounds.height() * 0.2f + textY, dotRadius, textPaint2);
        }
        canvas.restore();
    }

    /**
     * Draws a stitch-group polygon as a stroked path in half-cell coordinates. Two points make a
     * straight segment. Longer point lists become one cubic curve per segment, each started with
     * its own moveTo, so the path is a chain of separate pieces. Stitches mode draws a darker
     * outline under the colour and resets both paints to FILL; flat mode uses drawBackStitch's
     * alpha scheme.
     */
    public final void drawStitchPath(Canvas canvas, Polygon polygon, StitchPaints paints, boolean isSelected) {
        Paint shadowPaint = paints.backStitchPaint;
        float baseSize = paints.stitchRadius;
        Paint paint = paints.fillPaint;
        float cellSize = paints.cellSize;
        boolean isStitches = paints.stitchesMode;
        float strokeWidth;
        if (isStitches) {
            paint.setStrokeWidth(getStrokeWidth(polygon.material.strands.backStitchStrands, true) * baseSize * 0.75f);
            strokeWidth = paint.getStrokeWidth();
        } else {
            paint.setStrokeWidth(baseSize);
            strokeWidth = paint.getStrokeWidth() + 2.0f;
        }
        shadowPaint.setStrokeWidth(strokeWidth);
        Path path_ = new Path();
        PointF[] points = polygon.points;
        if (points.length == 2) {
            for (int i = 0, length = points.length; i < length; i++) {
                if (i == 0) {
                    path_.moveTo((points[i].x / 2.0f) * cellSize, (points[i].y / 2.0f) * cellSize);
                } else {
                    path_.lineTo((points[i].x / 2.0f) * cellSize, (points[i].y / 2.0f) * cellSize);
                }
            }
        } else {
            // The second control point is current minus 0.15 of the vector from the previous point
            // to the next. With previous (0,0), current (10,0) and next (20,10) that gives (7,
            // -1.5). Missing neighbours at the ends fall back to the segment's own end points, and
            // for the first two segments prev2 is the segment start.
            for (int i = 1, length = points.length; i < length; i++) {
                PointF prev1 = polygon.getScaledPoint(i - 1, cellSize);
                PointF prev2 = i > 2 ? polygon.getScaledPoint(i - 2, cellSize) : prev1;
                PointF current = polygon.getScaledPoint(i, cellSize);
                PointF next = i < points.length - 1 ? polygon.getScaledPoint(i + 1, cellSize) : current;
                path_.moveTo(prev1.x, prev1.y);
                float smooth = 0.15f;
                path_.cubicTo(
                        SpecialEffectsUtils.interpolate(current.x, prev2.x, smooth, prev1.x),
                        SpecialEffectsUtils.interpolate(current.y, prev2.y, smooth, prev1.y),
                        current.x - (next.x - prev1.x) * smooth,
                        current.y - (next.y - prev1.y) * smooth,
                        current.x, current.y
                );
            }
        }
        if (isStitches) {
            ColorUtil.setPaintColor(paint, polygon.material.color);
            Paint.Style style = Paint.Style.STROKE;
            paint.setStyle(style);
            Paint outlinePaint = paints.shadowPaint;
            outlinePaint.setStyle(style);
            outlinePaint.setStrokeWidth(paint.getStrokeWidth());
            ColorUtil.setPaintColor(outlinePaint, ColorUtil.adjustLightness(0.3f, 0.8f, ColorUtil.getPaintColor(paint)));
            canvas.drawPath(path_, outlinePaint);
            canvas.drawPath(path_, paint);
            Paint.Style fillStyle = Paint.Style.FILL;
            paint.setStyle(fillStyle);
            outlinePaint.setStyle(fillStyle);
            return;
        }
        int alpha = paints.backStitch ? Colors.HIGHLIGHT_ALPHA : 0;
        alpha += 60;
        ColorUtil.setAlpha(paint, isSelected ? alpha : MathUtils.roundToInt(paints.scaleFactor * 255));
        if (!isSelected) {
            alpha = MathUtils.roundToInt(paints.scaleFactor * 200);
        }
        ColorUtil.setAlpha(shadowPaint, alpha);
        if (cellSize > StitchPaints.lineScale) {
            canvas.drawPath(path_, shadowPaint);
        }
        canvas.drawPath(path_, paint);
    }

    /**
     * Draws a French knot or a bead; other types draw nothing. isSelected picks the highlight
     * alpha scheme, and isSelection together with useSelectionStyle swaps the border for the
     * shadow-paint outline. Centres are getX and getY times cellSize, without the halving used for
     * back stitches.
     */
    public final void drawEllipse(Canvas canvas, Ellipse ellipse, StitchPaints paints, boolean isSelected, boolean isSelection) {
        Paint borderPaint = paints.backStitchPaint;
        float cellSize = paints.cellSize;
        Paint paint = paints.fillPaint;
        Paint outlinePaint = paints.shadowPaint;
        boolean isStitches = paints.stitchesMode;
        StitchType type = ellipse.type;
        ColorMapper stitchDrawer = this.stitchDrawer;
        StitchMetrics stitchMetrics = this.stitchMetrics;
        int alpha = 0;
        // In Stitches mode the knot size uses the same strand factors as getStrokeWidth, and
        // counts outside 1 to 12 use the raw count. The diameter is that size times cellSize /
        // 3.5: 2 strands, baseSize 1 and cellSize 35 give 2 times 10 = 20 px.
        if (type == StitchType.FrenchKnot) {
            if (isStitches) {
                float baseSize = stitchMetrics.baseSize;
                float centerX = ellipse.getX() * cellSize;
                float centerY = ellipse.getY() * cellSize;
                // The arc start angle is x times y, so each position gets its own fixed rotation;
                // a knot at (3, 4) starts at 12 degrees.
                float startAngle = ellipse.getX() * ellipse.getY();
                float factor = 3.5f;
                float scale = cellSize / 3.5f;
                int strands = ellipse.material.strands.frenchKnotStrands;
                float knotSize;
                switch (strands) {
                    case 1:
                        factor = 1.3f;
                        knotSize = baseSize * factor;
                        break;
                    case 2:
                        knotSize = baseSize * 2.0f;
                        break;
                    case 3:
                        knotSize = baseSize * 2.5f;
                        break;
                    case 4:
                        factor = 2.8f;
                        knotSize = baseSize * factor;
                        break;
                    case 5:
                        factor = 3.1f;
                        knotSize = baseSize * factor;
                        break;
                    case 6:
                        factor = 3.25f;
                        knotSize = baseSize * factor;
                        break;
                    case 7:
                        knotSize = baseSize * factor;
                        break;
                    case 8:
                        factor = 3.75f;
                        knotSize = baseSize * factor;
                        break;
                    case 9:
                        factor = 3.9f;
                        knotSize = baseSize * factor;
                        break;
                    case 10:
                        factor = 4.0f;
                        knotSize = baseSize * factor;
                        break;
                    case 11:
                        factor = 4.1f;
                        knotSize = baseSize * factor;
                        break;
                    case 12:
                        factor = 4.2f;
                        knotSize = baseSize * factor;
                        break;
                    default:
                        knotSize = strands;
                        break;
                }
                float diameter = knotSize * scale;
                ColorUtil.setPaintColor(paint, ellipse.material.color);
                paint.setStyle(Paint.Style.FILL);
                ColorUtil.setPaintColor(outlinePaint, ColorUtil.adjustLightness(0.3f, 0.8f, ColorUtil.getPaintColor(paint)));
                float radius = diameter / 2.0f;
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setStrokeWidth(diameter / 1.2f);
                outlinePaint.setStrokeWidth(paint.getStrokeWidth());
                Paint.Style style = Paint.Style.STROKE;
                paint.setStyle(style);
                outlinePaint.setStyle(style);
                float left = centerX - radius;
                float top = centerY - radius;
                float right = left + diameter;
                float bottom = diameter + top;
                // Three 45-degree arcs, 120 degrees apart, are each drawn with the darker outline
                // stroke first and the colour stroke over it.
                canvas.drawArc(left, top, right, bottom, startAngle, 45.0f, false, outlinePaint);
                canvas.drawArc(left, top, right, bottom, startAngle, 45.0f, false, paint);
                float secondAngle = startAngle + 120.0f;
                canvas.drawArc(left, top, right, bottom, secondAngle, 45.0f, false, outlinePaint);
                canvas.drawArc(left, top, right, bottom, secondAngle, 45.0f, false, paint);
                float thirdAngle = startAngle + 240.0f;
                canvas.drawArc(left, top, right, bottom, thirdAngle, 45.0f, false, outlinePaint);
                canvas.drawArc(left, top, right, bottom, thirdAngle, 45.0f, false, paint);
                return;
            }
            // Flat knot: a circle of radius cellSize / 3, with the 2 px border or selection
            // outline first, then the fill, then ColorMapper's label.
            float centerX = ellipse.getX() * cellSize;
            float centerY = ellipse.getY() * cellSize;
            borderPaint.setStrokeWidth(2.0f);
            float circleRadius = cellSize / 3.0f;
            if (paints.backStitch) {
                alpha = Colors.HIGHLIGHT_ALPHA;
            }
            alpha += 60;
            if (((PatternDocument) stitchDrawer.pattern).settings.useSelectionStyle && isSelection) {
                canvas.drawCircle(centerX, centerY, circleRadius, outlinePaint);
            } else {
                int borderAlpha;
                if (isSelected) {
                    borderAlpha = alpha;
                } else {
                    borderAlpha = MathUtils.roundToInt(paints.scaleFactor * 200);
                }
                ColorUtil.setAlpha(borderPaint, borderAlpha);
                canvas.drawCircle(centerX, centerY, circleRadius, borderPaint);
            }
            ColorUtil.setAlpha(paint, !isSelected ? MathUtils.roundToInt(paints.scaleFactor * 255) : alpha);
            canvas.drawCircle(centerX, centerY, circleRadius, paint);
            stitchDrawer.drawLabel(canvas, ellipse, paints);
            return;
        }
        if (type == StitchType.Bead) {
            // The rounded rectangle's half width is cellSize times baseSize times beadDiameter /
            // 3.2, and its half height uses beadLength the same way; cellSize 32, baseSize 1,
            // diameter 2.5 and length 3.2 give 25 by 32. The border colour is darkened from
            // fillPaint's current colour, which the caller set.
            if (isStitches) {
                float baseSize = stitchMetrics.baseSize;
                float centerX = ellipse.getX() * cellSize;
                float centerY = ellipse.getY() * cellSize;
                float halfSize = 1.0f * cellSize;
                borderPaint.setColor(ColorUtil.adjustLightness(0.3f, 0.8f, ColorUtil.getPaintColor(paint)));
                Material material = ellipse.material;
                float scaleY = 3.2f / (material.beadLength * baseSize);
                float scaleX = 3.2f / (baseSize * material.beadDiameter);
                float cornerRadius = cellSize / 3.0f;
                Paint.Style style = Paint.Style.FILL;
                borderPaint.setStyle(style);
                paint.setStyle(style);
                // Translate, then rotate by the bead's rotation, so the rectangle is built around
                // the origin; restoreToCount in the finally block undoes both even if drawing
                // throws.
                int save = canvas.save();
                canvas.translate(centerX, centerY);
                try {
                    canvas.rotate(ellipse.rotation);
                    float left = -halfSize / scaleX;
                    float top = -halfSize / scaleY;
                    float right = halfSize / scaleX;
                    float bottom = halfSize / scaleY;
                    canvas.drawRoundRect(new RectF(left + 0.0f, top + 0.0f, right - 0.0f, bottom - 0.0f), cornerRadius, cornerRadius, borderPaint);
                    // The fill is drawn over the same rectangle at alpha 210, so the darker border
                    // underneath tints it; a highlight circle is then added in the upper half.
                    ColorUtil.setAlpha(paint, 210);
                    canvas.drawRoundRect(new RectF(left, top, right, bottom), cornerRadius, cornerRadius, paint);
                    canvas.drawCircle(0.0f, top / 2.0f, bottom / 2.5f, paints.highlightPaint);
                } finally {
                    canvas.restoreToCount(save);
                }
                borderPaint.setStyle(Paint.Style.STROKE);
                return;
            }
            float size = 1.0f * cellSize;
            float centerX = ellipse.getX() * cellSize;
            float centerY = ellipse.getY() * cellSize;
            int rotation = ellipse.rotation;
            float divX;
            float divY;
            // Flat beads are 2/3 of a cell wide and a full cell tall; only rotations of exactly 90
            // or 270 swap the two. cellSize 30 gives 20 by 30, or 30 by 20 when turned.
            if (rotation != 90 && rotation != 270) {
                divX = 3.0f;
                divY = 2.0f;
            } else {
                divY = 3.0f;
                divX = 2.0f;
            }
            if (paints.backStitch) {
                alpha = Colors.HIGHLIGHT_ALPHA;
            }
            alpha += 60;
            float rectRadius = cellSize / 3.0f;
            float rx = size / divX;
            float ry = size / divY;
            if (((PatternDocument) stitchDrawer.pattern).settings.useSelectionStyle && isSelection) {
                canvas.drawRoundRect(new RectF(centerX - rx, centerY - ry, rx + centerX, centerY + ry), rectRadius, rectRadius, outlinePaint);
            } else {
                borderPaint.setStrokeWidth(2.0f);
                int borderAlpha;
                if (isSelected) {
                    borderAlpha = alpha;
                } else {
                    borderAlpha = MathUtils.roundToInt(paints.scaleFactor * 200);
                }
                ColorUtil.setAlpha(borderPaint, borderAlpha);
                canvas.drawRoundRect(new RectF(centerX - rx, centerY - ry, centerX + rx, ry + centerY), rectRadius, rectRadius, borderPaint);
            }
            ColorUtil.setAlpha(paint, !isSelected ? MathUtils.roundToInt(paints.scaleFactor * 255) : alpha);
            canvas.drawRoundRect(new RectF(centerX - rx, centerY - ry, centerX + rx, centerY + ry), rectRadius, rectRadius, paint);
            stitchDrawer.drawLabel(canvas, ellipse, paints);
        }
    }

    /**
     * Repaints one cell square on the current buffer's back canvas, then draws every stitch stored
     * in that grid cell through drawCell. The square uses the buffer background under an active
     * selection and defaultStitchColor otherwise. renderBuffer must be set, because the null check
     * always runs. A position outside the pattern draws only the square.
     */
    public final void drawCellWithSelection(Canvas gridCanvas, Canvas viewCanvas, Canvas canvas2, PartStitch stitch, Selection selection, StitchPaints paints) {
        int cellColor;
        if (selection.hasSelection()) {
            RenderBuffer renderBuffer = this.renderBuffer;
            Intrinsics.checkNotNull(renderBuffer);
            cellColor = renderBuffer.backgroundColor;
        } else {
            cellColor = this.defaultStitchColor;
        }
        Paint selectionPaint = this.selectionPaint;
        selectionPaint.setColor(cellColor);
        RenderBuffer renderBuffer2 = this.renderBuffer;
        Intrinsics.checkNotNull(renderBuffer2);
        Canvas backCanvas = renderBuffer2.backCanvas;
        float cellSize = paints.cellSize;
        float left = stitch.x * cellSize;
        float top = stitch.y * cellSize;
        backCanvas.drawRect(left, top, left + cellSize, top + cellSize, selectionPaint);

        int x = stitch.x;
        int y = stitch.y;
        PatternDocument patternDocument = this.pattern;
        PartStitch[] stitches;
        if (x >= 0 && y >= 0 && x < patternDocument.width && y < patternDocument.height) {
            stitches = patternDocument.stitchGrid[x][y];
        } else {
            stitches = new PartStitch[0];
        }
        for (PartStitch st : stitches) {
            drawCell(gridCanvas, viewCanvas, canvas2, st, selection, paints);
        }
    }

    /**
     * Picks a fill colour, fill alpha and symbol colour for one stitch, stores them packed into
     * paints, then draws the stitch by type group. Without a selected material, symbols switch to
     * the light colour when what they sit on is dark: the cell colour once alpha exceeds 150, the
     * background otherwise. Stitches mode overrides the fill with the material colour at full
     * alpha.
     */
    public final void drawCell(Canvas gridCanvas, Canvas gridOutlineCanvas, Canvas canvas2, PartStitch stitch,
                          Selection selection, StitchPaints paints) {
        int paintsBackground = paints.backgroundColor;
        Material material = stitch.material;
        PatternDocument pattern = this.pattern;
        PatternSettings settings = pattern.settings;
        boolean highlight = settings.highlightCompleted && stitch.completed;
        int symbolColor = -16777216;
        int cellColor;
        int gridColor;
        int alpha;
        if (!material.selected) {
            if (selection.hasSelection()) {
                if (highlight) {
                    boolean backStitch = paints.backStitch;
                    if (backStitch) {
                        cellColor = stitch.material.color;
                    } else {
                        cellColor = pattern.settings.selectionColor;
                    }
                    if (backStitch) {
                        alpha = Colors.HIGHLIGHT_ALPHA + 100;
                    } else {
                        alpha = ColorUtil.luminance(pattern.settings.selectionColor);
                    }
                    // A selection colour with luminance 200 gives alpha 200, which is above 150,
                    // so darkness is judged on the cell colour; a luminance of 100 judges the
                    // background instead.
                    if (AppUtils.isDarkColor(alpha > 150 ? cellColor : paintsBackground)) {
                        symbolColor = -1;
                    }
                } else {
                    cellColor = stitch.material.color;
                    if (paints.backStitch) {
                        alpha = Colors.SHADOW_ALPHA;
                    } else {
                        // While a selection is active, non-highlighted stitches of unselected
                        // materials get zero fill alpha unless the back-stitch flag asks for
                        // SHADOW_ALPHA.
                        alpha = 0;
                    }
                    if (AppUtils.isDarkColor(alpha > 150 ? cellColor : paintsBackground)) {
                        symbolColor = -1;
                    }
                }
            } else if (!highlight) {
                cellColor = stitch.material.color;
                if (paints.backStitch) {
                    alpha = Colors.SHADOW_ALPHA;
                } else {
                    alpha = 255;
                }
                if (AppUtils.isDarkColor(alpha > 150 ? cellColor : this.defaultStitchColor)) {
                    symbolColor = -1;
                }
            } else {
                boolean backStitch = paints.backStitch;
                if (backStitch) {
                    cellColor = stitch.material.color;
                } else {
                    cellColor = pattern.settings.selectionColor;
                }
                if (backStitch) {
                    alpha = Colors.HIGHLIGHT_ALPHA + 100;
                } else {
                    alpha = ColorUtil.luminance(pattern.settings.selectionColor);
                }
                if (AppUtils.isDarkColor(alpha > 150 ? cellColor : this.defaultStitchColor)) {
                    symbolColor = -1;
                }
            }
            gridColor = symbolColor;
        } else if (!highlight) {
            cellColor = material.color;
            gridColor = AppUtils.isDarkColor(cellColor) ? -1 : -16777216;
            if (pattern.settings.useCustomColors) {
                cellColor = Colors.colorForCount(stitch.material.strands.countFor(stitch.type));
                gridColor = AppUtils.isDarkColor(cellColor) ? -1 : symbolColor;
            }
            alpha = 255;
        } else {
            if (paints.backStitch) {
                if (settings.showSelectedMaterial && !settings.useCustomColors) {
                    cellColor = settings.selectionColor;
                } else {
                    cellColor = material.color;
                }
            } else {
                cellColor = settings.selectionColor;
            }
            alpha = ColorUtil.luminance(settings.selectionColor);
            if (AppUtils.isDarkColor(cellColor)) {
                symbolColor = -1;
            }
            gridColor = symbolColor;
        }
        boolean isStitches = paints.stitchesMode;
        Paint paint2 = paints.outlinePaint;
        float cellSize = paints.cellSize;
        float stitchRadius = paints.stitchRadius;
        Paint paint = paints.fillPaint;
        if (isStitches) {
            cellColor = stitch.material.color;
            alpha = 255;
        }
        // The low 24 bits keep the RGB and the clamped alpha fills the top byte: alpha 300 clamps
        // to 255, and alpha 0 makes the fill fully transparent. The grid colour always gets alpha
        // 170.
        int styleArgb = cellColor & 0xffffff | RangeUtils.clamp(alpha, 0, 255) << 24;
        int gridArgb = gridColor & 0xffffff | RangeUtils.clamp(170, 0, 255) << 24;
        Typeface typeFace = material.typeface;
        Intrinsics.checkNotNullParameter(typeFace, "typeface");
        paints.textStyle = styleArgb;
        paints.textAlpha = gridArgb;
        paints.typeface = typeFace;

        // Рисуем стежки
        switch (stitch.type.ordinal()) {
            // Ordinal groups match hasVisibleElement: 1 and 24 to 27 are full stitches; 2 and 3
            // are half; 4 to 7 are quarter and drawn by the half-stitch routine; 8 to 19 are full
            // with the bead width; 20 to 23 are large with the half width. Stitches mode sets the
            // stroke width and uses RealisticStitchDrawer; flat mode uses ColorMapper with canvas2
            // as a second target.
            case 1:
            case 24:
            case 25:
            case 26:
            case 27:
                if (pattern.settings.showFullStitches) {
                    if (isStitches) {
                        paint.setStrokeWidth(getStrokeWidth(material.strands.fullStitchWidth, false) * stitchRadius);
                        this.materialDrawer.drawFullStitch(gridCanvas, stitch, paints);
                        break;
                    }
                    this.stitchDrawer.drawFullStitch(gridCanvas, canvas2, stitch, paints);
                }
                break;
            case 2:
            case 3:
                if (pattern.settings.showPartialStitches) {
                    if (isStitches) {
                        paint.setStrokeWidth(getStrokeWidth(material.strands.halfStitchWidth, false) * stitchRadius);
                        this.materialDrawer.drawHalfStitch(gridCanvas, stitch, paints);
                        break;
                    }
                    this.stitchDrawer.drawHalfStitch(gridCanvas, canvas2, stitch, paints);
                }
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (pattern.settings.showPartialStitches) {
                    if (isStitches) {
                        paint.setStrokeWidth(getStrokeWidth(material.strands.quarterStitchWidth, false) * stitchRadius);
                        this.materialDrawer.drawHalfStitch(gridCanvas, stitch, paints);
                        break;
                    }
                    this.stitchDrawer.drawHalfStitch(gridCanvas, canvas2, stitch, paints);
                }
                break;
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
            case 19:
                if (pattern.settings.showFullStitches) {
                    if (isStitches) {
                        paint.setStrokeWidth(getStrokeWidth(material.strands.beadWidth, false) * stitchRadius);
                        this.materialDrawer.drawFullStitch(gridCanvas, stitch, paints);
                        break;
                    }
                    this.stitchDrawer.drawFullStitch(gridCanvas, canvas2, stitch, paints);
                }
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                if (pattern.settings.showFullStitches) {
                    if (isStitches) {
                        paint.setStrokeWidth(getStrokeWidth(material.strands.halfStitchWidth, false) * stitchRadius);
                        this.materialDrawer.drawLargeStitch(gridCanvas, stitch, paints);
                        break;
                    }
                    this.stitchDrawer.drawLargeStitch(gridCanvas, canvas2, stitch, paints);
                }
                break;
            default:
                break;
        }
        // Рамка вокруг клеток выделенного материала
        if (!paints.skipOutline && selection.hasSelection() && stitch.material.selected && !highlight) {
            PatternSettings settings2 = pattern.settings;
            // The outline needs a non-zero backgroundMode, the selection style off, and either a
            // locked stitch or a clear selection flag. Its box comes from getDisplayX, getDisplayY
            // and the width and height scales rather than the whole cell.
            if (settings2.backgroundMode != 0 && !settings2.useSelectionStyle && (stitch.locked || !selection.selectionFlag)) {
                float left = stitch.getDisplayX() * cellSize;
                float top = stitch.getDisplayY() * cellSize;
                float width = stitch.getWidthScale() * cellSize;
                float height = stitch.getHeightScale() * cellSize;
                paint2.setStrokeWidth(AppUtils.dpToPx(Colors.SELECTION_OUTLINE_WIDTH));
                gridOutlineCanvas.drawRect(new RectF(left, top, width + left, height + top), paint2);
            }
        }
    }

    /**
     * Hands out bitmapPool entries in rotation, wrapping to the first after the last. On an empty
     * pool, as after recycle, the get call throws IndexOutOfBoundsException.
     */
    public final Bitmap nextBitmap() {
        if (this.recycleCursor == this.bitmapPool.size()) {
            this.recycleCursor = 0;
        }
        return (Bitmap) this.bitmapPool.get(this.recycleCursor++);
    }

    /**
     * Same rotation over spareBitmaps with its own cursor; an empty list throws in the same way.
     */
    public final Bitmap nextSpareBitmap() {
        if (this.bitmapCursor == spareBitmaps.size()) {
            this.bitmapCursor = 0;
        }
        return (Bitmap) spareBitmaps.get(this.bitmapCursor++);
    }

    /**
     * Flat modes: top stitches use 1 for one strand, 1.5 for two, 2 for three and 2.5 for any
     * other count, including zero; non-top stitches always use 2. Stitches mode returns baseSize
     * times a factor rising from 1.3 at one strand to 4.2 at twelve, and the raw count outside 1
     * to 12, so 0 strands gives width 0.
     */
    public final float getStrokeWidth(int strands, boolean topStitch) {
        if (this.pattern.settings.renderMode != RenderMode.Stitches) {
            if (topStitch) {
                if (strands == 1) {
                    return 1.0f;
                } else if (strands == 2) {
                    return 1.5f;
                } else if (strands != 3) {
                    return 2.5f;
                }
            }
            return 2.0f;
        }
        switch (strands) {
            case 1:
                return this.stitchMetrics.baseSize * 1.3f;
            case 2:
                return this.stitchMetrics.baseSize * 2.0f;
            case 3:
                return this.stitchMetrics.baseSize * 2.5f;
            case 4:
                return this.stitchMetrics.baseSize * 2.8f;
            case 5:
                return this.stitchMetrics.baseSize * 3.1f;
            case 6:
                return this.stitchMetrics.baseSize * 3.25f;
            case 7:
                return this.stitchMetrics.baseSize * 3.5f;
            case 8:
                return this.stitchMetrics.baseSize * 3.75f;
            case 9:
                return this.stitchMetrics.baseSize * 3.9f;
            case 10:
                return this.stitchMetrics.baseSize * 4.0f;
            case 11:
                return this.stitchMetrics.baseSize * 4.1f;
            case 12:
                return this.stitchMetrics.baseSize * 4.2f;
            default:
                return strands;
        }
    }

    /**
     * Drops references to both buffers and empties both bitmap lists; nextBitmap and
     * nextSpareBitmap have nothing to hand out until the lists are filled again.
     */
    public final void recycle() {
        StorageHelper.logDebug("PatternRenderer", "RECYCLE!!");
        this.renderBuffer = null;
        this.cachedBuffer = null;
        this.bitmapPool.clear();
        this.spareBitmaps.clear();
    }

    /**
     * Each call queues a new RenderTask on ThreadPools.serialExecutor with the renderer's
     * callback; when schedule is true, pendingFlag is raised before the task is submitted.
     */
    public final void startRenderTask(Offset offset, float viewScale, boolean schedule) {
        if (schedule) {
            this.pendingFlag.set(true);
        }
        ThreadPools.serialExecutor.execute(new RenderTask(this, offset, viewScale, this.renderCallback));
    }

    /**
     * Passes an Offset built from the current draw matrix and the current zoom, with schedule set.
     */
    public final void requestRender() {
        startRenderTask(new Offset(drawMatrix), this.zoom, true);
    }

    /**
     * Without a selection the background is defaultStitchColor. With one, backgroundMode 1 forces
     * dark, 2 forces light, 0 goes dark when the contrast colour is dark, and other modes keep the
     * previous value. The contrast colour is SELECTED_KNOT_COLOR with custom colours, else the
     * first selected material's colour, or 0 when there is none. The result is copied to
     * cachedBuffer and to StitchMetrics, which is marked for update.
     */
    public final int updateBackgroundColor() {
        Selection selection = this.selection;
        if (!selection.hasSelection()) {
            this.backgroundColor = this.defaultStitchColor;
        } else {
            Material material = (Material) CollectionsKt.firstOrNull(selection.selectedMaterials);
            int color = material != null ? material.color : 0;
            Color.red(color);
            Color.green(color);
            Color.blue(color);
            PatternDocument pattern = this.pattern;
            int contrastColor;
            if (pattern.settings.useCustomColors) {
                contrastColor = Colors.SELECTED_KNOT_COLOR;
            } else {
                Material firstMaterial = (Material) CollectionsKt.firstOrNull(selection.selectedMaterials);
                contrastColor = firstMaterial != null ? firstMaterial.color : 0;
            }
            int backgroundMode = pattern.settings.backgroundMode;
            if (backgroundMode != 0) {
                if (backgroundMode != 1) {
                    if (backgroundMode == 2) {
                        this.backgroundColor = Colors.LIGHT_BACKGROUND;
                    }
                } else {
                    this.backgroundColor = Colors.DARK_BACKGROUND;
                }
            } else {
                this.backgroundColor = AppUtils.isDarkColor(contrastColor) ? Colors.DARK_BACKGROUND : Colors.LIGHT_BACKGROUND;
            }
        }
        RenderBuffer buffer = this.cachedBuffer;
        if (buffer != null) {
            buffer.backgroundColor = this.backgroundColor;
        }
        int color = this.backgroundColor;
        StitchMetrics stitchMetrics = this.stitchMetrics;
        stitchMetrics.color = color;
        stitchMetrics.needsUpdate = true;
        stitchMetrics.currentSize = stitchMetrics.defaultSize;
        return color;
    }

    /**
     * A zero stitchColorOverride means no override, so the document default is used. The rest
     * copies grid, ruler, label and marker colours, plus density-scaled widths and sizes, into the
     * helper drawers.
     */
    public final void applyColors() {
        PatternDocument pattern = this.pattern;
        int stitchColor = pattern.settings.stitchColorOverride;
        if (stitchColor == 0) {
            stitchColor = pattern.defaults.stitchColor;
        }
        this.defaultStitchColor = stitchColor;
        ColorUtil.setPaintColor(this.stitchMetrics.backgroundPaint, stitchColor);

        StitchGridRenderer rulerDrawer = this.rulerDrawer;
        PatternSettings settings = rulerDrawer.settings;
        rulerDrawer.strokeWidth = AppUtils.dpToPx(settings.gridLineWidth);
        rulerDrawer.linePaint.setColor(settings.gridColor);
        GridDrawer gridDrawer = this.gridDrawer;
        gridDrawer.majorLinePaint.setColor(Colors.MAJOR_GRID_COLOR);
        gridDrawer.minorLinePaint.setColor(Colors.MINOR_GRID_COLOR);
        Paint labelPaint = gridDrawer.labelPaint;
        labelPaint.setColor(Colors.LABEL_COLOR);
        gridDrawer.rulerPaint.setColor(Colors.RULER_COLOR);
        gridDrawer.labelSize = AppUtils.dpToPx(Colors.GRID_LABEL_SIZE);
        gridDrawer.rulerSize = AppUtils.dpToPx(Colors.RULER_SIZE);
        gridDrawer.gridStrokeWidth = AppUtils.dpToPx(Colors.GRID_STROKE);
        labelPaint.setStrokeWidth(AppUtils.dpToPx(Colors.LABEL_STROKE));
        int markerColor = Colors.MARKER_COLOR;
        MarkerDrawer markerDrawer = this.markerDrawer;
        markerDrawer.strokePaint.setColor(markerColor);
        markerDrawer.fillPaint.setColor(markerColor);
        markerDrawer.shadowPaint.setColor(markerColor);
        float strokeWidth = AppUtils.dpToPx(Colors.MARKER_STROKE);
        markerDrawer.strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Redraws one cell into renderBuffer and does nothing when there is none. Flags 224 set 0x80,
     * 0x40 and 0x20: full redraw, run labels from labelMode, and no filter list, while the stitch
     * itself is kept, so nothing is erased. The Rect spans exactly one cell because render's
     * bounds are inclusive.
     */
    public final void renderCell(PartStitch stitch) {
        RenderBuffer renderBuffer = this.renderBuffer;
        if (renderBuffer != null) {
            int x = stitch.x;
            int y = stitch.y;
            render(this, renderBuffer, new Rect(x, y, x, y), zoom, this.selection.snapshot(), stitch, null, 224);
        }
    }
}
