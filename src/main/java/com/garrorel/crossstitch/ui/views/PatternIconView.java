/*
 * Draws a framed preview of a pattern bitmap: four shaded frame strips and an inset rectangle
 * around the bitmap, which is scaled to the view width. While no bitmap is set, it draws a centred
 * loading or error message instead. onMeasure scales frame and inset thickness by the measured
 * width relative to maxSize and derives the height from the pattern's aspect ratio; draw then uses
 * those scaled values. setPreview sorts the bitmap's quantized colors into six categories and
 * picks the inset and frame colors from them. It caches the result for the last bitmap only.
 */
package com.garrorel.crossstitch.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import com.garrorel.crossstitch.R;

import com.garrorel.crossstitch.Prefs;

import utils.DialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import colors.ColorCategory;
import colors.ColorMatcher;
import colors.ColorQuantizer;

public class PatternIconView extends View {

    private static DecimalFormat colorNumberFormatter = new DecimalFormat("0.##");

    /* source bitmap to generate pattern out of */
    public Bitmap preview;

    public int patternWidth;
    public int patternHeight;

    /* pattern frame params */
    public boolean showFrames = true;
    /**
     * Frame thickness in pixels at a view width of maxSize; the constructor sets it to 0 when
     * frames are turned off, while insetWidth stays as it is.
     */
    public float frameWidth = DialogUtils.dpToPx(18);
    public final float insetWidth = DialogUtils.dpToPx(6);
    /**
     * These start unscaled and are recomputed on every onMeasure, so draw always uses the values
     * from the latest measure pass.
     */
    public float scaledFrameWidth = frameWidth;
    public float scaledInsetWidth = insetWidth;
    public int frameColor = getResources().getColor(R.color.baseFrameColor);
    public int insetColor = getResources().getColor(R.color.baseInsetColor);

    /**
     * Reference width for frame scaling: a view twice this wide gets frames twice as thick.
     */
    public final float maxSize = DialogUtils.dpToPx(200);

    public String loadingText = "";

    /**
     * Keyed by bitmap and holding only the most recent palette, so setting the same bitmap again
     * does not quantize it again.
     */
    public final HashMap<Bitmap, ColorMatcher> paletteCache = new HashMap<>();
    public Paint bitmapPaint = new Paint();

    public Paint framePaint = new Paint();
    public Paint labelPaint;
    public TextPaint textPaint;

    /**
     * Interpolates each ARGB channel linearly, with ratio clamped to [0, 1], so 0 returns
     * startColor and 1 returns endColor. Masking after the shift keeps alpha from sign-extending.
     * For 0xFF808080 at ratio 0.2 toward black, red is 128 * 0.8 = 102.4, truncated to 102, and
     * alpha stays 255.
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        if (ratio > 1f) {
            ratio = 1f;
        } else if (ratio < 0f) {
            ratio = 0f;
        }
        float inverseRatio = 1f - ratio;

        float a = ((startColor >> 24) & 0xff) * inverseRatio + ((endColor >> 24) & 0xff) * ratio;
        float r = ((startColor & 0x00ff0000) >> 16) * inverseRatio + ((endColor & 0x00ff0000) >> 16) * ratio;
        float g = ((startColor & 0x0000ff00) >> 8) * inverseRatio + ((endColor & 0x0000ff00) >> 8) * ratio;
        float b = (startColor & 0x000000ff) * inverseRatio + (endColor & 0x000000ff) * ratio;
        return (int)b | ((int)g << 8) | ((int)r << 16) | ((int)a << 24);
    }

    public PatternIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        new Paint().setColor(Color.BLACK);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(DialogUtils.dpToPx(16));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DialogUtils.dpToPx(16));
        loadingText = getContext().getString(R.string.loading);

        // The short-circuit means the layout editor always shows frames and never reads Prefs.
        showFrames = isInEditMode() || Prefs.getPrefs().getBoolean("pref_show_pattern_frames", true);
        // A zero frame width makes scaledFrameWidth 0 too, so the bitmap then spans the full view
        // width.
        if(!showFrames) frameWidth = 0;
    }

    /**
     * Resets the message from any earlier error; requestLayout makes onMeasure recompute the
     * height for the new aspect ratio.
     */
    public final void setPatternSize(int width, int height) {
        loadingText = getContext().getString(R.string.loading);
        this.patternWidth = width;
        this.patternHeight = height;
        requestLayout();
    }

