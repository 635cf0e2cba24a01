package com.garrorel.crossstitch.format;

import android.util.Base64;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import elements.Cell;
import elements.Stitch;

import logging.Logger;

import masks.StitchMask;

import pattern.Pattern;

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

    /**
     * Packs the completion state of every cell, row by row, into stitches as run-length encoded
     * values. The other element lists are then packed through PackedData.pack.
     */
    public PatternProgress(Pattern pattern) {
        PackedData packed = stitches;
        // Sized at four bytes per cell, the worst case, where no two neighbouring cells share a
        // value and every value is written alone.
        byte[] buffer = new byte[pattern.width * pattern.height * 4];
        packed.count = 0;
        int runLength = 0;
        int offset = 0;
        int runValue = 0;
        for (int y = 0; y < pattern.height; y++) {
            for (int x = 0; x < pattern.width; x++) {
                Cell[] cells = pattern.getCells(x, y);
                int value;
                if (cells != null) {
                    int doneCount = 0;
                    value = 0;
                    for (int i = 0; i < cells.length; i++) {
                        Stitch stitch = cells[i];
                        if (stitch.completed) {
                            value |= StitchMask.forType(stitch.symbol);
                            packed.count++;
                            doneCount++;
                        }
                    }
                    // every stitch of the cell is done
                    if (doneCount == cells.length && doneCount != 0) {
                        value = 20287;
                    }
                } else {
                    // A cell with no stitches repeats the current run value, so empty cells extend
                    // a run instead of breaking it.
                    value = runValue;
                }
                // run-length encoding: a run longer than one is written as its length with the high bit set, then the value
                if (runValue == value && runLength < 32767) {
                    runLength++;
                } else {
                    if (runLength != 0) {
                        if (runLength > 1) {
                            offset = PackedData.writeValue(buffer, offset, runLength | 0x8000);
                        }
                        offset = PackedData.writeValue(buffer, offset, runValue);
                    }
                    runValue = value;
                    runLength = 1;
                }
            }
        }
        // Flushes the last run, which the loop never writes itself.
        if (runLength > 1) {
            offset = PackedData.writeValue(buffer, offset, 0x8000 | runLength);
        }
        int length = runLength > 0 ? PackedData.writeValue(buffer, offset, runValue) : offset;
        packed.version = 2;
        Logger.log(3, "PackedData", "Total", packed.count);
        // Only the first length bytes of the buffer are encoded; the rest of it stays unused.
        packed.data = Base64.encodeToString(buffer, 0, length, 2);
        backStitches.pack(pattern.backStitches);
        frenchKnots.pack(pattern.frenchKnots);
        beads.pack(pattern.beads);
        specials.pack(pattern.specials);
    }
}
