/*
 * Static helpers over PDFBox text positions: they resolve a glyph's font name, compare font names
 * after removing a six-letter subset prefix, pick the code that identifies a glyph, and format a
 * colour as six hex digits. getFontName and normalizeFontName share the prefix rule, and
 * fontMatches builds on normalizeFontName.
 */
package paradise.pdftext;

import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDFontDescriptor;
import com.tom_roush.pdfbox.text.TextPosition;

import java.util.Locale;

/** Font and symbol-code helpers of the PDF chart parser. */
public final class PdfTextHelpers {
    private PdfTextHelpers() {}

    /**
     * The glyph's font name without the subset prefix ("ABCDEF+"); with lookAlternativeFont a
     * font without a name takes its descriptor's name.
     */
    public static String getFontName(TextPosition textPosition, boolean lookAlternativeFont) {
        PDFont font = textPosition.getFont();
        String name = font == null ? null : font.getName();
        // The descriptor is consulted only when the font exists, its name is null or empty, and
        // the flag is set; a missing font or name yields an empty string.
        if ((name == null || name.isEmpty()) && lookAlternativeFont && font != null) {
            PDFontDescriptor descriptor = font.getFontDescriptor();
            if (descriptor != null) {
                name = descriptor.getFontName();
            }
        }
        if (name == null) {
            return "";
        }
        int plus = name.indexOf('+');
        // Only a '+' at index 6 counts as a prefix: "ABCDEF+Arial" gives "Arial", while "AB+Arial"
        // is returned unchanged.
        return plus == 6 ? name.substring(plus + 1) : name;
    }

    /** Strips a subset prefix; with replaceCrossStitch2 the CrossStitch2 font becomes CrossStitch3. */
    public static String normalizeFontName(String name, boolean replaceCrossStitch2) {
        if (name == null) {
            return "";
        }
        int plus = name.indexOf('+');
        String result = plus == 6 ? name.substring(plus + 1) : name;
        if (replaceCrossStitch2 && result.contains("CrossStitch2")) {
            result = result.replace("CrossStitch2", "CrossStitch3");
        }
        return result;
    }

    /**
     * Two font names match when equal after normalizing; with sameCrossStitchFonts any two
     * CrossStitch fonts match.
     */
    public static boolean fontMatches(String first, String second, boolean sameCrossStitchFonts, boolean replaceCrossStitch2) {
        String a = normalizeFontName(first, replaceCrossStitch2);
        String b = normalizeFontName(second, replaceCrossStitch2);
        // Example: "ABCDEF+CrossStitch2" and "crossstitch3" match with replaceCrossStitch2, since
        // the first becomes "CrossStitch3"; the replacement itself is case-sensitive.
        if (a.equalsIgnoreCase(b)) {
            return true;
        }
        return sameCrossStitchFonts && a.toLowerCase(Locale.ROOT).startsWith("crossstitch") && b.toLowerCase(Locale.ROOT).startsWith("crossstitch");
    }

    /** The glyph's character code in its font, or its first unicode character. */
    public static int getCharCode(TextPosition textPosition, boolean useCharCodes) {
        int[] codes = textPosition.getCharacterCodes();
        if (useCharCodes && codes != null && codes.length > 0) {
            return codes[0];
        }
        String unicode = textPosition.getUnicode();
        // Falls back to the first UTF-16 unit, so a character outside the BMP yields only its high
        // surrogate, and no text yields 0.
        return unicode == null || unicode.isEmpty() ? 0 : unicode.charAt(0);
    }

    /** "RRGGBB" of a colour. */
    public static String toHexColor(int color) {
        // The mask drops the alpha byte and %06X pads to six digits, e.g. 0xFF0000FF gives
        // "0000FF".
        return String.format(Locale.ROOT, "%06X", color & 0xFFFFFF);
    }
}
