package loader;

import java.io.File;
import java.io.IOException;

import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;

/** Reads a pattern file into its document; a file that can't be read throws. */
public final class PatternLoader {
    public static PatternDocument load(File file, boolean full) throws IOException {
        PatternDocument pattern = PatternReaderKt.readPattern(file, full);
        if (pattern == null) {
            throw new IOException("Can't read the pattern " + file.getAbsolutePath());
        }
        return pattern;
    }
}
