/*
 * Resizes an ARGB image in two separable passes with precomputed filter weights. buildWeights
 * packs, for each destination index, a run of source indices and normalized weights at a fixed
 * stride into a BillingFlowHandler. horizontalWeights and verticalWeights hold these two tables.
 * resampleRows filters each source row across to dstWidth and keeps it under its source row
 * number. resampleColumns then filters those rows down to dstHeight into one packed array. Both
 * passes take an offset and a stride, so threads awaited by joinAll can split the work.
 */
package paradise.imaging;

import paradise.billing.BillingFlowHandler;
import paradise.color.PixelDrawable;
import paradise.shape.RemoteFlag;

public final class Resampler {
    public int channels;
    public int srcWidth;
    public int srcHeight;
    public int dstWidth;
    public int dstHeight;
    public int sharpenMode;
    public int threadCount;
    public BillingFlowHandler horizontalWeights;
    public BillingFlowHandler verticalWeights;
    public int sharpenThreshold;

    /**
     * Clamps to 0..255 and rounds half up. For example, 127.6 becomes 128, stored as byte -128,
     * which reads back as 128 once masked with 255. Anything above 255 gives -1, that is 0xFF.
     */
    public static byte toByte(float f) {
        return f < 0.0f ? 0 : f > 255.0f ? -1 : (byte) (f + 0.5f);
    }

