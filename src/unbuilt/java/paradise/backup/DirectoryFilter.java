/*
 * Filters files for listing: type 0 accepts only directories, and any other type accepts visible
 * files that AppUtils reports as supported pattern files.
 */
package paradise.backup;

import java.io.File;
import java.io.FileFilter;

import paradise.util.AppUtils;

public final class DirectoryFilter implements FileFilter {
    public final int type;

    public DirectoryFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.type) {
            case 0: {
                return file.isDirectory();
            }
            default: {
                byte[] keyHash = AppUtils.cachedKeyHash;
                paradise.dg.k.d(file);
                // The hidden-file check runs only after the format check succeeds.
                return AppUtils.isSupportedPatternFile(file) && !file.isHidden();
            }
        }
    }
}