    /**
     * The error text shows only while preview is null; postInvalidate can be called from a
     * background thread.
     */
    public final void showLoadingError() {
        loadingText = getContext().getString(R.string.pattern_loading_error);
        postInvalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Matrix matrix = new Matrix();
        // Maps pattern width onto the space inside the frame: a width of 400 with a scaled frame
        // of 36 and a pattern width of 100 gives (400 - 72) / 100 = 3.28. The matrix scales first,
        // then shifts by the frame width.
        float scale = (getWidth() - 2.0f * scaledFrameWidth) / (float) patternWidth;
        matrix.preScale(scale, scale);
        matrix.postTranslate(scaledFrameWidth, scaledFrameWidth);

        // draw frames
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // Each strip is a trapezoid from an outer corner to the matching inner corner. The top is
        // shaded 0.4 toward black and the left 0.2 toward black. The right keeps frameColor, since
        // ratio 0 returns the start color, and the bottom is shaded 0.2 toward white, giving a
        // bevelled look.
        if(showFrames) {
            // left
            Path path = new Path();
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(scaledFrameWidth, scaledFrameWidth);
            path.lineTo(scaledFrameWidth, viewHeight - scaledFrameWidth);
            path.lineTo(0, viewHeight);
            path.close();
            framePaint.setColor(blendColors(0.2f, frameColor, Color.BLACK));
            canvas.drawPath(path, framePaint);

            // top
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(viewWidth, 0);
            path.lineTo(viewWidth - scaledFrameWidth, scaledFrameWidth);
            path.lineTo(scaledFrameWidth, scaledFrameWidth);
            path.close();
            framePaint.setColor(blendColors(0.4f, frameColor,  Color.BLACK));
            canvas.drawPath(path, framePaint);

            // right
            path.reset();
            path.moveTo(viewWidth, 0);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(viewWidth - scaledFrameWidth, viewHeight - scaledFrameWidth);
            path.lineTo(viewWidth - scaledFrameWidth, scaledFrameWidth);
            path.close();
            framePaint.setColor(blendColors(0.0f, frameColor, Color.WHITE));
            canvas.drawPath(path, framePaint);

            // bottom
            path.reset();
            path.moveTo(0, viewHeight);
            path.lineTo(scaledFrameWidth, viewHeight - scaledFrameWidth);
            path.lineTo(viewWidth - scaledFrameWidth, viewHeight - scaledFrameWidth);
            path.lineTo(viewWidth, viewHeight);
            path.close();
            framePaint.setColor(blendColors(0.2f, frameColor, Color.WHITE));
            canvas.drawPath(path, framePaint);

            // inset
            framePaint.setColor(insetColor);
            // Drawn after the strips, reaching scaledInsetWidth past the inner frame edge on every
            // side, so it overlaps them; the bitmap drawn next covers its centre.
            canvas.drawRect(scaledFrameWidth - scaledInsetWidth,
                            scaledFrameWidth - scaledInsetWidth,
                            viewWidth - scaledFrameWidth + scaledInsetWidth,
                            viewHeight - scaledFrameWidth + scaledInsetWidth, framePaint);
        }

        // draw pattern preview
        if (preview != null) {
            canvas.drawBitmap(preview, matrix, bitmapPaint);
        } else {
            // Ascent is negative, so subtracting half of descent + ascent centres the glyphs
            // vertically: with ascent -15 and descent 4, the baseline lands at height / 2 + 5.5.
            float textHeight = textPaint.descent() + textPaint.ascent();
            // Picks a text color that contrasts with the inset color behind it.
            this.textPaint.setColor(DialogUtils.isDark(insetColor) ? Color.WHITE : Color.BLACK);
            canvas.drawText(loadingText, getWidth() / 2.0f, (getHeight() / 2.0f) - textHeight / 2.0f, textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measured width of 1.5 times maxSize makes the frame and inset 1.5 times their base
        // thickness.
        float modifier = (float) MeasureSpec.getSize(widthMeasureSpec) / maxSize;
        this.scaledFrameWidth = modifier * frameWidth;
        this.scaledInsetWidth = modifier * insetWidth;
        if ((patternWidth > 0) && (patternHeight > 0)) {
            // Frame on both sides plus the inner width scaled by the aspect ratio: width 400,
            // scaled frame 36 and a 100x50 pattern give 72 + 328 * 50 / 100 = 236.
            int height = (int) (scaledFrameWidth* 2.0f + (MeasureSpec.getSize(widthMeasureSpec) - scaledFrameWidth * 2.0f) * patternHeight / patternWidth);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        } else {
            // With no pattern size known, the view is square, and the pattern size is set to the
            // width. This keeps draw's scale division off zero until setPatternSize or setPreview
            // changes it.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
            patternWidth = MeasureSpec.getSize(widthMeasureSpec);
            patternHeight = MeasureSpec.getSize(widthMeasureSpec);
        }
    }

    /**
     * A null bitmap restores the base colors and clears the size. Any other bitmap is analysed on
     * the calling thread, unless its palette is already cached.
     */
    public void setPreview(Bitmap bitmap) {
        Bitmap scaledBitmap = bitmap;
        loadingText = getContext().getString(R.string.loading);
        preview = bitmap;
        if (bitmap == null) {
            frameColor = getResources().getColor(R.color.baseFrameColor);
            insetColor = getResources().getColor(R.color.baseInsetColor);
            setPatternSize(0, 0);
        } else {
            this.patternWidth = bitmap.getWidth();
            patternHeight = bitmap.getHeight();

            // A cache hit skips quantizing and scoring and goes straight to choosing colors.
            ColorMatcher pal = paletteCache.get(bitmap);
            if (pal == null) {
                List<ColorCategory> categories = new ArrayList<>();
                List<ColorMatcher.Seed> seeds = new ArrayList<>();
                // A recycled bitmap is rejected before its pixels are read.
                if (bitmap.isRecycled()) {
                    throw new IllegalArgumentException("Bitmap is not valid");
                }
                seeds.add(ColorMatcher.DEFAULT_SEED);
                categories.add(ColorCategory.ONE);
                categories.add(ColorCategory.TWO);
                categories.add(ColorCategory.THREE);
                categories.add(ColorCategory.FOUR);
                categories.add(ColorCategory.FIVE);
                categories.add(ColorCategory.SIX);

                // downscale large bitmaps to an area of at most 12544 pixels before quantizing
                int area = bitmap.getWidth() * bitmap.getHeight();
                double scale;
                if (area > 12544) {
                    // A 200x200 bitmap has area 40000, so scale = sqrt(12544 / 40000) = 0.56,
                    // which gives 112x112.
                    scale = Math.sqrt((double) 12544 / area);
                } else {
                    // A negative scale marks that no downscaling is needed.
                    scale = -1.0;
                }
                if (scale > 0.0) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale),
                            (int) Math.ceil(bitmap.getHeight() * scale), false);
                }
                int width = scaledBitmap.getWidth();
                int height = scaledBitmap.getHeight();
                int[] pixels = new int[width * height];
                scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // One seed is always added above, so this is always a one-element array.
                ColorMatcher.Seed[] seedArray = seeds.isEmpty() ? null : seeds.toArray(new ColorMatcher.Seed[seeds.size()]);
                ColorQuantizer quantizer = new ColorQuantizer(pixels, 16, seedArray);
                // Only the temporary scaled copy is recycled; the caller's bitmap stays as the
                // preview.
                if (scaledBitmap != bitmap) {
                    scaledBitmap.recycle();
                }
                pal = new ColorMatcher(quantizer.colors, categories);

                // Shared across the category loop, which runs in list order: an exclusive category
                // claims its chosen color, and later categories skip it. It is cleared after the
                // loop, so the cached palette holds an empty set.
                SparseBooleanArray usedColors = pal.usedColors;
                int categoryCount = categories.size();
                for (int n = 0; n < categoryCount; n++) {
                    ColorCategory category = categories.get(n);

                    // normalize the category weights so the positive ones sum up to 1
                    float[] weights = category.weights;
                    float weightSum = 0;
                    for (float weight : weights) {
                        if (weight > 0) {
                            weightSum += weight;
                        }
                    }
                    if (weightSum != 0) {
                        for (int w = 0; w < weights.length; w++) {
                            if (weights[w] > 0) {
                                weights[w] = weights[w] / weightSum;
                            }
                        }
                    }

                    // pick the best scoring entry within the category's saturation and lightness range
                    List<ColorMatcher.Entry> entries = pal.entries;
                    int entryCount = entries.size();
                    float bestScore = 0;
                    ColorMatcher.Entry bestEntry = null;
                    for (int e = 0; e < entryCount; e++) {
                        ColorMatcher.Entry entry = entries.get(e);
                        float[] hsl = entry.getHsl();
                        float saturation = hsl[1];
                        float[] saturationTargets = category.saturationTargets;
                        float[] lightnessTargets = category.lightnessTargets;
                        float lightness;
                        // Index 0 and index 2 of each target array bound the allowed range, and
                        // index 1 is the ideal value scored below.
                        if (saturation >= saturationTargets[0] && saturation <= saturationTargets[2]
                                && (lightness = hsl[2]) >= lightnessTargets[0] && lightness <= lightnessTargets[2]
                                && !usedColors.get(entry.color)) {
                            float[] entryHsl = entry.getHsl();
                            ColorMatcher.Entry dominant = pal.dominantEntry;
                            // Population is scored relative to the dominant entry; the value falls
                            // back to 1 when there is no dominant entry.
                            int maxPopulation = dominant != null ? dominant.population : 1;
                            float[] scoreWeights = category.weights;
                            // Each part is closeness times weight: saturation 0.6 against target
                            // 0.5 with weight 0.5 scores (1 - 0.1) * 0.5 = 0.45.
                            float saturationScore = scoreWeights[0] > 0
                                    ? (1 - Math.abs(entryHsl[1] - saturationTargets[1])) * scoreWeights[0] : 0;
                            float lightnessScore = scoreWeights[1] > 0
                                    ? (1 - Math.abs(entryHsl[2] - lightnessTargets[1])) * scoreWeights[1] : 0;
                            float populationScore = scoreWeights[2] > 0
                                    ? scoreWeights[2] * ((float) entry.population / maxPopulation) : 0;
                            float score = saturationScore + lightnessScore + populationScore;
                            // The first qualifying entry is taken even if it scores 0, and a tie
                            // keeps the earlier entry.
                            if (bestEntry == null || score > bestScore) {
                                bestEntry = entry;
                                bestScore = score;
                            }
                        }
                    }
                    if (bestEntry != null && category.exclusive) {
                        usedColors.append(bestEntry.color, true);
                    }
                    // A category maps to null when no entry qualifies.
                    pal.selectedEntries.put(category, bestEntry);
                }
                usedColors.clear();
                // Clearing first keeps at most one palette cached.
                paletteCache.clear();
                paletteCache.put(bitmap, pal);
            }

            // The inset color tries the dominant entry first, then categories FIVE, ONE, TWO and
            // FOUR; the frame color below tries FIVE, THREE, TWO and SIX. When nothing matches,
            // the color from the previous call stays.
            ColorMatcher.Entry bgColor = pal.dominantEntry;
            if (bgColor == null) {
                if (pal.entryFor(ColorCategory.FIVE) != null) {
                    bgColor = pal.entryFor(ColorCategory.FIVE);
                } else if (pal.entryFor(ColorCategory.ONE) != null) {
                    bgColor = pal.entryFor(ColorCategory.ONE);
                } else if (pal.entryFor(ColorCategory.TWO) != null) {
                    bgColor = pal.entryFor(ColorCategory.TWO);
                } else if (pal.entryFor(ColorCategory.FOUR) != null) {
                    bgColor = pal.entryFor(ColorCategory.FOUR);
                }
            }

            ColorMatcher.Entry fgColor = null;
            if (pal.entryFor(ColorCategory.FIVE) != null) {
                fgColor = pal.entryFor(ColorCategory.FIVE);
            } else if (pal.entryFor(ColorCategory.THREE) != null) {
                fgColor = pal.entryFor(ColorCategory.THREE);
            } else if (pal.entryFor(ColorCategory.TWO) != null) {
                fgColor = pal.entryFor(ColorCategory.TWO);
            } else if (pal.entryFor(ColorCategory.SIX) != null) {
                fgColor = pal.entryFor(ColorCategory.SIX);
            }

            if (bgColor != null) {
                insetColor = bgColor.color;
            }
            if (fgColor != null) {
                frameColor = fgColor.color;
            }
        }
        // Redraws with the new bitmap and colors, and can be called from any thread.
        postInvalidate();
    }

}
