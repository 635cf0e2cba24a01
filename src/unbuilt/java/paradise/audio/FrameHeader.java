/*
 * Decodes a 32-bit MPEG audio frame header into version, layer, sample rate, bitrate, samples per
 * frame, frame length in bytes and channel count. parseHeader only assigns fields when every check
 * passes. On rejection it returns false and leaves the previous field values in place. The other
 * constructor copies the same seven values from a ct1 instance.
 */
package paradise.audio;

import paradise.ads4.ct1;
import paradise.ads4.el1;

public final class FrameHeader {

    public int version;

    public int frameBytes;

    public int sampleRate;

    public int channels;

    public Object layer;

    public int bitrate;

    public int samplesPerFrame;

    /**
     * Copies the seven values one-to-one in declaration order.
     */
    public FrameHeader(ct1 ct1Var) {
        this.version = ct1Var.a;
        this.frameBytes = ct1Var.b;
        this.sampleRate = ct1Var.c;
        this.channels = ct1Var.d;
        this.layer = ct1Var.e;
        this.bitrate = ct1Var.f;
        this.samplesPerFrame = ct1Var.g;
    }

    public boolean parseHeader(int header) {
        // The top eleven bits must all be set (frame sync).
        if ((header & ~0x1fffff) == -2097152) {
            // Bits 20–19 give the version code. Code 1 is rejected; 2 and 0 scale the sample rate
            // below.
            int version = (header >>> 19) & 3;
            if (version != 1) {
                int layerIndex = (header >>> 17) & 3;
                // Bits 18–17 give the layer code. Code 0 is rejected, 3 takes the 384-sample path
                // and 1 the 576/1152 path.
                if (layerIndex != 0) {
                    int bitrateIndex = (header >>> 12) & 15;
                    // Bitrate codes 0 and 15 are rejected, so after the decrement below the table
                    // index runs from 0 to 13.
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int rateIndex = (header >>> 10) & 3;
                        if (rateIndex != 3) {
                            bitrateIndex--;
                            this.version = version;
                            this.layer = el1.b[3 - layerIndex];
                            int sampleRate = el1.c[rateIndex];
                            this.sampleRate = sampleRate;
                            // Version code 2 halves the looked-up rate and code 0 quarters it.
                            // Example: a base of 44100 becomes 22050 or 11025.
                            if (version == 2) {
                                sampleRate /= 2;
                                this.sampleRate = sampleRate;
                            } else if (version == 0) {
                                sampleRate /= 4;
                                this.sampleRate = sampleRate;
                            }
                            int padding = (header >>> 9) & 1;
                            int samples;
                            if (layerIndex != 1) {
                                samples = 1152;
                                if (layerIndex != 2) {
                                    samples = 384;
                                }
                            } else {
                                // Layer code 1 gives 1152 samples only with version code 3, and
                                // 576 otherwise.
                                samples = version != 3 ? 576 : 1152;
                            }
                            this.samplesPerFrame = samples;
                            if (layerIndex == 3) {
                                int[] bitrates = version == 3 ? el1.d : el1.e;
                                this.bitrate = bitrates[bitrateIndex];
                                // Length is counted in 4-byte slots. Example: bitrate 32000, rate
                                // 32000 and padding 1 give (12+1)*4 = 52 bytes.
                                this.frameBytes = ((this.bitrate * 12) / sampleRate + padding) * 4;
                            } else {
                                if (version == 3) {
                                    this.bitrate = (layerIndex == 2 ? el1.f : el1.g)[bitrateIndex];
                                    // Example: bitrate 128000, rate 44100 and no padding give
                                    // 128000*144/44100 = 417 bytes after integer division.
                                    this.frameBytes = (this.bitrate * 144) / sampleRate + padding;
                                } else {
                                    this.bitrate = el1.h[bitrateIndex];
                                    // Outside version code 3, layer code 1 uses factor 72 instead
                                    // of 144, which halves the frame length.
                                    this.frameBytes = ((layerIndex == 1 ? 72 : 144) * this.bitrate) / sampleRate + padding;
                                }
                            }
                            // Channel-mode bits 7–6 equal to 3 mean one channel; every other mode
                            // counts as two.
                            this.channels = ((header >> 6) & 3) == 3 ? 1 : 2;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public FrameHeader() {
    }
}
