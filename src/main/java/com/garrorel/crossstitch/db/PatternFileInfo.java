package com.garrorel.crossstitch.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.File;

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

    public PatternFileInfo(String filePath) {
        setPath(filePath);
    }

    public static long hashOf(String filePath) {
        return filePath.toLowerCase().hashCode();
    }

    public void setPath(String path) {
        File file = new File(path);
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
