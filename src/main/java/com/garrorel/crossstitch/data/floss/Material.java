/*
 * Material holds one thread or bead color used in a chart: its brand and code, display color,
 * symbol, strands, an optional two-entry blend and two StitchCounter tallies. countStitch adds to
 * total for each placed stitch, and updateCompleted moves completed up or down as stitches are
 * marked; getDifference, countStitches, hasStitchType and isInProgress read the two tallies.
 * setFloss, setBlend, applyBlend and updateBlendCodes replace the color identity, and the blended
 * flag together with blends decides needsBlend. Both stitch switches work on StitchType ordinals,
 * so reordering that enum changes which counter each stitch reaches.
 */
package com.garrorel.crossstitch.data.floss;

import android.graphics.Typeface;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import java.util.Arrays;
import java.util.Objects;

import paradise.colorspace.ColorSpaceException;
import paradise.color2.BlendColor;
import paradise.color2.Floss;
import paradise.color2.PaletteRegistry;
import paradise.color2.PdfGlyph;
import paradise.color2.Strands;
import paradise.math.MathUtils;
import kotlin.text.StringsKt;
import paradise.pattern3.MaterialNotes;
import paradise.stitch2.Stitch;
import paradise.stitch2.StitchType;
import paradise.util.StorageHelper;

@JsonObject
@SuppressWarnings("unused")
public final class Material {

    /**
     * Set only through constructors, and the default and no-argument constructors leave it at 0.
     */
    public final int colorListId;
    public int id;
    public int index;
    public int organizerIndex;
    public int brandCode;
    public int color;
    public String colorCode;
    public String colorName;
    public String fontName;
    public Strands strands;
    public PdfGlyph symbols;
    public float beadDiameter;
    public float beadLength;
    /**
     * Empty for a single floss, or two entries after setBlend or updateBlendCodes; hasBlends needs
     * more than one entry.
     */
    public BlendColor[] blends;
    public MaterialNotes notes;
    /**
     * total counts the stitches of each kind placed with this material, filled by countStitch;
     * completed counts those marked done, moved by updateCompleted.
     */
    public StitchCounter total;
    public StitchCounter completed;
    /**
     * Set by setFloss from floss.isBead and cleared by the blend setters; while blends has fewer
     * than two entries it makes needsBlend true.
     */
    public boolean blended;
    public boolean defaultTypeface;
    public int backStitchColor;
    public boolean isFromBlend;
    public boolean isSelected;
    public int beadIndex;
    /** Stroke width of a back stitch material read from a PDF chart (not stored in the file). */
    public float strokeWidth;

    /**
     * Left out of equals, hashCode, toString and the JSON mapper; the main constructor sets
     * Typeface.DEFAULT and copy shares the same instance.
     */
    public Typeface typeface;   // don't save/restore this field

    // bit 0 of defaults resets id to 0, bit 1 resets index to 0
    public Material(int id, int index, int defaults) {
        // Fills the defaults: organizerIndex and beadIndex -1, empty code and name, an empty
        // blends array, zero counters and a bead size of 2.1 by 1.5. For example, defaults 1 with
        // id 7 and index 3 gives id 0 and index 3.
        this((defaults & 1) != 0 ? 0 : id, (defaults & 2) != 0 ? 0 : index, -1, 0, 0, "", "", "CrossStitch3",
                new Strands(), new PdfGlyph(0, 0, null, null, 2047), 2.1f, 1.5f, new BlendColor[0], new MaterialNotes(),
                new StitchCounter(0), new StitchCounter(0), 0, false, 0, false, false, -1);
    }

