/*
 * Runnable for one stripe of a two-pass resize run on several threads. The constructor picks the
 * pass: a PixelDrawable source with a byte[][] target runs resampleRows, a byte[][] source with a
 * byte[] target runs resampleColumns; both get this worker's offset and the resampler's
 * threadCount as stride, so workers with offsets 0 to threadCount - 1 cover every line once.
 */
package paradise.scaling;

import paradise.color.PixelDrawable;
import paradise.imaging.Resampler;

/**
 * One stripe of a resize pass on its own thread, written from color/RescaleCoroutine's calls: rows
 * offset, offset + threadCount, ... from the picture into the work rows, or the columns alike from
 * the work rows into the output bytes.
 */
public final class ResampleWorker implements Runnable {
    private final Resampler resampler;
    private final Object src;
    private final Object dst;
    private final int offset;

    public ResampleWorker(Resampler resampler, PixelDrawable src, byte[][] dst, int offset) {
        this(resampler, (Object) src, dst, offset);
    }

    public ResampleWorker(Resampler resampler, byte[][] src, byte[] dst, int offset) {
        this(resampler, (Object) src, dst, offset);
    }

    private ResampleWorker(Resampler resampler, Object src, Object dst, int offset) {
        this.resampler = resampler;
        this.src = src;
        this.dst = dst;
        this.offset = offset;
    }

    @Override
    public void run() {
        // The pass is chosen by the source's runtime type, which the public constructors fix.
        if (src instanceof PixelDrawable) {
            resampler.resampleRows((PixelDrawable) src, (byte[][]) dst, offset, resampler.threadCount);
        } else {
            resampler.resampleColumns((byte[][]) src, (byte[]) dst, offset, resampler.threadCount);
        }
    }
}
