/*
 * Plain mutable counters and two long positions shared by the resampler's buffer operations; every
 * field starts at zero.
 */
package paradise.support;

/** Resampler counters read by chartpdf.SampleBuffer's audio buffers. */
public final class ResamplerState {
    public int channels;
    public int maxSamples;
    public int inputCount;
    public int outputCount;
    public int secondaryCount;
    public int lastPeriod;
    public long newPosition;
    public long oldPosition;
}