    public Material(int id, int index, int organizerIndex, int brandCode, int color, String colorCode,
                    String colorName, String fontName, Strands strands, PdfGlyph symbols, float beadDiameter,
                    float beadLength, BlendColor[] blends, MaterialNotes notes, StitchCounter total,
                    StitchCounter completed, int colorListId, boolean defaultTypeface, int backStitchColor,
                    boolean isFromBlend, boolean isSelected, int beadIndex) {
        // Each argument is stored as given with no copying, so the caller's blends array, strands
        // and counters become shared with this object.
        this.id = id;
        this.index = index;
        this.organizerIndex = organizerIndex;
        this.brandCode = brandCode;
        this.color = color;
        this.colorCode = colorCode;
        this.colorName = colorName;
        this.fontName = fontName;
        this.strands = strands;
        this.symbols = symbols;
        this.beadDiameter = beadDiameter;
        this.beadLength = beadLength;
        this.blends = blends;
        this.notes = notes;
        this.total = total;
        this.completed = completed;
        this.colorListId = colorListId;
        this.defaultTypeface = defaultTypeface;
        this.backStitchColor = backStitchColor;
        this.isFromBlend = isFromBlend;
        this.isSelected = isSelected;
        this.beadIndex = beadIndex;
        this.typeface = Typeface.DEFAULT;
    }

    public Material(int id, int index, int color, PdfGlyph symbols, int brandCode, String fontName,
                    String colorName, String colorCode, Strands strands) {
        // Passing 0 for id and index means both start at 0 whatever the mask, and the listed
        // fields are then overwritten on top of the defaults.
        this(0, 0, 4194303);
        this.id = id;
        this.index = index;
        this.color = color;
        this.symbols = symbols;
        this.brandCode = brandCode;
        this.fontName = fontName;
        this.colorName = colorName;
        this.colorCode = colorCode;
        this.strands = strands;
    }

    /**
     * The JSON mapper's parse uses this and then fills only color and id.
     */
    public Material() {
        this(0, 0, 4194303);
    }

    // cases are StitchType ordinals
    public void countStitch(Stitch stitch) {
        // Each stitch adds exactly one to a single total counter. Ordinals in no group, including
        // 0 and 33, add nothing and only write a log line naming the type and color.
        switch (stitch.type.ordinal()) {
            case 1:
            case 24:
            case 25:
            case 26:
            case 27:
                total.fullStitch += 1;
                break;
            case 2:
            case 3:
                total.halfStitch += 1;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                total.quarterStitch += 1;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                total.petiteStitch += 1;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                total.splitStitch += 1;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                total.diagonalStitch += 1;
                break;
            case 28:
                total.backStitch += 1;
                break;
            case 29:
                total.straightStitch += 1;
                break;
            case 30:
                total.specialtyStitch += 1;
                break;
            case 31:
                total.frenchKnot += 1;
                break;
            case 32:
                total.beadStitch += 1;
                break;
            default:
                StorageHelper.logInfo("Material", "Unknown type " + stitch.type + " " + colorName);
                break;
        }
    }

    /** True when the material's brand is a bead palette. */
    public boolean isBead() {
        // Looks up the palette for brandCode; an unknown brand gives null and so false.
        ColorPalette palette = PaletteRegistry.getPalette(brandCode);
        return palette != null && palette.isBead;
    }

    public Material copy() {
        // Each blend entry is rebuilt, so later edits to the copy's blend colors leave this
        // material untouched.
        BlendColor[] blendsCopy = new BlendColor[blends.length];
        for (int i = 0; i < blendsCopy.length; i++) {
            BlendColor blend = blends[i];
            blendsCopy[i] = new BlendColor(blend.brandCode, blend.color, blend.strand,
                    blend.organizerIndex, blend.colorCode, blend.colorName, blend.sourceId);
        }
        // The copy starts with zeroed total and completed counters, so its stitches have to be
        // counted again.
        Material m = new Material(id, index, organizerIndex, brandCode, color, colorCode, colorName,
                fontName, Strands.copy(strands, 0, 0, 255), PdfGlyph.copy(symbols), beadDiameter, beadLength,
                blendsCopy, MaterialNotes.validatedCopy(notes), new StitchCounter(0), new StitchCounter(0),
                colorListId, defaultTypeface, backStitchColor, isFromBlend, isSelected, beadIndex);
        // The copy's flag comes from needsBlend, so it is true only when this material is flagged
        // blended but holds fewer than two blend entries.
        m.blended = needsBlend();
        m.typeface = typeface;
        return m;
    }

