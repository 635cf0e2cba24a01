/*
 * Two pattern-wide edits. compressSessions copies the list into an array and passes
 * StitchingSession.groupByPeriod the interval's ordinal plus one, so the first BackupInterval
 * constant maps to 1. Its result is a fixed-size list backed by the returned array.
 * applyStitchType walks the stitch grid by column, then by row, and rewrites a half stitch's type
 * in place.
 */
package paradise.helpers;

import com.garrorel.crossstitch.format.hvn.StitchingSession;

import java.util.Arrays;
import java.util.List;

import paradise.enums.BackupInterval;
import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

/** Session merging and half-stitch direction of a pattern. */
public final class PatternHelpers {

    /** Merges sessions per period (see StitchingSession.groupByPeriod). */
    public static List compressSessions(List sessions, BackupInterval interval) {
        StitchingSession[] source = (StitchingSession[]) sessions.toArray(new StitchingSession[0]);
        return Arrays.asList(StitchingSession.groupByPeriod(source, interval.ordinal() + 1));
    }

    /**
     * Turns every half stitch to the top (true) or bottom (false) direction. Cells with more than
     * one half stitch are left as they are.
     */
    public static void applyStitchType(PatternDocument pattern, boolean top) {
        for (int x = 0; x < pattern.stitchGrid.length; x++) {
            for (int y = 0; y < pattern.stitchGrid[x].length; y++) {
                PartStitch half = null;
                int found = 0;
                for (PartStitch stitch : pattern.stitchGrid[x][y]) {
                    if (stitch.type == StitchType.HalfTop || stitch.type == StitchType.HalfBottom) {
                        half = stitch;
                        found++;
                    }
                }
                // A cell holding both a top and a bottom half counts 2 and is skipped. A cell with
                // none leaves half null and is never touched.
                if (found == 1) {
                    half.type = top ? StitchType.HalfTop : StitchType.HalfBottom;
                }
            }
        }
    }
}
