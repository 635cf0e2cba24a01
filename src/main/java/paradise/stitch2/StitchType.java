/*
 * StitchType lists every stitch kind with a bit in flags and a numeric code. Its predicates sort
 * kinds into halves, quarters, splits, diagonals, partial and special ones. Each cell kind owns a
 * distinct single bit, while Unknown, the line, specialty, knot and bead kinds have flags 0.
 * Declaration order matters too, since PartStitch switches on ordinals.
 */
package paradise.stitch2;

import paradise.shared.Registry;

public enum StitchType {
    Unknown(0, 0),
    /**
     * Codes are grouped in tens by family: quarters 11-14, petites 21-24, splits 31-44, diagonals
     * 51-54 and straddles 61-64.
     */
    Full(16384, 1),
    HalfTop(1, 2),
    HalfBottom(2, 3),
    QuarterTL(4, 11),
    QuarterBL(8, 12),
    QuarterTR(16, 13),
    QuarterBR(32, 14),
    PetiteTL(256, 21),
    PetiteBL(512, 22),
    PetiteTR(1024, 23),
    PetiteBR(2048, 24),
    SplitHorizontalTL(65536, 31),
    SplitHorizontalBL(131072, 32),
    SplitHorizontalTR(262144, 33),
    SplitHorizontalBR(524288, 34),
    SplitVerticalTL(1048576, 41),
    SplitVerticalBL(2097152, 42),
    SplitVerticalTR(4194304, 43),
    SplitVerticalBR(8388608, 44),
    DiagonalTL(16777216, 51),
    DiagonalBL(33554432, 52),
    DiagonalTR(67108864, 53),
    DiagonalBR(134217728, 54),
    StraddleTL(268435456, 61),
    StraddleBL(536870912, 62),
    StraddleTR(1073741824, 63),
    /**
     * Integer.MIN_VALUE is bit 31, the next bit after StraddleTR's, so this flags value is
     * negative. Test it with a mask, not a sign or size comparison.
     */
    StraddleBR(Integer.MIN_VALUE, 64),
    BackStitch(0, 70),
    StraightStitch(0, 71),
    SpecialtyStitch(0, 80),
    FrenchKnot(0, 90),
    Bead(0, 91),
    Parking(4096, 100);
    
    public final int flags;
    public final int code;
    public static final Registry REGISTRY = new Registry(10);
    public static final int ENABLED = 1;
    public static final int DISABLED = 2;
    /**
     * Each FLAG_ constant equals the flags of a Half, Quarter or Petite kind; for example, FLAG_4
     * matches QuarterTL.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;
    public static final int FLAG_2048 = 2048;

    StitchType(int flags, int code) {
        this.flags = flags;
        this.code = code;
    }

    public final boolean isDiagonal() {
        return this == DiagonalTL || this == DiagonalTR || this == DiagonalBL || this == DiagonalBR;
    }

    public final boolean isHalf() {
        return this == HalfTop || this == HalfBottom;
    }

    public final boolean isQuarter() {
        return this == QuarterTL || this == QuarterTR || this == QuarterBL || this == QuarterBR;
    }

    /** A stitch on part of a cell (half, quarter, petite, split, diagonal, straddle): a cell flag, not Full or Parking. */
    public final boolean isPartial() {
        return flags != 0 && this != Full && this != Parking;
    }

    /** Not a cell stitch: no cell flag (unknown, line, specialty, knot, bead kinds) or a parking mark. */
    public final boolean isSpecial() {
        return flags == 0 || this == Parking;
    }

    public final boolean isSplit() {
        return this == SplitHorizontalTL || this == SplitHorizontalTR || this == SplitHorizontalBL || this == SplitHorizontalBR || this == SplitVerticalTL || this == SplitVerticalTR || this == SplitVerticalBL || this == SplitVerticalBR;
    }
}
