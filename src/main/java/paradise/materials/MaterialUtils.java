/*
 * Copies the user-editable fields of one Material onto another, so the editor can work on a
 * separate object and then apply the result to the pattern's own material. It only assigns fields
 * and validates nothing.
 */
package paradise.materials;

import com.garrorel.crossstitch.data.floss.Material;

/** Material helpers of the material editor. */
public final class MaterialUtils {
    private MaterialUtils() {}

    /**
     * Puts the edited material's colour, codes, name, symbol, font, strands, bead size, blends and
     * notes into the pattern's material; its id, place and stitch counters stay.
     */
    public static void merge(Material target, Material edited) {
        target.brandCode = edited.brandCode;
        target.color = edited.color;
        target.colorCode = edited.colorCode;
        target.colorName = edited.colorName;
        target.fontName = edited.fontName;
        // fontName, typeface and defaultTypeface are copied together; copying only some of them
        // would leave target with a font name and a typeface taken from different edits.
        target.typeface = edited.typeface;
        target.defaultTypeface = edited.defaultTypeface;
        target.strands = edited.strands;
        target.symbols = edited.symbols;
        target.beadDiameter = edited.beadDiameter;
        target.beadLength = edited.beadLength;
        target.blends = edited.blends;
        target.blended = edited.blended;
        // notes is an object with formatNotes, and it is assigned rather than copied, so target
        // and edited share one notes instance afterwards.
        target.notes = edited.notes;
        target.backStitchColor = edited.backStitchColor;
    }
}
