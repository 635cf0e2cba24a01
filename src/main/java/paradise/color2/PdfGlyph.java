/*
 * Holds one glyph taken from a PDF: six code fields, two colour ints, an index, the pdfbox
 * TextPosition it came from and a PixelDrawable. The value 65535 marks a code field as empty, and
 * firstValidCode and firstValidCodeAlt return the first non-empty code in a fixed priority order.
 * equals and hashCode cover all eleven fields, and toString prefers the TextPosition's Unicode
 * text.
 */
package paradise.color2;

import com.tom_roush.pdfbox.text.TextPosition;

import paradise.billing.ArraysUtils;
import paradise.color.PixelDrawable;
import kotlin.jvm.internal.Intrinsics;
import paradise.hashing.Hashes;

public final class PdfGlyph {

    /**
     * 65535 in any code field means no code; the mask and single-argument constructors start every
     * code except symbolCode there.
     */
    public int symbolCode;
    public int backupCode;
    public int fallbackCode;
    public int extraCode;
    public int shortCode;
    public int altCode;
    public int argbColor;
    public int textColor;
    public final int index;
    public final TextPosition textPosition;
    public PixelDrawable fontRef;

    public PdfGlyph(int symbolCode, int backupCode, int fallbackCode, int extraCode, int shortCode, int altCode,
            int argbColor, int textColor, int index, TextPosition textPosition, PixelDrawable fontRef) {
        this.symbolCode = symbolCode;
        this.backupCode = backupCode;
        this.fallbackCode = fallbackCode;
        this.extraCode = extraCode;
        this.shortCode = shortCode;
        this.altCode = altCode;
        this.argbColor = argbColor;
        this.textColor = textColor;
        this.index = index;
        this.textPosition = textPosition;
        this.fontRef = fontRef;
    }

    public PdfGlyph(
            int code, int index, TextPosition tp, PixelDrawable font, int mask) {

        // Each set bit of mask swaps an argument for its default: bit 1 sets code to 65535, bit
        // 256 sets index to 0, and bits 512 and 1024 set tp and font to null. The other five codes
        // always start at 65535, argbColor at 0xFF000000 and textColor at -1.
        this(
                (mask & 1) != 0 ? 65535 : code,
                65535,
                65535,
                65535,
                65535,
                65535,
                0xFF000000,
                -1,
                (mask & 256) != 0 ? 0 : index,
                (mask & 512) != 0 ? null : tp,
                (mask & 1024) != 0 ? null : font);
    }

    public PdfGlyph(int symbolCode) {
        // Mask 2047 has bits 1, 256, 512 and 1024 all set, so every argument is replaced: index 0,
        // no position and no font.
        this(0, 0, null, null, 2047);
        // 0xAD is stored as 256 and any other value is kept as is, so passing 65535 yields a glyph
        // with no code at all.
        this.symbolCode = symbolCode == 0xAD ? 256 : symbolCode;
        backupCode = 65535;
        fallbackCode = 65535;
        shortCode = 65535;
        extraCode = 65535;
        altCode = 65535;
    }

    public static PdfGlyph copy(PdfGlyph original) {
        // The copy shares the same TextPosition and PixelDrawable objects; only the int fields are
        // independent.
        return new PdfGlyph(
                original.symbolCode,
                original.backupCode,
                original.fallbackCode,
                original.extraCode,
                original.shortCode,
                original.altCode,
                original.argbColor,
                original.textColor,
                original.index,
                original.textPosition,
                original.fontRef);
    }

    /**
     * The order is symbol, backup, extra, then fallback, so extraCode wins over fallbackCode, and
     * shortCode and altCode are never consulted. Example: symbol 65535, backup 65535, extra 88 and
     * fallback 70 returns 88.
     */
    public final int firstValidCode() {
        if (symbolCode != 65535) {
            return symbolCode;
        }
        if (backupCode != 65535) {
            return backupCode;
        }
        if (extraCode != 65535) {
            return extraCode;
        }
        if (fallbackCode != 65535) {
            return fallbackCode;
        }
        return 65535;
    }

    // Same as firstValidCode, but prefers backupCode over symbolCode
    public final int firstValidCodeAlt() {
        if (backupCode != 65535) {
            return backupCode;
        }
        if (symbolCode != 65535) {
            return symbolCode;
        }
        if (extraCode != 65535) {
            return extraCode;
        }
        if (fallbackCode != 65535) {
            return fallbackCode;
        }
        return 65535;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PdfGlyph)) return false;
        final PdfGlyph that = (PdfGlyph) other;
        if (this.symbolCode != that.symbolCode) return false;
        if (this.backupCode != that.backupCode) return false;
        if (this.fallbackCode != that.fallbackCode) return false;
        if (this.extraCode != that.extraCode) return false;
        if (this.shortCode != that.shortCode) return false;
        if (this.altCode != that.altCode) return false;
        if (this.argbColor != that.argbColor) return false;
        if (this.textColor != that.textColor) return false;
        if (this.index != that.index) return false;
        if (!Intrinsics.areEqual(this.textPosition, that.textPosition)) return false;
        if (!Intrinsics.areEqual(this.fontRef, that.fontRef)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order equals compares them, so equal glyphs feed equal inputs
        // and hash alike; each null reference adds 0.
        int h = Integer.hashCode(symbolCode) * 31;
        h = Hashes.combine(backupCode, h, 31);
        h = Hashes.combine(fallbackCode, h, 31);
        h = Hashes.combine(extraCode, h, 31);
        h = Hashes.combine(shortCode, h, 31);
        h = Hashes.combine(altCode, h, 31);
        h = Hashes.combine(argbColor, h, 31);
        h = Hashes.combine(textColor, h, 31);
        h = Hashes.combine(index, h, 31);
        h = (h + (textPosition == null ? 0 : textPosition.hashCode())) * 31;
        return h + (fontRef == null ? 0 : fontRef.hashCode());
    }

    @Override
    public final String toString() {
        // Without a TextPosition, the text is built from index and symbolCode by
        // ArraysUtils.format.
        if (textPosition != null) {
            TextPosition tp = this.textPosition;
            Intrinsics.checkNotNull(tp);
            return tp.getUnicode();
        }
        return ArraysUtils.format(index, symbolCode, " ", " ");
    }
}
