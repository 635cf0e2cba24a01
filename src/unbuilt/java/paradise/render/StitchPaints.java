/*
 * Prepares the paints and size-based switches used to draw stitches at one cell size and zoom.
 * Pixel thresholds are converted from dp once, when the class loads. The constructor configures
 * each paint and gives the shadow and blur paints mask filters whose radii grow with cell size. It
 * derives the flags from settings.S, settings.h and those thresholds. Blur radii are clamped to at
 * least 0.5 and filter failures are caught, so even a zero cell size still yields paints, just
 * without those filters.
 */
package paradise.render;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garrorel.crossstitch.format.hvn.PatternSettings;

import kotlin.jvm.internal.Intrinsics;

import paradise.config2.AppPreferences;
import paradise.config2.Colors;
import paradise.graphics.ColorUtil;
import paradise.enums.StitchType;
import paradise.util.AppUtils;

public final class StitchPaints {
    /**
     * Filled by dpToPx in the static initializer, so these pixel values are fixed at class load.
     */
    public static final float MIN_CELL_FOR_STROKE;
    public static final float MIN_CELL_FOR_SHADOW;
    public static final float LABEL_PADDING;
    public static final int ALPHA_LIGHT;
    public static final int ALPHA_DARK;
    public final int gridSize;

    public final float zoom;
    public final float cellSize;
    public final float stitchRadius;
    public final RenderCache renderCache;
    public final boolean showFills;
    public final boolean showOutlines;
    public float scaleFactor;
    public final boolean isStitches;
    public boolean isBackStitch;
    public final boolean useShadow;
    public final boolean isSmall;
    public final boolean showSymbols;

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint outerShadowPaint;
    public final Paint blurPaint;
    public final Paint backStitchPaint;
    public final Paint outlinePaint;
    public final Paint textPaint;
    public final Paint labelPaint;
    public final Paint symbolPaint;
    public int textStyle;

    public final Paint capPaint;
    public int textAlpha;
    public Typeface typeface;

    public boolean boldText;

    static {
        MIN_CELL_FOR_STROKE = AppUtils.dpToPx(2.0f);
        MIN_CELL_FOR_SHADOW = AppUtils.dpToPx(8.0f);
        LABEL_PADDING = AppUtils.dpToPx(10.0f);
        AppUtils.dpToPx(2.0f);
        ALPHA_LIGHT = 130;
        ALPHA_DARK = 170;
    }

    public StitchPaints(float cellSize, int gridSize, PatternSettings settings, float zoom) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        this.cellSize = cellSize;
        this.gridSize = gridSize;
        this.zoom = zoom;
        // stitchRadius = cellSize / 3.5, so a 14-pixel cell gives 4. The text and symbol strokes
        // use half of it, 2.
        this.stitchRadius = cellSize / 3.5f;

        Paint basePaint = new Paint();
        basePaint.setAntiAlias(true);
        Paint.Style baseStyle = Paint.Style.FILL;
        basePaint.setStyle(baseStyle);
        Paint.Cap baseCap = Paint.Cap.ROUND;
        basePaint.setStrokeCap(baseCap);
        this.fillPaint = basePaint;

        Paint outlineBase = new Paint();
        outlineBase.setAntiAlias(true);
        outlineBase.setStyle(baseStyle);
        outlineBase.setStrokeCap(baseCap);
        outlineBase.setStrokeWidth(AppUtils.dpToPx(2.0f));
        this.strokePaint = outlineBase;

        Paint shadowPaint = new Paint();
        shadowPaint.setColor(-16777216);
        float shadowCap = cellSize / 4.0f;

