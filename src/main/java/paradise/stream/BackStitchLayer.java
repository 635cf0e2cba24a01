/*
 * Reads the layer from the block during construction: a count, then one Metrics record per line,
 * each consuming its bytes in order; the array is kept typed as Object.
 */
package paradise.stream;

import paradise.bytes.DataBlock;
import paradise.metrics.Metrics;

/**
 * The back-stitch layer of an HKP (.hks) file, read by `audio/PatternFile`: a little-endian count,
 * then that many `metrics/Metrics` line records (ends in cells, 1-based palette index).
 */
public final class BackStitchLayer {
    public final Object lines;

    public BackStitchLayer(DataBlock block) {
        int count = block.readIntLittle();
        // A zero count gives an empty array, and a negative count makes this allocation throw.
        Metrics[] lines = new Metrics[count];
        for (int i = 0; i < count; i++) {
            lines[i] = new Metrics(block);
        }
        this.lines = lines;
    }
}
