package tasks;

import com.garrorel.crossstitch.Prefs;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

/**
 * Folders before files; within each group by name ignoring case, or newest first when the sort
 * setting "pref_files_sort" is 1 (date).
 */
public final class FileComparator implements Comparator<File> {
    public final int sort = Prefs.getPrefs().getInt("pref_files_sort", 0);

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() && !b.isDirectory()) return -1;
        if (b.isDirectory() && !a.isDirectory()) return 1;
        if (sort == 1) return Long.compare(b.lastModified(), a.lastModified());
        return a.getName().toLowerCase(Locale.getDefault()).compareTo(b.getName().toLowerCase(Locale.getDefault()));
    }
}
