/*
 * Encodes which stitches in an array are completed as a Base64 string of big-endian 16-bit words,
 * and decodes such strings back onto a stitch array or onto a pattern's stitch grid. pack writes
 * each run of consecutive completed indices as an optional length word with bit 0x8000 set,
 * followed by the run's first index, and unpack reverses this. applyPackedTo instead reads type 0
 * or 2 data as per-cell flag values in row-major order. pack sets type, count and data, which are
 * the object's JSON form.
 */
package com.garrorel.crossstitch.format.hvn;

import android.util.Base64;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;


import paradise.pattern.PatternDocument;

import paradise.stitch2.Stitch;

@JsonObject
public class PackedData {

    @JsonField
    public int type;

    @JsonField
    public int count;

    @JsonField
    public String data;

    public static int writeInt(byte[] bytes, int i, int val) {
        bytes[i++] = (byte) (val >> 24);
        bytes[i++] = (byte) (val >> 16);
        bytes[i++] = (byte) (val >> 8);
        bytes[i++] = (byte) (val);
        return i;
    }

    /**
     * Writes the low 16 bits of val at i and returns i + 2, which pack uses to advance pos.
     */
    public static int writeShort(byte[] bytes, int i, int val) {
        bytes[i++] = (byte) (val >> 8);
        bytes[i++] = (byte) (val);
        return i;
    }

    public final void pack(Stitch[] st) {

        // Two bytes per stitch is enough: a single completed stitch costs one word, and a longer
        // run costs two words for at least two stitches.
        byte[] compressed = new byte[st.length * 2];

        int pos = 0;
        int skipLen = 0;
        boolean prevDone = false;
        boolean done;
        count = 0;
        int firstDone = 0;

        for (int i = 0; i < st.length; i++) {

            done = st[i].completed;

            if (done)
                count++;

            // A run is flushed when a not-done stitch ends it or when a done stitch follows a gap.
            // Example: flags F,T,T,T,F,T give the words 0x8003 and 1 here, then 5 after the loop,
            // with count 4.
            if (!done || !prevDone) {
                if (skipLen > 0) {
                    if (skipLen > 1)
                        pos = writeShort(compressed, pos, skipLen | 0x8000);
                    pos = writeShort(compressed, pos, firstDone);
                    skipLen = 0;
                }

                if (done) {
                    firstDone = i;
                    prevDone = true;
                    skipLen = 1;
                } else
                    prevDone = false;
            } else
                skipLen++;

        }

        if (skipLen > 1)
            pos = writeShort(compressed, pos, skipLen | 0x8000);

        if (skipLen > 0)
            pos = writeShort(compressed, pos, firstDone);

        type = 0;
        data = Base64.encodeToString(compressed, 0, pos, Base64.NO_WRAP);
    }


    public final void unpack(Stitch[] stitches) {
        byte[] a = Base64.decode(data, Base64.NO_WRAP);

        final int size = stitches.length * 2;
        int[] uv = new int[size];

        int i = 0;
        int n = 0;
        int n2 = 1;
        while (i < a.length) {
            // A word with 0x8000 set is a run length that applies to the next index word only; any
            // other word is a start index expanded to n2 consecutive indices.
            int val = (a[i++] & 0xff) << 8 | (a[i++] & 0xff);
            if ((val & 0x8000) != 0) {
                n2 = val ^ 0x8000;
            } else {
                for (int k = 0; k < n2; k++) {
                    uv[n + k] = val + k;
                }
                n += n2;
                n2 = 1;
            }
        }


        for (i = 0; i < n; i++) {
            int idx = uv[i];
            if (idx < stitches.length)
                stitches[idx].setCompleted(true);
        }

    }


    public final void applyPackedTo(PatternDocument pattern) {

        if (type == 0 || type == 2) {

            // type 0 stores 16-bit values, type 2 stores 32-bit values
            boolean isLegacy = type == 0;

            byte[] a = Base64.decode(data, Base64.NO_WRAP);

            int len = pattern.width * pattern.height;
            int[] uv = new int[len];

            int i = 0;
            int n = 0;
            int n2 = 1;
            while (i < a.length) {
                int val = (a[i++] & 0xff) << 8 | (a[i++] & 0xff);
                if (!isLegacy) {
                    // For type 2 the first two bytes become the high half of a 32-bit value, yet
                    // the 0x8000 test below still looks only at bit 15.
                    val = val << 16 | (a[i++] & 0xff) << 8 | (a[i++] & 0xff);
                }
                if ((val & 0x8000) != 0) {
                    n2 = val ^ 0x8000;
                } else {
                    for (int k = 0; k < n2; k++) {
                        // Unlike unpack, a run repeats the same value across n2 cells instead of
                        // counting up.
                        uv[n + k] = val;
                    }
                    n += n2;
                    n2 = 1;
                }
            }

            i = 0;
            for (int y = 0; y < pattern.height; y++) {
                for (int x = 0; x < pattern.width; x++) {

                    // One value is consumed per cell, x fastest within each row, and a null cell
                    // still uses its value so later cells stay aligned.
                    int s = uv[i++];

                    final Stitch[] stitches = pattern.stitchGrid[x][y];
                    if (stitches == null)
                        continue;

                    for (Stitch theStitch : stitches) {
                        // The value 20287 completes every stitch in the cell; otherwise a stitch
                        // completes when its type flags share a bit with the value, so 0 completes
                        // none.
                        if (s == 20287 || (theStitch.type.flags & s) != 0) {
                            theStitch.setCompleted(true);
                        }
                    }


                }
            }
        }
    }
}
