/*
 * Symbol codes per stitch kind for one palette entry, with the file's BAD_SYMBOL value swapped for
 * BAD_REPLACE on load. The getters fall back through related stitch kinds when a symbol is
 * NO_SYMBOL, so a caller gets NO_SYMBOL only when all four stitch symbols are missing.
 */
package com.garrorel.crossstitch.data.floss;

import com.garrorel.crossstitch.format.PatternMakerFile;

public class Symbols
{
    public static final int NO_SYMBOL   = 0xffFF;
    public static final int BAD_SYMBOL  = 0x00AD;
    public static final int BAD_REPLACE = 0x0100;

    private int fullStitch;
    private int halfStitch;
    private int quarterStitch;
    private int frenchKnot;
    private int petiteStitch;
    private int bead;

    /**
     * The swap is per field, so a symbol equal to BAD_SYMBOL never reaches the getters; all other
     * values, NO_SYMBOL included, are kept as given.
     */
    public Symbols(PatternMakerFile.Symbols symbols)
    {
        fullStitch   = (symbols.fullStitch   != BAD_SYMBOL ? symbols.fullStitch   : BAD_REPLACE);
        halfStitch   = (symbols.halfStitch   != BAD_SYMBOL ? symbols.halfStitch   : BAD_REPLACE);
        quarterStitch= (symbols.quarterStitch!= BAD_SYMBOL ? symbols.quarterStitch: BAD_REPLACE);
        frenchKnot   = (symbols.frenchKnot   != BAD_SYMBOL ? symbols.frenchKnot   : BAD_REPLACE);
        petiteStitch = (symbols.petiteStitch != BAD_SYMBOL ? symbols.petiteStitch : BAD_REPLACE);
        bead         = (symbols.bead         != BAD_SYMBOL ? symbols.bead         : BAD_REPLACE);
    }

    /**
     * Order is half, then petite, then quarter, e.g. no full symbol but a half one returns the
     * half symbol.
     */
    public int getFullStitch()                  // если символа нет, то пробуем найти другой
    {
        if (fullStitch != NO_SYMBOL) return fullStitch;
        if (halfStitch != NO_SYMBOL) return halfStitch;
        if (petiteStitch != NO_SYMBOL) return petiteStitch;
        if (quarterStitch != NO_SYMBOL) return quarterStitch;
        return NO_SYMBOL;
    }

    /**
     * Half falls back to full first, then petite, then quarter.
     */
    public int getHalfStitch()
    {
        if (halfStitch != NO_SYMBOL) return halfStitch;
        if (fullStitch != NO_SYMBOL) return fullStitch;
        if (petiteStitch != NO_SYMBOL) return petiteStitch;
        if (quarterStitch != NO_SYMBOL) return quarterStitch;
        return NO_SYMBOL;
    }

    /**
     * Quarter falls back to full, half, then petite.
     */
    public int getQuarterStitch()
    {
        if (quarterStitch != NO_SYMBOL) return quarterStitch;
        if (fullStitch != NO_SYMBOL) return fullStitch;
        if (halfStitch != NO_SYMBOL) return halfStitch;
        if (petiteStitch != NO_SYMBOL) return petiteStitch;
        return NO_SYMBOL;
    }

    /**
     * Petite falls back to half, full, then quarter.
     */
    public int getPetiteStitch()
    {
        if (petiteStitch != NO_SYMBOL) return petiteStitch;
        if (halfStitch != NO_SYMBOL) return halfStitch;
        if (fullStitch != NO_SYMBOL) return fullStitch;
        if (quarterStitch != NO_SYMBOL) return quarterStitch;
        return NO_SYMBOL;
    }
}