    public int getDifference(boolean hideBlends) {
        // hideBlends picks countBlended over countSingle for both counters, and the result is the
        // stitches left: for example, total 40 and completed 25 give 15.
        int total1 = hideBlends ? total.countBlended() : total.countSingle();
        int completed1 = hideBlends ? completed.countBlended() : completed.countSingle();
        return total1 - completed1;
    }

    /**
     * Checks if material's stitch type counter is greater than zero
     *
     * @param stitchType material stitch type
     * @return If material's stitch type counter is greater than zero
     */
    /** Stitches of this material not completed yet: the back stitches, or all other kinds. */
    public int countStitches(boolean backStitch) {
        // Back and straight stitches form the back-stitch group. Example: 10 stitches in total
        // with 3 back and 1 straight, and 2 completed with 1 back, gives back = 3+1-1-0 = 3 and
        // others = 10-2-3 = 5.
        int back = total.backStitch + total.straightStitch - completed.backStitch - completed.straightStitch;
        return backStitch ? back : total.countAll() - completed.countAll() - back;
    }

    public boolean hasStitchType(StitchType stitchType) {
        // Ordinals 0 and 33 give false. Full-stitch ordinals give true only when fullStitch is
        // above zero and otherwise fall through to the final false. Unknown ordinals throw
        // ColorSpaceException, where countStitch only logs.
        switch (stitchType.ordinal()) {
            case 0:
            case 33:
                break;
            case 1:
            case 24:
            case 25:
            case 26:
            case 27:
                if (total.fullStitch > 0) return true;
                break;
            case 2:
            case 3:
                return total.halfStitch > 0;
            case 4:
            case 5:
            case 6:
            case 7:
                return total.quarterStitch > 0;
            case 8:
            case 9:
            case 10:
            case 11:
                return total.petiteStitch > 0;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return total.splitStitch > 0;
            case 20:
            case 21:
            case 22:
            case 23:
                return total.diagonalStitch > 0;
            case 28:
                return total.backStitch > 0;
            case 29:
                return total.straightStitch > 0;
            case 30:
                return total.specialtyStitch > 0;
            case 31:
                return total.frenchKnot > 0;
            case 32:
                return total.beadStitch > 0;
            default:
                throw new ColorSpaceException((byte) 0, 7);
        }
        return false;
    }

    public boolean needsBlend() {
        // True when blended is set but blends holds fewer than two entries.
        return blended && !hasBlends();
    }

    @Override
    public boolean equals(Object o) {
        // Every stored field is compared except blended, strokeWidth and typeface. Floats go
        // through Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
        if (this == o) return true;
        if (!(o instanceof Material)) return false;

        Material material = (Material) o;

        if (id != material.id) return false;
        if (index != material.index) return false;
        if (organizerIndex != material.organizerIndex) return false;
        if (brandCode != material.brandCode) return false;
        if (color != material.color) return false;
        if (!Objects.equals(colorCode, material.colorCode)) return false;
        if (!Objects.equals(colorName, material.colorName)) return false;
        if (!Objects.equals(fontName, material.fontName)) return false;
        if (!Objects.equals(strands, material.strands)) return false;
        if (!Objects.equals(symbols, material.symbols)) return false;
        if (Float.compare(material.beadDiameter, beadDiameter) != 0) return false;
        if (Float.compare(material.beadLength, beadLength) != 0) return false;
        if (!Objects.equals(blends, material.blends)) return false;
        if (!Objects.equals(notes, material.notes)) return false;
        if (!Objects.equals(total, material.total)) return false;
        if (!Objects.equals(completed, material.completed)) return false;
        if (colorListId != material.colorListId) return false;
        if (defaultTypeface != material.defaultTypeface) return false;
        if (backStitchColor != material.backStitchColor) return false;
        if (isFromBlend != material.isFromBlend) return false;
        if (isSelected != material.isSelected) return false;
        return beadIndex == material.beadIndex;
    }

