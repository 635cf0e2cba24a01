/*
 * Declares what the resampler needs from its sample buffer, built around three buffers (input,
 * output and secondary). Each buffer is returned as Object, so callers cast it to whatever array
 * type the implementation keeps. Samples enter through readInput and leave through writeOutput,
 * both working on a ByteBuffer.
 */
package paradise.support;

import java.nio.ByteBuffer;

/** The buffer operations of the pitch/time resampler that chartpdf.SampleBuffer serves. */
public interface SampleBufferOps {
    void ensureOutputCapacity(int count);
    void resetPeriods();
    Object getOutputBuffer();
    void ensureInputCapacity(int count);
    int getBytesPerSample();
    int findInputPeriod(int row, int minPeriod, int maxPeriod);
    boolean checkPeriodRatios();
    void interpolateFrame(int position, long newRate, long oldRate);
    void ensureSecondaryCapacity(int count);
    void overlapAdd(int count, int channels, int outputOffset, int rampDownOffset, int rampUpOffset);
    void downsample(int start, int skip);
    void savePeriod();
    void readInput(int byteCount, ByteBuffer byteBuffer);
    void clearInput(int offset, int frames);
    int findDownsampledPeriod(int minPeriod, int maxPeriod);
    Object getSecondaryBuffer();
    void writeOutput(int frames, ByteBuffer byteBuffer);
    Object getInputBuffer();
}
