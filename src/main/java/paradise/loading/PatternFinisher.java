/*
 * Runs three builders on a pattern in a fixed order: colours first, then the grid, then the
 * counts. ready is set only after all three return, so an exception skips it.
 */
package paradise.loading;

import paradise.colors.ColorUtils;
import paradise.math.MathUtils;
import paradise.pattern.PatternDocument;
import paradise.views.StitchGridBuilder;

/** Builds the derived data of a pattern made by a converter: colour list, cell grid and counts. */
public final class PatternFinisher {
    private PatternFinisher() {}

    /** The materials keep their order and index; the pattern is marked ready. */
    public static void finishLoad(PatternDocument pattern) {
        ColorUtils.initColors(pattern);
        StitchGridBuilder.build(pattern);
        MathUtils.calculate(pattern);
        pattern.ready = true;
    }
}