        // BlurMaskFilter throws IllegalArgumentException for a radius that is not positive.
        // Math.max keeps the radius at least 0.5, and the catch leaves the paint unfiltered
        // instead of failing construction. OUTER blur draws only the halo outside the shape.
        try {
            float radius = shadowCap;
            shadowPaint.setMaskFilter(new BlurMaskFilter((float) Math.max(radius, 0.5), BlurMaskFilter.Blur.OUTER));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        this.outerShadowPaint = shadowPaint;

        Paint blurBase = new Paint();
        blurBase.setColor(-16777216);
        float blurShadow = this.cellSize / 4.0f;

        try {
            float radius = blurShadow;
            // NORMAL blurs both inside and outside the shape, with the same cellSize / 4 radius.
            blurBase.setMaskFilter(new BlurMaskFilter((float) Math.max(radius, 0.5), BlurMaskFilter.Blur.NORMAL));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        this.blurPaint = blurBase;

        Paint backStitch = new Paint();
        int blackColor = AppPreferences.BLACK_COLOR;
        ColorUtil.setColorWithAlpha(backStitch, blackColor, 200);
        backStitch.setStrokeCap(Paint.Cap.ROUND);
        backStitch.setAntiAlias(true);
        Paint.Style backStyle = Paint.Style.STROKE;
        backStitch.setStyle(backStyle);
        this.backStitchPaint = backStitch;

        Paint highlightPaint = new Paint();
        highlightPaint.setStyle(backStyle);
        ColorUtil.setColorWithAlpha(highlightPaint, blackColor, 200);
        this.outlinePaint = highlightPaint;

        Paint gridBase = new Paint();
        gridBase.setAntiAlias(true);
        gridBase.setLinearText(true);
        Paint.Align textAlign = Paint.Align.CENTER;
        gridBase.setTextAlign(textAlign);
        gridBase.setStrokeWidth(this.stitchRadius / 2.0f);
        this.textPaint = gridBase;

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setLinearText(true);
        textPaint.setTextAlign(textAlign);
        textPaint.setStrokeWidth(this.stitchRadius / 2.0f);

        Paint labelPaint = new Paint();
        ColorUtil.setColorWithAlpha(labelPaint, AppPreferences.WHITE_COLOR, 150);
        labelPaint.setAntiAlias(true);
        this.labelPaint = labelPaint;

        Paint symbolPaint = new Paint();
        symbolPaint.setAntiAlias(true);
        symbolPaint.setStyle(backStyle);
        ColorUtil.setColorWithAlpha(symbolPaint, Colors.GRID_COLOR, 200);
        symbolPaint.setStrokeWidth(this.stitchRadius / 2.0f);
        this.symbolPaint = symbolPaint;

        Paint capPaint = new Paint();
        capPaint.setStyle(backStyle);
        capPaint.setStrokeCap(Paint.Cap.ROUND);
        this.capPaint = capPaint;

        this.renderCache = new RenderCache();
        this.showFills = true;
        this.showOutlines = true;
        this.scaleFactor = 1.0f;

        // settings.S selects the stitch type, so isStitches and isBackStitch are never both true.
        StitchType stitchType = settings.S;
        this.isStitches = stitchType == StitchType.Stitches;
        this.isBackStitch = stitchType == StitchType.BackStitch;

        // Blur is added only for Stitches cells larger than MIN_CELL_FOR_STROKE, with radii scaled
        // by zoom. cellSize 13 at zoom 2 gives 4.0 for backStitchPaint and 2.6 for labelPaint.
        // Both filters sit in one try, so if the first throws, labelPaint stays unblurred.
        if (this.isStitches && this.cellSize > MIN_CELL_FOR_STROKE) {
            float scaledBackStitch = this.cellSize / 6.5f * this.zoom;
            float scaledLabel = this.cellSize / 10.0f * this.zoom;

            try {
                float cap = scaledBackStitch;
                this.backStitchPaint.setMaskFilter(new BlurMaskFilter((float) Math.max(cap, 0.5), BlurMaskFilter.Blur.OUTER));

                float shadow = scaledLabel;
                this.labelPaint.setMaskFilter(new BlurMaskFilter((float) Math.max(shadow, 0.5), BlurMaskFilter.Blur.NORMAL));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // One MIN_CELL_FOR_SHADOW test drives all three flags. isSmall is exactly its negation,
        // showSymbols adds only the non-Stitches condition, and useShadow further requires
        // settings.h.
        this.useShadow = !this.isStitches && settings.h && this.cellSize > MIN_CELL_FOR_SHADOW;
        this.isSmall = this.cellSize <= MIN_CELL_FOR_SHADOW;
        this.showSymbols = !this.isStitches && this.cellSize > MIN_CELL_FOR_SHADOW;

    }
}
