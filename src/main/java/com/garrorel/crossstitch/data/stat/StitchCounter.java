/*
 * Counts stitches in eleven groups, one int field per group, for a material or a whole pattern.
 * add sorts each stitch into a group by its type's ordinal, and reset sets every count back to
 * zero. getCount and countAll both return the sum of all groups. hasStitchType reports whether a
 * group is non-empty, choosing the group by the type's name. equals and hashCode use all eleven
 * counts, so two counters compare equal exactly when every group matches.
 */
package com.garrorel.crossstitch.data.stat;

import paradise.stitch2.Stitch;

/** Stitch counts by kind, for a material or a whole pattern. */
public final class StitchCounter {
    /**
     * The counts only grow through add and return to zero through reset; nothing in this class
     * lowers them.
     */
    public int fullStitch;
    public int halfStitch;
    public int quarterStitch;
    public int petiteStitch;
    public int diagonalStitch;
    public int splitStitch;
    public int backStitch;
    public int straightStitch;
    public int frenchKnot;
    public int beadStitch;
    public int specialtyStitch;

    /** mask: R8 default-argument mask; every count starts at 0. */
    public StitchCounter(int mask) {
    }

    /** Counts one stitch by its type (ordinals of paradise.stitch2.StitchType). */
    public final void add(Stitch stitch) {
        // The switch is on the enum's ordinal, so the case numbers depend on the declaration order
        // of StitchType, and reordering or inserting constants there moves types into other
        // counters. Ordinal 0 and any ordinal above 32 fall to the default branch and are not
        // counted.
        switch (stitch.type.ordinal()) {
            case 1: case 24: case 25: case 26: case 27: fullStitch++; break;
            case 2: case 3: halfStitch++; break;
            case 4: case 5: case 6: case 7: quarterStitch++; break;
            case 8: case 9: case 10: case 11: petiteStitch++; break;
            case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: splitStitch++; break;
            case 20: case 21: case 22: case 23: diagonalStitch++; break;
            case 28: backStitch++; break;
            case 29: straightStitch++; break;
            case 30: specialtyStitch++; break;
            case 31: frenchKnot++; break;
            case 32: beadStitch++; break;
            default: break;
        }
    }

    /** All stitches counted, of every type (the PDF import's material rows show it). */
    public final int getCount() {
        // Same sum as countAll: a counter holding 3 full, 2 half and 1 back stitch gives 6 from
        // both.
        return fullStitch + halfStitch + quarterStitch + petiteStitch + diagonalStitch + splitStitch + backStitch
                + straightStitch + frenchKnot + beadStitch + specialtyStitch;
    }

    /** Whether the counter has stitches of the type's group (the same groups as Material.hasStitchType). */
    public final boolean hasStitchType(paradise.stitch2.StitchType type) {
        // Named constants are matched first. Any other type is matched by its name prefix, so a
        // constant whose name starts with Quarter is answered from quarterStitch without its own
        // case. A name that matches no prefix gives false.
        switch (type) {
            case Full: return fullStitch > 0;
            case HalfBottom: case HalfTop: return halfStitch > 0;
            case BackStitch: return backStitch > 0;
            case StraightStitch: return straightStitch > 0;
            case FrenchKnot: return frenchKnot > 0;
            case Bead: return beadStitch > 0;
            case SpecialtyStitch: return specialtyStitch > 0;
            default:
                String name = type.name();
                if (name.startsWith("Straddle")) return fullStitch > 0;
                if (name.startsWith("Petite")) return petiteStitch > 0;
                if (name.startsWith("Quarter")) return quarterStitch > 0;
                if (name.startsWith("Split")) return splitStitch > 0;
                if (name.startsWith("Diagonal")) return diagonalStitch > 0;
                return false;
        }
    }

    public final void reset() {
        // The chained assignments zero all eleven counters, so the object counts as a fresh one
        // again.
        fullStitch = halfStitch = quarterStitch = petiteStitch = diagonalStitch = splitStitch = 0;
        backStitch = straightStitch = frenchKnot = beadStitch = specialtyStitch = 0;
    }

    public final int countAll() {
        return fullStitch + halfStitch + quarterStitch + petiteStitch + diagonalStitch + splitStitch
                + backStitch + straightStitch + frenchKnot + beadStitch + specialtyStitch;
    }

    public final int countSingle() {
        return countAll();
    }

    public final int countBlended() {
        return countAll();
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; hashCode hashes the same
        // eleven fields, so equal counters hash alike.
        if (!(o instanceof StitchCounter)) return false;
        StitchCounter c = (StitchCounter) o;
        return fullStitch == c.fullStitch && halfStitch == c.halfStitch && quarterStitch == c.quarterStitch
                && petiteStitch == c.petiteStitch && diagonalStitch == c.diagonalStitch && splitStitch == c.splitStitch
                && backStitch == c.backStitch && straightStitch == c.straightStitch && frenchKnot == c.frenchKnot
                && beadStitch == c.beadStitch && specialtyStitch == c.specialtyStitch;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(fullStitch, halfStitch, quarterStitch, petiteStitch, diagonalStitch, splitStitch,
                backStitch, straightStitch, frenchKnot, beadStitch, specialtyStitch);
    }
}