    public boolean hasBlends() {
        // A single entry does not count as a blend; the blend setters always create exactly two.
        return blends.length > 1;
    }

    public boolean isSpecialBrand() {
        return brandCode == 251 || brandCode == 253;
    }

    public boolean isInProgress() {
        // Compares summed counts, so a material with no stitches at all is not in progress.
        return total.countAll() != completed.countAll();
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals, using the multiply-by-31 step.
        int result = Integer.hashCode(id);
        result = 31 * result + index;
        result = 31 * result + organizerIndex;
        result = 31 * result + brandCode;
        result = 31 * result + color;
        result = 31 * result + colorCode.hashCode();
        result = 31 * result + colorName.hashCode();
        result = 31 * result + fontName.hashCode();
        result = 31 * result + strands.hashCode();
        result = 31 * result + symbols.hashCode();
        result = 31 * result + Float.hashCode(beadDiameter);
        result = 31 * result + Float.hashCode(beadLength);
        result = 31 * result + Arrays.hashCode(blends);
        result = 31 * result + notes.hashCode();
        result = 31 * result + total.hashCode();
        result = 31 * result + completed.hashCode();
        result = 31 * result + colorListId;
        result = 31 * result + Boolean.hashCode(defaultTypeface);
        result = 31 * result + backStitchColor;
        result = 31 * result + Boolean.hashCode(isFromBlend);
        result = 31 * result + Boolean.hashCode(isSelected);
        result = 31 * result + beadIndex;
        return result;
    }

    /**
     * Checks if this material has the same blends or color code
     *
     * @param other material object to compare colors with
     * @return if colors are the same
     */
    public boolean isSameColor(Material other) {
        // Codes are compared ignoring case. When this material has no blends, only colorCode is
        // compared, whatever the other holds. When both have blends, the first two entries must
        // match pairwise, which relies on setBlend's shorter-code-first order.
        if (hasBlends() && !other.hasBlends()) {
            return false;
        }
        if (hasBlends() && other.hasBlends()) {
            return StringsKt.equals(blends[0].colorCode, other.blends[0].colorCode, true)
                   && StringsKt.equals(blends[1].colorCode, other.blends[1].colorCode, true);
        }
        return StringsKt.equals(colorCode, other.colorCode, true);
    }

    public void applyBlend(Floss blend1, Floss blend2) {
        // Reuses the strand counts of the current first and second blend entries as strand1 and
        // strand2, and a material without a blend gets one strand of each; the display color is
        // always allowed to update.
        if (hasBlends()) {
            setBlend(blend1, blend2, blends[0].strand, blends[1].strand, true);
        } else {
            setBlend(blend1, blend2, 1, 1, true);
        }
    }

    public void setBlend(Floss blend1, Floss blend2, int strand1, int strand2, boolean updateColor) {
        // The brand comes from the first floss only.
        brandCode = blend1.brandCode;
        colorName = "Blend";
        blended = false;
        // The display color becomes the average of both flosses only when both carry a color; a
        // zero on either side keeps the old color.
        if (updateColor && blend1.color != 0 && blend2.color != 0) {
            color = MathUtils.averageColor(blend1.color, blend2.color);
        }

        // the shorter color code goes first
        Floss b1 = blend2;
        // blend1 goes first when its code is shorter, or equal in length and not later in
        // case-sensitive order. Example: "12" then "345" keep their order, "345" then "12" swap,
        // and "310" then "304" swap because "304" sorts first.
        if (blend1.colorCode.length() < blend2.colorCode.length()
            || blend1.colorCode.length() <= blend2.colorCode.length()
               && StringsKt.compareTo(blend1.colorCode, blend2.colorCode, false) <= 0) {
            b1 = blend1;
        }
        Floss b2 = blend2;
        if (b1 != blend1) {
            b2 = blend1;
        }

        // each floss keeps its own strand count
        BlendColor[] colors = new BlendColor[2];
        // Strand counts follow their floss, so swapping the order does not swap the strands.
        colors[0] = new BlendColor(b1, b1 == blend1 ? strand1 : strand2);
        colors[1] = new BlendColor(b2, b2 == blend1 ? strand1 : strand2);

        // keep the previous blend colors where the floss has none
        if (blends.length > 0 && b1.color == 0) {
            colors[0].color = blends[0].color;
        }
        if (blends.length > 1 && b2.color == 0) {
            colors[1].color = blends[1].color;
        }

        blends = colors;

        // strands receives the sum of both counts, for example 2 and 1 give 3.
        strands.setAll(strand1 + strand2);
    }

