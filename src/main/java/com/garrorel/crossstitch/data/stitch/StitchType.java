/*
 * Names every stitch kind an element can carry and pairs each with an int bit flag. The same flags
 * also exist as plain int constants for code that builds combined masks. Kinds that fill no part
 * of a cell carry a mask of 0, so they drop out of any OR.
 */
package com.garrorel.crossstitch.data.stitch;

public enum StitchType {
    Full(0x4000),
    HalfTop(0x01),
    HalfBottom(0x02),
    QuarterTL(0x04),
    QuarterBL(0x08),
    QuarterTR(0x10),
    QuarterBR(0x20),
    PetiteTL(0x100),
    PetiteBL(0x200),
    PetiteTR(0x400),
    PetiteBR(0x800),

    BackStitch(0),
    StraightStitch(0),
    SpecialtyStitch(0),
    Bead(0),
    FrenchKnot(0),
    Parking(0x1000);

    public static final int UNKNOW = 0;
    public static final int NO_MASK = 0x0000;
    public static final int HALF_TOP = 0x0001;
    public static final int HALF_BOTTOM = 0x0002;
    public static final int QUARTER_TL = 0x0004;
    public static final int QUARTER_BL = 0x0008;
    public static final int QUARTER_TR = 0x0010;
    public static final int QUARTER_BR = 0x0020;
    public static final int PETITE_TL = 0x0100;
    public static final int PETITE_BL = 0x0200;
    public static final int PETITE_TR = 0x0400;
    public static final int PETITE_BR = 0x0800;
    public static final int PARKING = 0x1000;
    public static final int SMALL = 0x0080;
    public static final int FULL = 0x4000;

    /**
     * REPEAT is the top bit of a 16-bit value and REPEAT_MAX is the 15 bits below it.
     */
    public static final int REPEAT = 0x8000;
    public static final int REPEAT_MAX = 0x7fff;

    /**
     * Every part-of-cell flag plus FULL, which works out to 0x4F3F; PARKING, SMALL and REPEAT stay
     * outside it.
     */
    public static final int ALL_COMPLETED = HALF_TOP | HALF_BOTTOM | QUARTER_TL | QUARTER_TR | QUARTER_BL | QUARTER_BR
            | PETITE_TL | PETITE_BL | PETITE_TR | PETITE_BR | FULL;

    public int bitMask;

    StitchType(int bitMask){
        this.bitMask = bitMask;
    }
}
