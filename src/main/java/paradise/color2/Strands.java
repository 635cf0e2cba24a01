/*
 * Holds how many strands to use for each group of stitch types, as eight mutable counts.
 * getStrandCount maps a StitchType to one of these counts by its enum ordinal, or to a fixed
 * number for three ordinals, so it depends on the declaration order of StitchType. setAll or the
 * two-argument constructor set all the counts at once, and copy changes only backStitch and
 * straightStitch. equals and hashCode use all eight fields.
 */
package paradise.color2;

import paradise.colorspace.ColorSpaceException;
import paradise.dataclass.DataClassUtils;
import paradise.hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import paradise.stitch2.StitchType;

/**
 * Strand counts per stitch group; the no-argument form gives full, half and specialty stitch 2,
 * all others 1.
 */
public final class Strands {
    public int backStitch;
    public int straightStitch;
    public int fullStitch;
    public int halfStitch;
    public int quarterStitch;
    public int frenchKnot;
    public int petiteStitch;
    public int specialtyStitch;

    public Strands() {
        // The arguments follow the order of the eight-argument constructor (full, half, quarter,
        // back, french knot, petite, specialty, straight), which is not the order in which the
        // fields are declared.
        this(2, 2, 1, 1, 1, 1, 2, 1);
    }

    /**
     * Starts from the defaults, sets all eight counts to count, then overrides backStitch and
     * straightStitch. For example, (3, 1) gives six counts of 3 and back and straight stitch
     * counts of 1.
     */
    public Strands(int count, int lineCount) {
        this();
        setAll(count);
        this.backStitch = lineCount;
        this.straightStitch = lineCount;
    }

    public Strands(int fullStitch, int halfStitch, int quarterStitch, int backStitch, int frenchKnot, int petiteStitch, int specialtyStitch, int straightStitch) {
        this.fullStitch = fullStitch;
        this.halfStitch = halfStitch;
        this.quarterStitch = quarterStitch;
        this.backStitch = backStitch;
        this.frenchKnot = frenchKnot;
        this.petiteStitch = petiteStitch;
        this.specialtyStitch = specialtyStitch;
        this.straightStitch = straightStitch;
    }

    /**
     * Only backStitch and straightStitch can change. Mask bit 8 keeps the original backStitch and
     * bit 128 keeps the original straightStitch, so copy(s, 4, 4, 136) returns a copy equal to s.
     */
    public static Strands copy(Strands strands, int backStitch, int straightStitch, int mask) {
        int fullStitch = strands.fullStitch;
        int halfStitch = strands.halfStitch;
        int quarterStitch = strands.quarterStitch;
        if ((mask & 8) != 0) {
            backStitch = strands.backStitch;
        }
        int frenchKnot = strands.frenchKnot;
        int petiteStitch = strands.petiteStitch;
        int specialtyStitch = strands.specialtyStitch;
        if ((mask & 128) != 0) {
            straightStitch = strands.straightStitch;
        }
        strands.getClass();
        return new Strands(fullStitch, halfStitch, quarterStitch, backStitch, frenchKnot, petiteStitch, specialtyStitch, straightStitch);
    }

    /**
     * Ordinals 0 and 33 always give 2 and ordinal 32 always gives 1, whatever the fields hold.
     * Ordinals 1 and 20 to 27 read fullStitch, 2 and 3 read halfStitch, 4 to 7 read quarterStitch,
     * and 8 to 19 read petiteStitch. Ordinals 28 to 31 read back, straight, specialty and french
     * knot in that order. Reordering or inserting StitchType constants changes this mapping.
     */
    public final int getStrandCount(StitchType stitchType) {
        Intrinsics.checkNotNullParameter(stitchType, "type");
        switch (stitchType.ordinal()) {
            case 0:
            case 33:
                return 2;
            case 1:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                return this.fullStitch;
            case 2:
            case 3:
                return this.halfStitch;
            case 4:
            case 5:
            case 6:
            case 7:
                return this.quarterStitch;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return this.petiteStitch;
            case 28:
                return this.backStitch;
            case 29:
                return this.straightStitch;
            case 30:
                return this.specialtyStitch;
            case 31:
                return this.frenchKnot;
            case 32:
                return 1;
            default:
                // Any ordinal above 33 reaches this branch and throws.
                throw new ColorSpaceException((byte) 0, 7);
        }
    }

    /**
     * Overwrites all eight counts, including backStitch and straightStitch, which the two-argument
     * constructor then replaces.
     */
    public final void setAll(int count) {
        this.fullStitch = count;
        this.halfStitch = count;
        this.quarterStitch = count;
        this.backStitch = count;
        this.frenchKnot = count;
        this.petiteStitch = count;
        this.specialtyStitch = count;
        this.straightStitch = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Strands)) {
            return false;
        }
        Strands strands = (Strands) obj;
        if (this.fullStitch != strands.fullStitch) {
            return false;
        }
        if (this.halfStitch != strands.halfStitch) {
            return false;
        }
        if (this.quarterStitch != strands.quarterStitch) {
            return false;
        }
        if (this.backStitch != strands.backStitch) {
            return false;
        }
        if (this.frenchKnot != strands.frenchKnot) {
            return false;
        }
        if (this.petiteStitch != strands.petiteStitch) {
            return false;
        }
        if (this.specialtyStitch != strands.specialtyStitch) {
            return false;
        }
        return this.straightStitch == strands.straightStitch;
    }

    public final int hashCode() {
        // Folds the counts in constructor-argument order, from fullStitch to specialtyStitch,
        // using multiplier 31, then adds straightStitch's hash. It covers the same fields as
        // equals.
        return Integer.hashCode(this.straightStitch) + HashUtils.hashInt(this.specialtyStitch, HashUtils.hashInt(this.petiteStitch, HashUtils.hashInt(this.frenchKnot, HashUtils.hashInt(this.backStitch, HashUtils.hashInt(this.quarterStitch, HashUtils.hashInt(this.halfStitch, Integer.hashCode(this.fullStitch) * 31, 31), 31), 31), 31), 31), 31);
    }

    /**
     * Lists the counts in constructor-argument order, not in field declaration order.
     */
    public final String toString() {
        int fullStitch = this.fullStitch;
        int halfStitch = this.halfStitch;
        int quarterStitch = this.quarterStitch;
        int backStitch = this.backStitch;
        int frenchKnot = this.frenchKnot;
        int petiteStitch = this.petiteStitch;
        int specialtyStitch = this.specialtyStitch;
        int straightStitch = this.straightStitch;
        StringBuilder builder = DataClassUtils.newBuilder("Strands(fullStitch=", fullStitch, ", halfStitch=", halfStitch, ", quarterStitch=");
        DataClassUtils.appendInts(builder, quarterStitch, ", backStitch=", backStitch, ", frenchKnot=");
        DataClassUtils.appendInts(builder, frenchKnot, ", petiteStitch=", petiteStitch, ", specialtyStitch=");
        builder.append(specialtyStitch);
        builder.append(", straightStitch=");
        builder.append(straightStitch);
        builder.append(")");
        return builder.toString();
    }
}
