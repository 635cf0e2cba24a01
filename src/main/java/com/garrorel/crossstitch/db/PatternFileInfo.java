/*
 * Room row and in-memory summary of one pattern file. setPath derives every path field and the key
 * from a single path. The PatternDocument constructor counts full, half, quarter and petite
 * stitches, back stitches and French knots, along with how many of each are completed, and turns
 * those counts into a percent done.
 */
package com.garrorel.crossstitch.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.File;

import paradise.pattern.PatternDocument;
import paradise.stitch2.Ellipse;
import paradise.stitch2.LineStitch;
import paradise.stitch2.StitchType;
import paradise.stitch2.PartStitch;

/**
 * One pattern file known to the browser: where it lives, its size and stitch totals, how far it is
 * stitched, and whether it is in the "in progress" list (and where in that list).
 */
@Entity(tableName = "pattern_files")
public class PatternFileInfo {
    /** Key derived from the file path. */
    @PrimaryKey
    public long hash;
    public String filePath;
    public String fileName;
    public String folder;
    public String title;
    public String progressFilePath;
    public long openDate;
    public float percentComplete;

    public boolean inProgress;
    public int sortOrder;

    public int width;
    public int height;

    public int fullStitches;
    public int halfStitches;
    public int quarterStitches;
    public int petiteStitches;
    public int backStitches;
    public int frenchKnots;

    public int fullStitchesDone;
    public int halfStitchesDone;
    public int quarterStitchesDone;
    public int petiteStitchesDone;
    public int backStitchesDone;
    public int frenchKnotsDone;

    public PatternFileInfo() {
    }

    @Ignore
    public PatternFileInfo(String filePath) {
        setPath(filePath);
    }

    /** The record of a read pattern: its path, size and stitch totals, and what is stitched. */
    @Ignore
    public PatternFileInfo(PatternDocument pattern) {
        setPath(pattern.filePath);
        // A missing or empty title in the document is replaced by the title
        // DialogUtils.getFileTitle makes from the path.
        title = pattern.title != null && !pattern.title.isEmpty() ? pattern.title : utils.DialogUtils.getFileTitle(pattern.filePath);
        width = pattern.width;
        height = pattern.height;
        openDate = System.currentTimeMillis();
        if (pattern.stitches != null) {
            for (PartStitch stitch : pattern.stitches) {
                // Entries with no type are skipped. Types that match none of the four checks below
                // are not counted and do not affect the percentage.
                if (stitch == null || stitch.type == null) continue;
                String type = stitch.type.name();
                // Only the type named exactly Full counts as full. Half, Quarter and Petite match
                // by prefix, so every variant starting with that word is counted.
                if (type.equals("Full")) {
                    fullStitches++;
                    if (stitch.completed) fullStitchesDone++;
                } else if (type.startsWith("Half")) {
                    halfStitches++;
                    if (stitch.completed) halfStitchesDone++;
                } else if (type.startsWith("Quarter")) {
                    quarterStitches++;
                    if (stitch.completed) quarterStitchesDone++;
                } else if (type.startsWith("Petite")) {
                    petiteStitches++;
                    if (stitch.completed) petiteStitchesDone++;
                }
            }
        }
        if (pattern.backStitches != null) {
            for (LineStitch line : pattern.backStitches) {
                if (line == null) continue;
                backStitches++;
                if (line.completed) backStitchesDone++;
            }
        }
        // French knots are kept among the pattern's ellipse elements
        for (Ellipse[] ellipses : new Ellipse[][]{pattern.frenchKnots, pattern.beads}) {
            if (ellipses == null) continue;
            for (Ellipse knot : ellipses) {
                if (knot == null || knot.type != StitchType.FrenchKnot) continue;
                frenchKnots++;
                if (knot.completed) frenchKnotsDone++;
            }
        }
        int total = fullStitches + halfStitches + quarterStitches + petiteStitches + backStitches + frenchKnots;
        int done = fullStitchesDone + halfStitchesDone + quarterStitchesDone + petiteStitchesDone + backStitchesDone + frenchKnotsDone;
        // Every counted stitch weighs the same, whatever its kind. With 150 of 200 completed this
        // gives 75.0; with none counted it gives 0 instead of NaN.
        percentComplete = total == 0 ? 0 : 100f * done / total;
    }

    public static long hashOf(String filePath) {
        // Lower-casing gives paths that differ only in case the same key. The int hash of the
        // String is widened to long, so the key stays in int range.
        return filePath.toLowerCase().hashCode();
    }

    public void setPath(String path) {
        File file = new File(path);
        // The path is made absolute first, and the key, folder and progress file all come from
        // that absolute form. The progress file is always that path with ".hvn" appended.
        filePath = file.getAbsolutePath();
        fileName = file.getName();
        folder = file.getParent();
        progressFilePath = filePath + ".hvn";
        hash = hashOf(filePath);
    }

    /** Percent of stitches done, 0..100. */
    public float getProgress() {
        return percentComplete;
    }
}
