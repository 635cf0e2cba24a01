/*
 * Draws a square tile describing one floss material, a blend of flosses, or a summary of a
 * pattern's whole palette, each on a rounded background. The setters store materials, pattern and
 * flags, then request a new layout and a redraw. draw() paints the normal background and then
 * calls drawContent over the full view, which chooses among three layouts. A blended first
 * material gets a symbol, a swatch strip and a joined code line. A plain material gets stitch-type
 * rows, its code or number and its symbol. With no material but a pattern set, the tile shows a
 * count of materials and a two-row colour strip. The Paint objects are shared and changed while
 * drawing, so each branch sets colour, size and alignment before it draws text.
 */
package com.garrorel.crossstitch.ui.views;

import static paradise.stitch2.StitchType.*;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.features.ParkingMark;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.Arrays;

import paradise.color2.BlendColor;
import paradise.color2.PaletteRegistry;
import paradise.config2.AppPreferences;
import paradise.config2.Colors;
import paradise.pattern.PatternDocument;
import utils.DialogUtils;

public class MaterialView extends View {

    /**
     * Shared by the background, the blend swatches, the summary strip and the symbol glyph; its
     * colour and alpha are overwritten at each of those steps.
     */
    public Paint fillPaint;

    /**
     * Dashed stroke used only for the selection frame around the summary count.
     */
    public Paint borderPaint;
    /**
     * Its colour, size and alignment are set again before each text draw, because the branches
     * leave it in different states.
     */
    public Paint textPaint;
    public float cornerRadius;
    /**
     * Defaults for the normal layout; setCompact swaps these four values, and fitTextSize steps
     * down through large, medium and small.
     */
    public float smallTextSize = DialogUtils.dpToPx(15);
    public float mediumTextSize = DialogUtils.dpToPx(16);
    public float largeTextSize = DialogUtils.dpToPx(22);
    public float extraLargeTextSize = DialogUtils.dpToPx(24);

    /**
     * The light set is used on dark fills and the dark set on light fills, chosen through
     * isLightTheme in the stitch rows.
     */
    public Drawable lightFullIcon, lightHalfIcon, lightBackstitchIcon, lightPetiteIcon, lightQuarterIcon, lightFrenchKnotIcon, lightSpecialIcon;
    public Drawable darkFullIcon, darkHalfIcon, darkBackstitchIcon, darkPetiteIcon, darkQuarterIcon, darkFrenchKnotIcon, darkSpecialIcon;

    /**
     * Supplies numbering and symbol-colour settings and parking marks, and is the source for the
     * summary layout when no materials are set.
     */
    public PatternDocument pattern;
    /**
     * When true, the summary reads pattern.selectedMaterials instead of pattern.materials and
     * frames the count with the dashed border.
     */
    public boolean drawSelection = false;
    public boolean compact = false;

    /**
     * The first element supplies the tile colour, code and symbol; every element adds stitch rows
     * and is checked against parking marks.
     */
    public Material[] materials;
    public Paint parkingPaint;

    public MaterialView(Context context) {
        super(context);
        initPaints(context);
    }

