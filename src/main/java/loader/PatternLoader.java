package loader;

import java.io.File;
import java.io.FileNotFoundException;

import model.Pattern;

/**
 * TEMPORARY minimal piece (the pattern readers belong to the formats part): checks that the file
 * can be read and gives its Pattern record.
 */
public final class PatternLoader {
    public static Pattern load(File file, boolean full) throws FileNotFoundException {
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        return new Pattern(file);
    }
}
