/*
 * Accumulates how much floss one color, built from a material or a blend, needs in a pattern.
 * addElement files each element into one of twelve UsageCounter slots chosen by thread count.
 * calcTotalLength must then run to turn the counts into lengths, and only after that do
 * getTotalLength and getBackStitchLength return current sums. getTotalLength weights each slot by
 * its thread count, while getBackStitchLength does not.
 */
package com.garrorel.crossstitch.data.floss;

import com.garrorel.crossstitch.data.stitch.BackStitch;
import com.garrorel.crossstitch.data.stitch.PatternElement;
import com.garrorel.crossstitch.data.stitch.SpecialStitch;

public class UsageReport {


    /**
     * Per-stitch length factors, multiplied by cell size and zoom in calcLength; a half cross is
     * half a full cross, a quarter is half again, and a petite equals a half.
     */
    float fullCrossUsage = 0.01016F;
    float halfCrossUsage = 0.00508F;
    float quarterCrossUsage = 0.00254F;
    float petiteCrossUsage = 0.00508F;
    float backStitchUsage = 1F;
    float frenchKnotUsage = 0.00051F;

    public Color color;
    public Material material;
    public BlendColor blendColor;

    // индекс в массиве - количество нитей, используемых при вышивке, минус один
    public UsageCounter[] usage = new UsageCounter[12];

    public UsageReport(BlendColor blendColor){
        color = new Color(blendColor);
        this.blendColor = blendColor;
    }

    public UsageReport(Material material){
        color = new Color(material);
        this.material = material;
    }

    /**
     * threadCount must be 1 to 12 or the array index throws. doubled adds 2 instead of 1 only for
     * full, half, quarter and petite stitches. Back and straight stitches are cast to BackStitch
     * and specialty stitches to SpecialStitch, so el must be an instance of that class.
     */
    public void addElement(PatternElement el, int threadCount, boolean doubled){
        if(usage[threadCount-1] == null){
            usage[threadCount-1] = new UsageCounter();
        }
        UsageCounter counter = usage[threadCount-1];
        switch (el.type) {
            case Full -> counter.fullStitchCount += doubled ? 2 : 1;
            case HalfTop, HalfBottom -> counter.halfStitchCount += doubled ? 2 : 1;
            case QuarterTL, QuarterBL, QuarterTR, QuarterBR -> counter.quarterStitchCount += doubled ? 2 : 1;
            case PetiteTL, PetiteBL, PetiteTR, PetiteBR -> counter.petiteStitchCount += doubled ? 2 : 1;
            case BackStitch, StraightStitch -> {
                counter.backStitchPointsLength += ((BackStitch)el).getLength();
                counter.backStitchCount++;
            }
            case SpecialtyStitch -> {
                counter.specialStitchPointsLength += ((SpecialStitch)el).getLength();
                counter.specialStitchCount++;
            }
            case FrenchKnot -> counter.frenchKnotsCount++;
            case Bead -> counter.beadsCount++;
        }
    }

    /**
     * Slots that never received an element stay null and are skipped; each filled slot overwrites
     * its previous lengths.
     */
    public void calcTotalLength(float cellSize, int fabric, float zoom, float materialPartUsage, boolean cross1){
        for (int i=0; i<12; i++) {
            if(usage[i] != null) {
                usage[i].calcLength(cellSize, fabric, zoom, materialPartUsage, cross1);
            }
        }
    }

    /**
     * @return General length of all used floss
     */
    public float getTotalLength(){
        float totalLength = 0;
        for (int i=0; i<12; i++) {
            if(usage[i] != null) {
                // Slot i holds stitches worked with i+1 threads, so its length is multiplied by
                // i+1: a totalLength of 2.0 in slot 2 adds 6.0.
                totalLength += (i + 1) * usage[i].totalLength;
            }
        }
        return totalLength;
    }

    /**
     * @return Only Back and special stitch length of all used floss
     */
    public float getBackStitchLength() {
        float backStLength = 0;
        for (int i = 0; i < 12; i++) {
            if (usage[i] != null) {
                // Not weighted by thread count; backStitchesLength was stored before
                // materialPartUsage was applied, specialStitchesLength after.
                backStLength += usage[i].backStitchesLength + usage[i].specialStitchesLength;
            }
        }
        return backStLength;
    }

    public int getElementsCount(){
        int elementsCount = 0;
        for (int i=0; i<12; i++) {
            if(usage[i] != null) {
                // A doubled cross stitch was already counted twice by addElement, so it counts
                // twice here as well.
                elementsCount += usage[i].getCount();
            }
        }
        return elementsCount;
    }

    public int getBeads(){
        int count = 0;
        for (int i=0; i<12; i++) {
            if(usage[i] != null) {
                count += usage[i].beadsCount;
            }
        }
        return count;
    }

    /**
     * Non-static inner class, so calcLength reads the enclosing report's usage factors. The counts
     * and raw point lengths grow in addElement, while the three public lengths are set only by
     * calcLength.
     */
    public class UsageCounter {

        int fullStitchCount;
        int halfStitchCount;
        int quarterStitchCount;
        int petiteStitchCount;
        int backStitchCount;
        int specialStitchCount;
        int frenchKnotsCount;
        int beadsCount;
        float backStitchPointsLength;
        float specialStitchPointsLength;

        public float backStitchesLength;
        public float specialStitchesLength;
        public float totalLength;

        public int getCount(){
            return fullStitchCount + halfStitchCount + quarterStitchCount + petiteStitchCount + backStitchCount + specialStitchCount + frenchKnotsCount + beadsCount;
        }


        /**
         * Rebuilds totalLength from zero on each call. cross1 prices a full stitch at the
         * half-cross rate: 10 full stitches with cellSize 1 and zoom 1 give 10 × 0.01016 = 0.1016,
         * or 0.0508 when cross1 is true. French knots ignore cellSize.
         */
        private float calcLength(float cellSize, int fabric, float zoom, float materialPartUsage, boolean cross1){
            totalLength = 0;


            if(cross1){
                totalLength += fullStitchCount * halfCrossUsage * cellSize * zoom;
            } else {
                totalLength += fullStitchCount * fullCrossUsage * cellSize * zoom;
            }
            totalLength += halfStitchCount * halfCrossUsage * cellSize * zoom;
            totalLength += quarterStitchCount * quarterCrossUsage * cellSize * zoom;
            totalLength += petiteStitchCount * petiteCrossUsage * cellSize * zoom;
            totalLength += frenchKnotsCount * frenchKnotUsage * zoom;

            // в backStitchPointsLength собраны суммарные длины всех отрезков по всем координатам;
            // переводим их в длину нитки с учётом плотности ткани
            float d = backStitchPointsLength / fabric * 0.0251f * backStitchUsage;
            // This replaces what earlier calls stored, so repeated calls to calcLength give the same
            // back-stitch total.
            backStitchesLength = d;
            // Example: a point length of 140 on fabric 14 gives 10 × 0.0251 = 0.251 before
            // scaling. A fabric of 0 makes these float divisions infinite or NaN.
            totalLength += d*materialPartUsage;

            // Here materialPartUsage is applied once, in d.
            d = specialStitchPointsLength / fabric * 0.0251f * backStitchUsage * materialPartUsage;
            specialStitchesLength = d;
            totalLength += d;

            return totalLength;
        }
    }
}
