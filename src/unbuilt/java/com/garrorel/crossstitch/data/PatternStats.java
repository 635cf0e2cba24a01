/*
 * Tallies pattern elements into eight counters, one per stitch family, and answers whether any
 * element of a family was seen. addToStats is called once per element. hasElements maps every
 * variant of a family to that family's shared counter, so asking about QuarterBR reports on all
 * four quarter corners, and StraightStitch shares the back-stitch counter.
 */
package com.garrorel.crossstitch.data;

import com.garrorel.crossstitch.data.stitch.PatternElement;
import com.garrorel.crossstitch.data.stitch.StitchType;

public class PatternStats {

    public int fullStitchCount;
    public int halfStitchCount;
    public int quarterStitchCount;
    public int petiteStitchCount;
    public int backStitchCount;
    public int specialtyStitchCount;
    public int frenchKnotCount;
    public int beadCount;


    /**
     * Each call adds exactly one to a single counter; a type not listed in the switch changes
     * nothing.
     */
    public void addToStats(PatternElement el) {
        switch (el.type) {
            case Full -> fullStitchCount++;
            case HalfTop, HalfBottom -> halfStitchCount++;
            case QuarterTL, QuarterBL, QuarterTR, QuarterBR -> quarterStitchCount++;
            case PetiteTL, PetiteBL, PetiteTR, PetiteBR -> petiteStitchCount++;
            case BackStitch, StraightStitch -> backStitchCount++;
            case SpecialtyStitch -> specialtyStitchCount++;
            case FrenchKnot -> frenchKnotCount++;
            case Bead -> beadCount++;
        }
    }

    public boolean hasElements(StitchType stitchType) {
        switch (stitchType) {
            case Full:
                return fullStitchCount > 0;
            case QuarterTL:
            case QuarterBL:
            case QuarterTR:
            case QuarterBR:
                return quarterStitchCount > 0;
            case PetiteTL:
            case PetiteBL:
            case PetiteTR:
            case PetiteBR:
                return petiteStitchCount > 0;
            case HalfTop:
            case HalfBottom:
                return halfStitchCount > 0;
            case BackStitch:
            case StraightStitch:
                return backStitchCount > 0;
            case SpecialtyStitch:
                return specialtyStitchCount > 0;
            case Bead:
                return beadCount > 0;
            case FrenchKnot:
                return frenchKnotCount > 0;
        }
        // Reached only for a stitch type that none of the cases above cover.
        return false;
    }
}
