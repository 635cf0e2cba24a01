/*
 * Sorts java.io.File entries for a listing.
 */
package tasks;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

import paradise.config2.AppPreferences;
import paradise.config2.FilesSort;

/**
 * Folders before files; within each group by name ignoring case, or newest first when the sort
 * setting "pref_files_sort" is 1 (FilesSort.DATE).
 */
public final class FileComparator implements Comparator<File> {
    /**
     * Read once when the comparator is built, so a later change of the setting affects only
     * comparators built after it.
     */
    public final FilesSort sort = AppPreferences.getFilesSort();

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() && !b.isDirectory()) return -1;
        if (b.isDirectory() && !a.isDirectory()) return 1;
        // The reversed arguments put newest first: a file modified at 200 sorts before one
        // modified at 100. Equal names or equal times give 0.
        if (sort == FilesSort.DATE) return Long.compare(b.lastModified(), a.lastModified());
        return a.getName().toLowerCase(Locale.getDefault()).compareTo(b.getName().toLowerCase(Locale.getDefault()));
    }
}
