package model;

import java.io.File;

/**
 * TEMPORARY minimal piece (the pattern readers belong to the formats part): a pattern file as the
 * browser records it, known by its path until the readers are in the build.
 */
public class Pattern {
    public final String filePath;

    public Pattern(File file) {
        this.filePath = file.getAbsolutePath();
    }
}