    public void setFloss(Floss floss) {
        // Turns the material back into a single floss: blends is emptied so hasBlends is false,
        // blended follows floss.isBead, and a floss color of 0 leaves color unchanged.
        brandCode = floss.brandCode;
        colorCode = floss.colorCode;
        colorName = floss.colorName;
        if (floss.color != 0) {
            color = floss.color;
        }
        blended = floss.isBead;
        blends = new BlendColor[0];
    }

    public void updateBlendCodes(int brandCode, String colorCode1, String colorCode2) {
        this.brandCode = brandCode;
        colorName = "Blend";
        blended = false;
        // With an existing blend only the codes and brand change, keeping the colors and strands.
        // Otherwise two new entries are made in the order given, not in setBlend's shorter-first
        // order.
        if (hasBlends()) {
            blends[0].colorCode = colorCode1;
            blends[0].brandCode = brandCode;
            blends[1].colorCode = colorCode2;
            blends[1].brandCode = brandCode;
        } else {
            BlendColor blend1 = new BlendColor(brandCode, 110, colorCode1);
            BlendColor blend2 = new BlendColor(brandCode, 110, colorCode2);
            blends = new BlendColor[2];
            blends[0] = blend1;
            blends[1] = blend2;
        }
    }

    // cases are StitchType ordinals
    public void updateCompleted(Stitch stitch) {
        // A stitch marked done adds one and an unmarked one takes one back, so calling this on
        // each toggle keeps completed in step. Ordinals 0 and 33 change nothing, and unknown
        // ordinals throw ColorSpaceException.
        int increment = stitch.completed ? 1 : -1;
        switch (stitch.type.ordinal()) {
            case 0:
            case 33:
                break;
            case 1:
            case 24:
            case 25:
            case 26:
            case 27:
                completed.fullStitch += increment;
                break;
            case 2:
            case 3:
                completed.halfStitch += increment;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                completed.quarterStitch += increment;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                completed.petiteStitch += increment;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                completed.splitStitch += increment;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                completed.diagonalStitch += increment;
                break;
            case 28:
                completed.backStitch += increment;
                break;
            case 29:
                completed.straightStitch += increment;
                break;
            case 30:
                completed.specialtyStitch += increment;
                break;
            case 31:
                completed.frenchKnot += increment;
                break;
            case 32:
                completed.beadStitch += increment;
                break;
            default:
                throw new ColorSpaceException((byte) 0, 7);
        }
    }

    @Override
    public String toString() {
        // Lists the same fields as equals, with blends expanded by Arrays.toString.
        return "Material(id=" + id + ", index=" + index + ", organizerIndex=" + organizerIndex +
               ", brandCode=" + brandCode + ", color=" + color + ", colorCode=" + colorCode +
               ", colorName=" + colorName + ", fontName=" + fontName + ", strands=" + strands +
               ", symbols=" + symbols + ", beadDiameter=" + beadDiameter +
               ", beadLength=" + beadLength + ", blends=" + Arrays.toString(blends) +
               ", notes=" + notes + ", total=" + total + ", completed=" + completed +
               ", colorListId=" + colorListId + ", defaultTypeface=" + defaultTypeface +
               ", backStitchColor=" + backStitchColor + ", isFromBlend=" + isFromBlend +
               ", isSelected=" + isSelected + ", beadIndex=" + beadIndex + ")";
    }
}
