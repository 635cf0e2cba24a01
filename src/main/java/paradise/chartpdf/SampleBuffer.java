/*
 * Keeps interleaved 16-bit sample arrays for a resampler: input, output, a secondary source for
 * interpolation and a per-row average array, with ResamplerState supplying channel count, counts
 * and positions. Channel c of frame f sits at f*channels + c in each frame array. The
 * ensure...Capacity calls must come before readInput or writes that go past the held frames, and
 * period search fills primaryRatio and secondaryRatio for checkPeriodRatios. Every interface
 * method casts the fields to short[] and settings to ResamplerState, so they need an instance from
 * the ResamplerState constructor; on one built from a PatternDocument they throw
 * ClassCastException.
 */
package paradise.chartpdf;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedHashSet;

import paradise.pattern.PatternDocument;
import paradise.support.ResamplerState;
import paradise.support.SampleBufferOps;

public final class SampleBuffer implements SampleBufferOps {
    public int primaryRatio;
    public int secondaryRatio;
    public int savedPrimaryRatio;
    public final Object rowAverages;
    public Object samples;
    public Object filtered;
    public final Object settings;
    public Object secondary;

    public SampleBuffer(ResamplerState state) {
        this.settings = state;
        this.rowAverages = new short[state.maxSamples];
        int size = state.maxSamples * state.channels;
        this.samples = new short[size];
        this.filtered = new short[size];
        this.secondary = new short[size];
    }

    /**
     * Stores the document with empty sets and a StringBuilder; no method in this class reads them.
     */
    public SampleBuffer(PatternDocument instructions) {
        this.rowAverages = instructions;
        this.samples = new LinkedHashSet<>();
        this.filtered = new LinkedHashSet<>();
        this.settings = new StringBuilder();
        this.secondary = new LinkedHashSet<>();
    }

    // Searches minPeriod..maxPeriod for the periods with the lowest and highest average difference.
    public int findPeriod(short[] buffer, int row, int minPeriod, int maxPeriod) {
        // minDiff 1 with bestPeriod 0 makes the first period win (diff*0 < 1*period), and maxDiff
        // 0 with worstPeriod 255 makes the first period with a nonzero diff the worst. After that,
        // diff/period is compared with the stored ratio by cross-multiplying, avoiding integer
        // division. Example: shorts 1, 2, 1, 2 and periods 1 to 2. Period 1 has diff 1 and becomes
        // best and worst. Period 2 has diff 0, and 0*1 < 1*2 makes it best, so 2 is returned,
        // primaryRatio is 0 and secondaryRatio is 1.
        int minDiff = 1;
        int worstPeriod = 255;
        int bestPeriod = 0;
        int maxDiff = 0;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            int diff = 0;
            for (int i = 0; i < period; i++) {
                // row is scaled by channels, but period and i step over single shorts, so with two
                // channels a period counts shorts, not frames; the buffer needs channels*row +
                // 2*maxPeriod shorts.
                int start = ((ResamplerState) this.settings).channels * row;
                diff += Math.abs(buffer[start + i] - buffer[start + period + i]);
            }
            int scaledDiff = diff * bestPeriod;
            int scaledMinDiff = minDiff * period;
            if (scaledDiff < scaledMinDiff) {
                minDiff = diff;
            }
            if (scaledDiff < scaledMinDiff) {
                bestPeriod = period;
            }
            int scaledWorstDiff = diff * worstPeriod;
            int scaledMaxDiff = maxDiff * period;
            if (scaledWorstDiff > scaledMaxDiff) {
                maxDiff = diff;
            }
            if (scaledWorstDiff > scaledMaxDiff) {
                worstPeriod = period;
            }
        }
        // With minPeriod above maxPeriod the loop never runs, bestPeriod stays 0 and this division
        // throws ArithmeticException.
        this.primaryRatio = minDiff / bestPeriod;
        this.secondaryRatio = maxDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * The grown array replaces the field, so an array fetched earlier through a getter is no
     * longer the one written to; the same holds for the input and secondary buffers.
     */
    @Override
    public void ensureOutputCapacity(int count) {
        this.filtered = growBuffer((short[]) this.filtered, ((ResamplerState) this.settings).outputCount, count);
    }

    @Override
    public void resetPeriods() {
        this.savedPrimaryRatio = 0;
        this.primaryRatio = 0;
        this.secondaryRatio = 0;
    }

    @Override
    public Object getOutputBuffer() {
        return (short[]) this.filtered;
    }

    @Override
    public void ensureInputCapacity(int count) {
        this.samples = growBuffer((short[]) this.samples, ((ResamplerState) this.settings).inputCount, count);
    }

    @Override
    public int getBytesPerSample() {
        return 2;
    }

    @Override
    public int findInputPeriod(int row, int minPeriod, int maxPeriod) {
        return findPeriod((short[]) this.samples, row, minPeriod, maxPeriod);
    }

    /**
     * Example: primaryRatio 4, secondaryRatio 12, savedPrimaryRatio 2 and a nonzero lastPeriod
     * give 12 <= 12 and 8 > 6, so true; with savedPrimaryRatio 3 the check 8 > 9 fails.
     */
    @Override
    public boolean checkPeriodRatios() {
        int ratio = this.primaryRatio;
        return ratio != 0 && ((ResamplerState) this.settings).lastPeriod != 0 && this.secondaryRatio <= ratio * 3 && ratio + ratio > this.savedPrimaryRatio * 3;
    }