    public MaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Runs from both constructors after the field initialisers, so textPaint starts at the
     * non-compact medium size. It also loads all fourteen stitch icons once.
     */
    public final void initPaints(Context context) {
        fillPaint = new Paint();
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mediumTextSize);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.scope_one));
        textPaint.setFakeBoldText(true);

        cornerRadius = DialogUtils.dpToPx(8);

        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAntiAlias(true);
        // Draws dashes 8 dp long with 8 dp gaps, starting at phase 0.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{DialogUtils.dpToPx(8), DialogUtils.dpToPx(8)}, 0));
        borderPaint.setStrokeWidth(DialogUtils.dpToPx(1));
        borderPaint.setStyle(Paint.Style.STROKE);

        lightFullIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_full_stitch, null);
        lightHalfIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_half_stitch, null);
        lightBackstitchIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_backstitch, null);
        lightPetiteIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_petite_stitch, null);
        lightQuarterIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_quarter_stitch, null);
        lightFrenchKnotIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_french_knot, null);
        lightSpecialIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_special_stitch, null);

        darkFullIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_full_stitch_b, null);
        darkHalfIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_half_stitch_b, null);
        darkBackstitchIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_backstitch_b, null);
        darkPetiteIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_petite_stitch_b, null);
        darkQuarterIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_quarter_stitch_b, null);
        darkFrenchKnotIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_french_knot_b, null);
        darkSpecialIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_mini_special_stitch_b, null);

        parkingPaint = new Paint();
        parkingPaint.setAntiAlias(true);
        parkingPaint.setStyle(Paint.Style.STROKE);
        parkingPaint.setColor(Colors.parkingMarkColor);
        // This comes after setColor because setColor replaces the alpha with the colour's own
        // alpha.
        parkingPaint.setAlpha(200);
        parkingPaint.setStrokeWidth(DialogUtils.dpToPx(4));
    }

    public void setMaterials(Material[] materials) {
        // Copies the array so that later writes to the caller's array do not change the tile; a
        // null argument throws NullPointerException on length.
        this.materials = Arrays.copyOf(materials, materials.length);
        requestLayout();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * A null material leaves an empty array, so getMaterial returns null and drawContent falls
     * through to the pattern summary or to a bare background.
     */
    public void setMaterial(Material material) {
        if (material == null) {
            this.materials = new Material[0];
        } else {
            this.materials = new Material[1];
            this.materials[0] = material;
        }
        requestLayout();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setPattern(PatternDocument pattern) {
        this.pattern = pattern;
        requestLayout();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public Material getMaterial() {
        return materials != null && materials.length > 0 ? materials[0] : null;
    }

    /**
     * Only swaps the text sizes and the flag. Nothing is redrawn here, so the caller must trigger
     * a redraw for the change to show.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
        if (compact) {
            smallTextSize = DialogUtils.dpToPx(8);
            mediumTextSize = DialogUtils.dpToPx(9);
            largeTextSize = DialogUtils.dpToPx(12);
            extraLargeTextSize = DialogUtils.dpToPx(15);
        } else {
            smallTextSize = DialogUtils.dpToPx(15);
            mediumTextSize = DialogUtils.dpToPx(16);
            largeTextSize = DialogUtils.dpToPx(22);
            extraLargeTextSize = DialogUtils.dpToPx(24);
        }
    }

    // Drawing ==========================================================================

    @Override
    public final void onDraw(Canvas canvas) {
        // Content is painted in draw() rather than here, so this override only keeps the default
        // behaviour.
        super.onDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Runs after super.draw so the tile sits above the view background and any foreground
        // drawn by the framework.
        drawContent(canvas, 0, 0, getWidth(), getHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored and the view is made square. For example, a width of 300 px
        // measures as 300×300.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    /**
     * Draws the first material's glyph centred in a width×height box at the canvas origin. Callers
     * pass a smaller box to place it in the top-left region.
     */
    public final void drawMaterialSymbol(Canvas canvas, Material material, float width, float height) {
        fillPaint.setTextAlign(Paint.Align.CENTER);
        int textColor = -1;
        // With symbol colours enabled, a filled circle of radius 0.45×height is drawn in the
        // symbol colour, and the glyph is then drawn in its text colour at alpha 200.
        if (pattern != null && pattern.settings.symbolColors && material.symbols != null) {
            fillPaint.setColor(material.symbols.argbColor);
            // The alpha is set after setColor, which overwrites it.
            fillPaint.setAlpha(255);
            canvas.drawCircle(0 + width / 2, 0 + height / 2, height / 2 * 0.9F, fillPaint);
            textColor = material.symbols.textColor;
            fillPaint.setColor(textColor);
            fillPaint.setAlpha(200);
        } else {
            // With no symbol colours, the glyph is white on dark materials and black on light
            // ones, partly transparent.
            fillPaint.setColor(DialogUtils.isDark(material.color) ? Color.WHITE : Color.BLACK);
            fillPaint.setAlpha(200);
        }
        fillPaint.setTypeface(material.typeface);
        // The glyph is 70% of the box height. A box 100 px tall gives 70 px text.
        fillPaint.setTextSize(0.7f * height);

        // 0xFFFF marks a material without a symbol
        int code = material.symbols != null ? material.symbols.firstValidCode() : 0xFFFF;
        // Character.toChars yields a surrogate pair for code points above the Basic Multilingual
        // Plane, so symbols outside it still render as one character.
        if (code != 0xFFFF) {
            // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
            // to put the glyph's vertical middle at height/2.
            float yPos = (height / 2) - ((fillPaint.descent() + fillPaint.ascent()) / 2);
            canvas.drawText(String.valueOf(Character.toChars(code)), 0 + width / 2, 0 + yPos, fillPaint);
        }

        if (pattern != null) {
            Material[] materials = this.materials;
            // Becomes true when any parking mark's materialId equals the id of any material held
            // by the view, not only the first one.
            boolean contains = false;
            for (ParkingMark pm : pattern.progress.parkingMarks) {
                for (Material m : materials) {
                    if (pm.materialId == m.id) {
                        contains = true;
                        break;
                    }
                }
            }

            if (contains) {
                // The ring radius is 0.6×textSize, that is 0.42×height, so it sits just inside the
                // symbol-colour circle of 0.45×height.
                canvas.drawCircle(0 + width / 2, 0 + height / 2, fillPaint.getTextSize() * 1.2F / 2, parkingPaint);
            }
        }
    }

    /**
     * Draws the tile into a width×height box at (x, y). The translation lets callers draw it
     * inside another canvas. With a zero offset nothing is saved, and the identical test at the
     * end keeps save and restore paired.
     */
    public final void drawContent(Canvas canvas, float x, float y, float width, float height) {
        if (x != 0 || y != 0) {
            canvas.save();
            canvas.translate(x, y);
        }

        // The background takes the first material's colour even when several materials are set.
        if (materials != null && materials.length > 0) {
            fillPaint.setColor(materials[0].color);
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

            // Blended layout: the symbol sits top left, the joined codes top right, an optional
            // number in the middle, and one swatch per blend entry along the bottom.
            if (materials[0].hasBlends()) {
                // The bottom strip is half the height, or 40% in number mode without floss
                // numbering to leave room for the centred number. For a 200 px tile that is 100 px
                // or 80 px.
                float commonSymbolHeight = height / 2;
                if (this.pattern != null && pattern.settings.numberMode && !pattern.settings.numberByFloss)
                    commonSymbolHeight = height / 2.5F;

                // Passing width/2 keeps the symbol inside the top-left quarter, clear of the code
                // text on the right.
                drawMaterialSymbol(canvas, materials[0], width / 2, commonSymbolHeight);

                // The swatches share the full width equally. For example, three blends on a 200 px
                // tile are each about 66.7 px wide.
                float symbolWidth = width / materials[0].blends.length;
                float symbolX = 0;

                for (BlendColor flossEntry : materials[0].blends) {
                    float symbolY = height - commonSymbolHeight;
                    fillPaint.setColor(flossEntry.color);

                    canvas.drawRoundRect(new RectF(symbolX, symbolY, symbolX + symbolWidth, symbolY + commonSymbolHeight), cornerRadius, cornerRadius, fillPaint);
                    // A zero colour draws a transparent swatch, so the text contrast is taken from
                    // the material colour that shows through.
                    if (flossEntry.color != 0) {
                        textPaint.setColor(DialogUtils.isDark(flossEntry.color)
                                ? Color.WHITE : Color.BLACK);
                    } else {
                        textPaint.setColor(DialogUtils.isDark(materials[0].color)
                                ? Color.WHITE : Color.BLACK);
                    }
                    // A number is shown for an entry only when it has a source material id other
                    // than -1, or when numbering is by floss.
                    if (pattern != null && pattern.settings.numberMode && (flossEntry.sourceId != -1 || pattern.settings.numberByFloss)) {
                        textPaint.setTextSize(extraLargeTextSize);
                        float textCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                        Material material = pattern.findMaterialById(flossEntry.sourceId);
                        // With floss numbering the colour-code index is used. Otherwise the raw
                        // sourceId is used when numbering by id or when no material matches, and
                        // the material's index in all other cases. One is added for display.
                        int number = pattern.settings.numberByFloss ? pattern.findColorIndex(flossEntry.colorCode)
                                : pattern.settings.numberById || material == null
                                ? flossEntry.sourceId : material.index;
                        // symbolY + height − height/2 is the strip's vertical middle; subtracting
                        // textCenter centres the text on it.
                        canvas.drawText(String.valueOf(number + 1), symbolX + symbolWidth / 2.0f, symbolY + commonSymbolHeight - commonSymbolHeight / 2.0f - textCenter, textPaint);
                    } else {
                        // Returns a palette name for the brand code; an empty name, or compact
                        // mode, leaves room for the colour code alone.
                        String colorCode = PaletteRegistry.getPaletteName(flossEntry.brandCode, true);
                        // Only the code is shown, at the largest of the three sizes that fits the
                        // swatch width.
                        if (TextUtils.isEmpty(colorCode) || compact) {
                            fitTextSize(symbolWidth, textPaint, flossEntry.colorCode);
                            float textCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                            canvas.drawText(flossEntry.colorCode, symbolX + symbolWidth / 2.0f, symbolY + commonSymbolHeight - commonSymbolHeight / 2.0f - textCenter, textPaint);
                        } else {
                            // The brand name's middle is at 30% of the strip height and the code's
                            // at 70%, so the two lines stack inside one swatch.
                            textPaint.setTextSize(smallTextSize);
                            float codeCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                            canvas.drawText(colorCode, symbolX + symbolWidth / 2.0f, symbolY + (commonSymbolHeight * 0.3f) - codeCenter, textPaint);
                            fitTextSize(symbolWidth, textPaint, flossEntry.colorCode);
                            float textCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                            canvas.drawText(flossEntry.colorCode, symbolX + symbolWidth / 2.0f, symbolY + commonSymbolHeight - (commonSymbolHeight * 0.3f) - textCenter, textPaint);
                        }
                    }

                    symbolX += symbolWidth;
                }

                Material m = materials[0];

                float centerY = height / 2;
                float contentX = 0;

                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(DialogUtils.isDark(m.color) ? Color.WHITE : Color.BLACK);
                textPaint.setTextSize(largeTextSize);
                float textHeight = textPaint.getTextSize();

                // Joins the blend codes with "+" and centres the result at x = 3/4 width and y =
                // height/4, in the top-right quarter.
                float count = m.blends.length;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    sb.append(m.blends[i].colorCode);
                    if (i != count - 1) {
                        sb.append("+");
                    }
                }
                float textCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                canvas.drawText(sb.toString(), width / 2 / 2 + width / 2, centerY / 2 + contentX - textCenter, textPaint);

                // The material's own number is drawn near the tile centre, between the symbol area
                // and the swatch strip.
                if (pattern != null && pattern.settings.numberMode && !pattern.settings.numberByFloss) {
                    textPaint.setColor(DialogUtils.isDark(materials[0].color) ? Color.WHITE : Color.BLACK);
                    textPaint.setTextSize(extraLargeTextSize);
                    float numberCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                    int number = pattern.settings.numberByFloss ? pattern.findColorIndex(materials[0].colorCode) :
                            pattern.settings.numberById ? materials[0].id
                                    : materials[0].index;
                    canvas.drawText(String.valueOf(number + 1), width / 2, centerY - numberCenter / 2, textPaint);
                }
            } else {
                // Plain layout: in normal mode a column of stitch-type rows with counts fills the
                // right quarter, and the code or number with the symbol fills the rest.
                int symbolCount = 0;
                float contentY = 0;
                float contentX = 0;

                float widthWithoutHeader = width;

                // Compact mode skips the rows, so symbolCount stays 0 and the code and symbol use
                // the full width.
                if (!compact) {
                    // Counts one row per stitch family present in each material; the four petite,
                    // four quarter and two half variants each count as a single row.
                    for (Material m : materials) {
                        if (m.hasStitchType(Full)) symbolCount++;
                        if (m.hasStitchType(BackStitch) || m.hasStitchType(StraightStitch)) symbolCount++;
                        if (m.hasStitchType(FrenchKnot)) symbolCount++;
                        if (m.hasStitchType(PetiteBL) || m.hasStitchType(PetiteBR) || m.hasStitchType(PetiteTL) || m.hasStitchType(PetiteTR)) symbolCount++;
                        if (m.hasStitchType(QuarterBL) || m.hasStitchType(QuarterBR) || m.hasStitchType(QuarterTL) || m.hasStitchType(QuarterTR)) symbolCount++;
                        if (m.hasStitchType(SpecialtyStitch)) symbolCount++;
                        if (m.hasStitchType(HalfBottom) || m.hasStitchType(HalfTop)) symbolCount++;
                    }

                    // With two or more rows, the code and symbol are centred in the left three
                    // quarters, leaving the last quarter to the icon column.
                    if (symbolCount > 1) {
                        widthWithoutHeader = width / 4 * 3;
                    }
                    contentX = width / 2;

                    textPaint.setTextSize(mediumTextSize);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    int colorText = DialogUtils.isDark(materials[0].color) ? Color.WHITE : Color.BLACK;
                    // True when the fill is dark, which selects the light icon set.
                    boolean isLightTheme = DialogUtils.isDark(materials[0].color);
                    textPaint.setColor(colorText);

                    float textHeight = textPaint.getTextSize();
                    // Icons are height/9 px. Their centres sit at x = 3/4 width and the counts are
                    // centred at tx. For 200×200, symbolX is 150, the icon is 22 px and tx is 186.
                    int symbolSize = Math.round(height / 9);
                    float symbolX = width / 4 + contentX;
                    float tx = (width - symbolX + symbolSize) / 2 + symbolX;

                    float symbolHeight = height / 7;
                    // Each row is height/7 tall, and the first centre is offset by half a row so
                    // the block is centred. With three rows on 200 px, the centres fall at about
                    // 71.4, 100 and 128.6.
                    contentY = height / 14 + ((height - symbolCount * symbolHeight) / 2 + 0);

                    // Rows follow a fixed order: full, half, back, French knot, petite, quarter,
                    // specialty. Each drawn row advances contentY by one row height.
                    for (Material m : materials) {
                        if (m.hasStitchType(Full)) {
                            Drawable icon = isLightTheme ? lightFullIcon : darkFullIcon;
                            drawIcon(canvas, icon, symbolX, contentY, symbolSize);
                            drawCenteredText(canvas, textPaint, String.valueOf(m.total.fullStitch), tx, contentY);
                            contentY += symbolHeight;
                        }

                        if (m.hasStitchType(HalfBottom) || m.hasStitchType(HalfTop)) {
                            Drawable icon = isLightTheme ? lightHalfIcon : darkHalfIcon;
                            drawIcon(canvas, icon, symbolX, contentY, symbolSize);
                            int value = m.total.halfStitch;
                            drawCenteredText(canvas, textPaint, String.valueOf(value), tx, contentY);
                            contentY += symbolHeight;
                        }

                        if (m.hasStitchType(BackStitch) || m.hasStitchType(StraightStitch)) {
                            Drawable icon = isLightTheme ? lightBackstitchIcon : darkBackstitchIcon;
                            drawIcon(canvas, icon, symbolX, contentY, symbolSize);
                            int value = m.total.backStitch;
                            drawCenteredText(canvas, textPaint, String.valueOf(value), tx, contentY);
                            contentY += symbolHeight;
                        }

                        if (m.hasStitchType(FrenchKnot)) {
                            Drawable icon = isLightTheme ? lightFrenchKnotIcon : darkFrenchKnotIcon;
                            drawIcon(canvas, icon, symbolX, contentY, symbolSize);
                            int value = m.total.frenchKnot;
                            drawCenteredText(canvas, textPaint, String.valueOf(value), tx, contentY);
                            contentY += symbolHeight;
                        }

                        if (m.hasStitchType(PetiteBL) || m.hasStitchType(PetiteBR) || m.hasStitchType(PetiteTL) || m.hasStitchType(PetiteTR)) {
                            Drawable icon = isLightTheme ? lightPetiteIcon : darkPetiteIcon;
                            drawIcon(canvas, icon, symbolX, contentY, symbolSize);
                            int value = m.total.petiteStitch;
                            drawCenteredText(canvas, textPaint, String.valueOf(value), tx, contentY);
                            contentY += symbolHeight;
                        }

                        if (m.hasStitchType(QuarterBL) || m.hasStitchType(QuarterBR) || m.hasStitchType(QuarterTL) || m.hasStitchType(QuarterTR)) {
                            Drawable icon = isLightTheme ? lightQuarterIcon : darkQuarterIcon;
                            drawIcon(canvas, icon, symbolX, contentY, symbolSize);
                            int value = m.total.quarterStitch;
                            drawCenteredText(canvas, textPaint, String.valueOf(value), tx, contentY);
                            contentY += symbolHeight;
                        }

                        if (m.hasStitchType(SpecialtyStitch)) {
                            Drawable icon = isLightTheme ? lightSpecialIcon : darkSpecialIcon;
                            drawIcon(canvas, icon, symbolX, contentY, symbolSize);
                            int value = m.total.specialtyStitch;
                            drawCenteredText(canvas, textPaint, String.valueOf(value), tx, contentY);
                            contentY += symbolHeight;
                        }
                    }
                }

                Material m = materials[0];

                float centerY = height / 2;
                contentX = 0;

                textPaint.setColor(DialogUtils.isDark(m.color) ? Color.WHITE : Color.BLACK);

                // Number mode takes priority over compact. The number is centred at 3/4 of the
                // height, for example y = 150 on a 200 px tile, leaving the top half to the
                // symbol.
                if (pattern != null && pattern.settings.numberMode) {
                    textPaint.setTextSize(extraLargeTextSize);
                    float textCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                    int number = pattern.settings.numberByFloss ? pattern.findColorIndex(m.colorCode) :
                            pattern.settings.numberById ? m.id
                                    : m.index;
                    // 2×centerY − centerY/2 is 1.5×centerY, the middle of the lower half.
                    canvas.drawText(String.valueOf(number + 1), contentX + widthWithoutHeader / 2, centerY + centerY - centerY / 2 - textCenter, textPaint);
                } else if (compact) {
                    textPaint.setTextSize(extraLargeTextSize);
                    float textCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                    // The lookup result is unused, and this branch reads pattern.settings only
                    // when a pattern is set.
                    if (pattern != null && pattern.settings.numberByFloss) {
                        pattern.findColorIndex(m.colorCode);
                    }
                    canvas.drawText(m.colorCode, contentX + widthWithoutHeader / 2, centerY + centerY - centerY / 2 - textCenter, textPaint);
                } else {
                    // The brand name is centred at 0.65×height and the code at 0.85×height, which
                    // is 130 and 170 for a 200 px tile.
                    textPaint.setTextSize(smallTextSize);
                    float codeCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                    String colorCode = PaletteRegistry.getPaletteName(m.brandCode, true);
                    canvas.drawText(colorCode, contentX + widthWithoutHeader / 2, centerY + centerY * 0.3f - codeCenter, textPaint);

                    textPaint.setTextSize(largeTextSize);
                    float textCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;
                    canvas.drawText(m.colorCode, contentX + widthWithoutHeader / 2, centerY + centerY - centerY * 0.3f - textCenter, textPaint);
                }
                // The symbol fills the top half, across the same width used to centre the code
                // text.
                drawMaterialSymbol(canvas, materials[0], symbolCount > 1 ? width / 4 * 3 : width, height / 2);
            }
        } else if (pattern != null) {
            fillPaint.setColor(Color.WHITE);
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

            textPaint.setTextSize(extraLargeTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.BLACK);

            Material[] materials = drawSelection ? pattern.selectedMaterials : pattern.materials;
            // Reads a stored user preference (default false); when set, the count and the strip
            // list only materials whose completed stitch total differs from their overall total.
            boolean hide = AppPreferences.prefs.getBoolean("pref_hide_finished_materials", false);
            if (hide) {
                Material[] m = materials;
                ArrayList arrayList = new ArrayList();
                for (Material material : m) {
                    boolean unfinished = material.total.countAll() != material.completed.countAll();
                    if (unfinished) {
                        arrayList.add(material);
                    }
                }
                materials = (Material[]) arrayList.toArray(new Material[0]);
            }
            // The material count is centred in the top half at height/4.
            drawCenteredText(canvas, textPaint, String.valueOf(materials.length), width / 2F, height / 4F);

            if (drawSelection) {
                // The frame is inset by half the corner radius and encloses only the top half,
                // around the count.
                float border = cornerRadius / 2;
                canvas.drawRoundRect(new RectF(border, border, width - border, height / 2F - border), border, border, borderPaint);
            }

            // Splits the swatches into two rows, with the top row holding the rounded-up half. For
            // 5 materials that is (int)(2.5+0.5) = 3 columns, each width/3, so 3 swatches go on
            // top and 2 below.
            float colW = (float) width / (int) (materials.length / 2F + 0.5F);
            for (int i = 0; i < materials.length; i++) {
                // The rows span height/2 to 3/4 height and 3/4 height to the full height.
                float row = i < (int) (materials.length / 2F + 0.5F) ? 0 : 1;
                float column = i < (int) (materials.length / 2F + 0.5F) ? i : i - (int) (materials.length / 2F + 0.5F);

                fillPaint.setColor(materials[i].color);
                canvas.drawRect(column * colW,
                        (height / 2F) + row * height / 4F,
                        (column + 1) * colW,
                        (height / 2F) + (row + 1) * height / 4F,
                        fillPaint);
            }
        }

        if (x != 0 || y != 0) {
            canvas.restore();
        }
    }

    /**
     * Tries the large, then the medium text size against the available width; if neither fits, it
     * ends on the small size even when the text is still wider.
     */
    public final void fitTextSize(float size, Paint paint, String text) {
        paint.setTextSize(largeTextSize);
        if (textPaint.measureText(text) <= size)
            return;
        else {
            paint.setTextSize(mediumTextSize);
            if (textPaint.measureText(text) <= size)
                return;
            else {
                paint.setTextSize(smallTextSize);
            }
        }
    }

    public void setDrawSelection(boolean drawSelection) {
        this.drawSelection = drawSelection;
        // postInvalidate queues the redraw without requiring the UI thread.
        postInvalidate();
    }

    /** Draws the icon in a size x size box centred on (x, y). */
    public static void drawIcon(Canvas canvas, Drawable icon, float x, float y, int size) {
        if (icon == null) {
            return;
        }
        // Bounds are truncated to ints around the centre. An icon 22 px wide at (150, 100) gets
        // the box 139..161 by 89..111.
        icon.setBounds((int) (x - size / 2f), (int) (y - size / 2f), (int) (x + size / 2f), (int) (y + size / 2f));
        icon.draw(canvas);
    }

    /** Draws the text centred on (x, y). */
    public static void drawCenteredText(Canvas canvas, Paint paint, String text, float x, float y) {
        // ascent is negative, so subtracting half of descent + ascent lowers the baseline until
        // the text's vertical middle lies on y.
        canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