    public static void joinAll(Thread[] threads) {
        try {
            for (Thread join : threads) {
                // On interruption the flag is restored and a RuntimeException propagates, leaving
                // the remaining threads unjoined.
                join.join(Long.MAX_VALUE);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    /**
     * Destination i owns slots from i*windowSize, with weightCounts[i] of them used. Its center in
     * source units is i/scale + center. Taps whose weight is exactly zero take no slot.
     */
    public static BillingFlowHandler buildWeights(int src, int dest) {
        float scale = ((float) dest) / src;
        int[] weightCounts = new int[dest];
        float center = 0.5f / scale;
        int windowSize;
        float[] lineWeights;
        int[] lineIndices;
        if (scale < 1.0f) {
            // Downscaling: the filter is stretched by the inverse of the scale
            float radius = 3.0f / scale;
            // For src 100 and dest 50: scale is 0.5, center 1.0, radius 6, the stride 14 and f
            // 0.5. Destination 0 sits at 1.0, scans taps -5 through 7, and passes half of each
            // distance to RemoteFlag.sinc.
            windowSize = (int) (radius * 2.0f + 2.0f);
            int length = dest * windowSize;
            lineWeights = new float[length];
            lineIndices = new int[length];
            float f = (float) (1.0 / (Math.ceil(radius) / 3.0f));
            for (int i2 = 0; i2 < dest; i2++) {
                int k = i2 * windowSize;
                float position = i2 / scale + center;
                int pixLimit = (int) Math.floor(position - radius);
                int i = (int) Math.ceil(position + radius);
                for (; pixLimit <= i; pixLimit++) {
                    float weight = RemoteFlag.sinc((position - pixLimit) * f);
                    if (weight != 0.0f) {
                        // Indices outside the source are mirrored back into it
                        int sourceIndex;
                        if (pixLimit < 0) {
                            sourceIndex = -pixLimit;
                        } else if (pixLimit >= src) {
                            // For src 100, tap 101 maps to 98 and tap 100 to 99; tap -2 above maps
                            // to 2.
                            sourceIndex = src - pixLimit + src - 1;
                        } else {
                            sourceIndex = pixLimit;
                        }
                        int pixelIndex = k + weightCounts[i2]++;
                        // When src is small, the mirror can still land outside it (src 3 and tap
                        // -5 give 5). The slot is then kept with weight zero.
                        if (sourceIndex < 0 || sourceIndex >= src) {
                            weight = 0.0f;
                        }
                        lineIndices[pixelIndex] = sourceIndex;
                        lineWeights[pixelIndex] = weight;
                    }
                }
                int lineWeightsLength = weightCounts[i2];
                float sum = 0.0f;
                for (int index = 0; index < lineWeightsLength; index++) {
                    sum += lineWeights[k + index];
                }
                // Weights are scaled to sum to 1 so a flat input keeps its value; a zero sum
                // leaves them unchanged.
                if (sum != 0.0f) {
                    for (int index = 0; index < lineWeightsLength; index++) {
                        lineWeights[k + index] /= sum;
                    }
                }
            }
        } else {
            // Upscaling keeps three source pixels on each side at a stride of 7. For src 50 and
            // dest 100: scale is 2 and center 0.25, so destination 0 sits at 0.25 and scans taps
            // -3 through 4.
            windowSize = 7;
            int length = dest * windowSize;
            lineWeights = new float[length];
            lineIndices = new int[length];
            for (int i = 0; i < dest; i++) {
                int k = i * windowSize;
                float position2 = i / scale + center;
                int pixLimit2 = (int) Math.floor(position2 - 3.0f);
                int lineOffset = (int) Math.ceil(position2 + 3.0f);
                for (; pixLimit2 <= lineOffset; pixLimit2++) {
                    float weight = RemoteFlag.sinc(position2 - pixLimit2);
                    if (weight != 0.0f) {
                        int sourceIndex;
                        if (pixLimit2 < 0) {
                            sourceIndex = -pixLimit2;
                        } else if (pixLimit2 >= src) {
                            sourceIndex = src - pixLimit2 + src - 1;
                        } else {
                            sourceIndex = pixLimit2;
                        }
                        int pixelIndex = k + weightCounts[i]++;
                        if (sourceIndex < 0 || sourceIndex >= src) {
                            weight = 0.0f;
                        }
                        lineIndices[pixelIndex] = sourceIndex;
                        lineWeights[pixelIndex] = weight;
                    }
                }
                int pixLimit = weightCounts[i];
                float leftLimit = 0.0f;
                for (int index = 0; index < pixLimit; index++) {
                    leftLimit += lineWeights[k + index];
                }
                if (leftLimit != 0.0f) {
                    for (int index = 0; index < pixLimit; index++) {
                        lineWeights[k + index] /= leftLimit;
                    }
                }
            }
        }
        return new BillingFlowHandler(weightCounts, lineIndices, lineWeights, windowSize);
    }

    /**
     * Rows run from offset in steps of depth, so workers with offsets 0..n-1 and depth n cover
     * each row once. dstBuf[y] needs dstWidth*channels bytes for each source row y. Pixels are
     * unpacked alpha first into four bytes at a stride of channels, so channels must be at least
     * 4.
     */
    public final void resampleRows(PixelDrawable src, byte[][] dstBuf, int offset, int depth) {
        int xTmp = srcWidth;
        int[] currentLine = new int[xTmp];
        byte[] sampleArray = new byte[(channels * xTmp)];
        for (int y = offset; y < srcHeight; y += depth) {
            System.arraycopy(src.pixels, y * xTmp, currentLine, 0, xTmp);
            int offset2 = 0;
            for (int xSrc = 0; xSrc < xTmp; xSrc++) {
                offset2 = channels * xSrc;
                sampleArray[offset2] = (byte) ((currentLine[xSrc] >> 24) & 255);
                sampleArray[offset2 + 1] = (byte) ((currentLine[xSrc] >> 16) & 255);
                sampleArray[offset2 + 2] = (byte) ((currentLine[xSrc] >> 8) & 255);
                sampleArray[offset2 + 3] = (byte) (currentLine[xSrc] & 255);
            }
            // Each destination pixel sums count weighted samples, reading the indices and weights
            // that start at xDst*windowSize.
            for (int xDst = dstWidth - 1; xDst >= 0; xDst--) {
                offset2 = channels * xDst;
                int count = ((int[]) horizontalWeights.counts)[xDst];
                int weightIndex = horizontalWeights.windowSize * xDst;
                float a = 0.0f;
                float r = 0.0f;
                float g = 0.0f;
                float b = 0.0f;
                for (int i = count - 1; i >= 0; i--) {
                    float weight = ((float[]) horizontalWeights.weights)[weightIndex];
                    int sampleIndex = ((int[]) horizontalWeights.indices)[weightIndex] * channels;
                    a += ((float) (sampleArray[sampleIndex] & 255)) * weight;
                    r += ((float) (sampleArray[sampleIndex + 1] & 255)) * weight;
                    g += ((float) (sampleArray[sampleIndex + 2] & 255)) * weight;
                    b += ((float) (sampleArray[sampleIndex + 3] & 255)) * weight;
                    weightIndex++;
                }
                dstBuf[y][offset2] = toByte(a);
                dstBuf[y][offset2 + 1] = toByte(r);
                dstBuf[y][offset2 + 2] = toByte(g);
                dstBuf[y][offset2 + 3] = toByte(b);
            }
        }
    }

    /**
     * Reads the intermediate rows by source row number through verticalWeights. It writes dest
     * row-major at (dstWidth*y + x)*channels, so dest needs dstWidth*dstHeight*channels bytes.
     * Columns start at offset and step by depth.
     */
    public final void resampleColumns(byte[][] src, byte[] dest, int offset, int depth) {
        int x = offset;
        while (x < dstWidth) {
            int offset2 = channels * x;
            int y = dstHeight - 1;
            while (y >= 0) {
                int weightIndex = verticalWeights.windowSize * y;
                int count = ((int[]) verticalWeights.counts)[y];
                int thisx = (dstWidth * y + x) * channels;
                float a = 0.0f;
                float r = 0.0f;
                float g = 0.0f;
                float b = 0.0f;
                for (int range = count - 1; range >= 0; range--) {
                    int row = ((int[]) verticalWeights.indices)[weightIndex];
                    float weight = ((float[]) verticalWeights.weights)[weightIndex];
                    a += ((float) (src[row][offset2] & 255)) * weight;
                    r += ((float) (src[row][offset2 + 1] & 255)) * weight;
                    g += ((float) (src[row][offset2 + 2] & 255)) * weight;
                    b += ((float) (src[row][offset2 + 3] & 255)) * weight;
                    weightIndex++;
                }
                dest[thisx] = toByte(a);
                dest[thisx + 1] = toByte(r);
                dest[thisx + 2] = toByte(g);
                dest[thisx + 3] = toByte(b);
                y--;
            }
            x += depth;
        }
    }
}