    // Linearly interpolates one frame from the secondary buffer into the output buffer.
    @Override
    public void interpolateFrame(int position, long newRate, long oldRate) {
        for (int channel = 0; channel < ((ResamplerState) this.settings).channels; channel++) {
            short[] output = (short[]) this.filtered;
            int outputCount = ((ResamplerState) this.settings).outputCount;
            int frameStart = ((ResamplerState) this.settings).channels * position;
            int current = ((short[]) this.secondary)[frameStart + channel];
            int next = ((short[]) this.secondary)[frameStart + ((ResamplerState) this.settings).channels + channel];
            // span works out to oldRate, and remaining is how far newPosition*newRate sits before
            // the next old sample, so current is weighted remaining/span and next the rest.
            // Example: oldRate 4, oldPosition 2, newRate 3 and newPosition 3 give span 4 and
            // remaining 3, and samples 100 and 200 give (200 + 300)/4 = 125. The write goes to
            // frame outputCount, which is not advanced here.
            long newTime = ((ResamplerState) this.settings).newPosition * newRate;
            long nextOldTime = (((ResamplerState) this.settings).oldPosition + 1) * oldRate;
            long span = nextOldTime - (((ResamplerState) this.settings).oldPosition * oldRate);
            long remaining = nextOldTime - newTime;
            output[(((ResamplerState) this.settings).channels * outputCount) + channel] = (short) ((((span - remaining) * next) + (remaining * current)) / span);
        }
    }

    @Override
    public void ensureSecondaryCapacity(int count) {
        this.secondary = growBuffer((short[]) this.secondary, ((ResamplerState) this.settings).secondaryCount, count);
    }

    // Cross-fades two input ranges into the output buffer.
    @Override
    public void overlapAdd(int count, int channels, int outputOffset, int rampDownOffset, int rampUpOffset) {
        for (int channel = 0; channel < channels; channel++) {
            int rampDownIndex = (rampDownOffset * channels) + channel;
            int rampUpIndex = (rampUpOffset * channels) + channel;
            int outputIndex = (outputOffset * channels) + channel;
            // With count 4, ramp-down sample 100 and ramp-up sample 0 the outputs are 100, 75, 50
            // and 25, so the last output still carries part of the ramp-down value. Both ranges
            // come from the input array, and offsets count frames; count 0 writes nothing.
            for (int step = 0; step < count; step++) {
                ((short[]) this.filtered)[outputIndex] = (short) (((((short[]) this.samples)[rampDownIndex] * (count - step)) + (((short[]) this.samples)[rampUpIndex] * step)) / count);
                outputIndex += channels;
                rampDownIndex += channels;
                rampUpIndex += channels;
            }
        }
    }

    @Override
    public void downsample(int start, int skip) {
        // Each row averages skip consecutive frames across all channels, starting at frame start:
        // with 2 channels, skip 2 and shorts 10, 20, 30, 40, row 0 is 100/4 = 25. skip 0 throws
        // ArithmeticException in the loop bound.
        for (int row = 0; row < ((ResamplerState) this.settings).maxSamples / skip; row++) {
            int sum = 0;
            for (int i = 0; i < (((ResamplerState) this.settings).channels * skip); i++) {
                sum += ((short[]) this.samples)[(row * skip * ((ResamplerState) this.settings).channels) + i + (((ResamplerState) this.settings).channels * start)];
            }
            ((short[]) this.rowAverages)[row] = (short) (sum / (((ResamplerState) this.settings).channels * skip));
        }
    }

    @Override
    public void savePeriod() {
        this.savedPrimaryRatio = this.primaryRatio;
    }

    @Override
    public void readInput(int byteCount, ByteBuffer byteBuffer) {
        // Copies byteCount/2 shorts after the inputCount frames already held, in the ByteBuffer's
        // byte order, without advancing inputCount. The short view keeps its own position, so the
        // next line moves the byte buffer on by byteCount.
        byteBuffer.asShortBuffer().get((short[]) this.samples, ((ResamplerState) this.settings).inputCount * ((ResamplerState) this.settings).channels, byteCount / 2);
        ((Buffer) byteBuffer).position(byteBuffer.position() + byteCount);
    }

    /**
     * offset is a short index, not a frame, while frames is multiplied by channels for the count.
     */
    @Override
    public void clearInput(int offset, int frames) {
        for (int i = 0; i < (((ResamplerState) this.settings).channels * frames); i++) {
            ((short[]) this.samples)[offset + i] = 0;
        }
    }

    @Override
    public int findDownsampledPeriod(int minPeriod, int maxPeriod) {
        return findPeriod((short[]) this.rowAverages, 0, minPeriod, maxPeriod);
    }

    @Override
    public Object getSecondaryBuffer() {
        return (short[]) this.secondary;
    }

    /**
     * Writes channels*frames shorts from the start of the output array and moves the byte buffer
     * on by two bytes per short, matching getBytesPerSample.
     */
    @Override
    public void writeOutput(int frames, ByteBuffer byteBuffer) {
        byteBuffer.asShortBuffer().put((short[]) this.filtered, 0, ((ResamplerState) this.settings).channels * frames);
        ((Buffer) byteBuffer).position(byteBuffer.position() + (frames * ((ResamplerState) this.settings).channels * 2));
    }

    @Override
    public Object getInputBuffer() {
        return (short[]) this.samples;
    }

    // Grows the buffer by half plus the requested frames when used + extra frames do not fit.
    public short[] growBuffer(short[] buffer, int used, int extra) {
        int length = buffer.length / ((ResamplerState) this.settings).channels;
        short[] result = buffer;
        // Example with 2 channels: 200 shorts hold 100 frames, and used 90 plus extra 20 exceeds
        // 100, so the copy holds 150 + 20 frames, or 340 shorts, with old samples kept and the
        // rest zero; otherwise the same array comes back.
        if (used + extra > length) {
            result = Arrays.copyOf(buffer, (((length * 3) / 2) + extra) * ((ResamplerState) this.settings).channels);
        }
        return result;
    }
}
