/*
 * Holds which stitches of a pattern are marked done, in five PackedData parts. The pattern
 * constructor run-length encodes the cell grid itself and lets each other part pack its own list.
 * applyTo writes the saved state back onto a pattern.
 */
package com.garrorel.crossstitch.format.hvn;

import android.util.Base64;
import android.util.Log;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;

import logging.Logger;



@JsonObject()
public class PatternProgress {

    @JsonField()
    public PackedData stitches = new PackedData();

    @JsonField()
    public PackedData backStitches = new PackedData();

    @JsonField()
    public PackedData frenchKnots = new PackedData();

    @JsonField()
    public PackedData beads = new PackedData();

    @JsonField()
    public PackedData specials = new PackedData();

    public PatternProgress() {
    }

    public PatternProgress(PatternDocument pattern) {
        PackedData packed = stitches;
        // Allows four bytes per cell. Cells are walked row by row, so a run can continue across
        // the end of a row.
        byte[] buffer = new byte[pattern.width * pattern.height * 4];
        packed.count = 0;
        int runLength = 0;
        int offset = 0;
        int runValue = 0;
        for (int y = 0; y < pattern.height; y++) {
            for (int x = 0; x < pattern.width; x++) {
                PartStitch[] cells = pattern.stitchGrid[x][y];
                int value;
                if (cells != null) {
                    int doneCount = 0;
                    value = 0;
                    for (int i = 0; i < cells.length; i++) {
                        PartStitch stitch = cells[i];
                        if (stitch.completed) {
                            // The cell's value ORs together the flags of its completed stitch
                            // types, while count grows once per completed stitch, not once per
                            // cell.
                            value |= stitch.type.flags;
                            packed.count++;
                            doneCount++;
                        }
                    }
                    // every stitch of the cell is done
                    if (doneCount == cells.length && doneCount != 0) {
                        value = 20287;
                    }
                } else {
                    // An empty cell takes the current run's value, so it lengthens the run it sits
                    // in instead of breaking it.
                    value = runValue;
                }
                // run-length encoding: a run longer than one is written as its length with the high bit set, then the value
                if (runValue == value && runLength < 32767) {
                    // The 32767 cap keeps runLength | 0x8000 within 16 bits; a longer run is split
                    // in two.
                    runLength++;
                } else {
                    // Flushes the run that just ended. For example, values 5, 5, 5 then 7 write
                    // 0x8003 and then 5. runLength starts at 0, so the first cell flushes nothing.
                    if (runLength != 0) {
                        if (runLength > 1) {
                            offset = PackedData.writeInt(buffer, offset, runLength | 0x8000);
                        }
                        offset = PackedData.writeInt(buffer, offset, runValue);
                    }
                    runValue = value;
                    runLength = 1;
                }
            }
        }
        // The last run is still pending after the loops. On an empty grid runLength stays 0 and
        // the encoded data is empty.
        if (runLength > 1) {
            offset = PackedData.writeInt(buffer, offset, 0x8000 | runLength);
        }
        int length = runLength > 0 ? PackedData.writeInt(buffer, offset, runValue) : offset;
        packed.type = 2;
        Logger.log(Log.DEBUG, "PackedData", "Total", packed.count);
        // Flag 2 is NO_WRAP, and only the bytes actually written are encoded.
        packed.data = Base64.encodeToString(buffer, 0, length, 2);
        backStitches.pack(pattern.backStitches);
        frenchKnots.pack(pattern.frenchKnots);
        beads.pack(pattern.beads);
        specials.pack(pattern.specialStitches);
    }

    /** Marks the stitches recorded as completed in this progress on the pattern. */
    public final void applyTo(PatternDocument pattern) {
        // Each part is applied only when it is present and has data. Otherwise this method leaves
        // that part of the pattern untouched.
        if (stitches != null && stitches.data != null) {
            stitches.applyPackedTo(pattern);
        }
        if (backStitches != null && backStitches.data != null) {
            backStitches.unpack(pattern.backStitches);
        }
        if (frenchKnots != null && frenchKnots.data != null) {
            frenchKnots.unpack(pattern.frenchKnots);
        }
        if (beads != null && beads.data != null) {
            beads.unpack(pattern.beads);
        }
        if (specials != null && specials.data != null) {
            specials.unpack(pattern.specialStitches);
        }
    }
}
