/*
 * Lists the storage roots for the file browser. Internal storage always comes first, then each
 * extra app-specific external directory, cut back to its volume root and tagged as SD card or USB.
 */
package fileutil;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/** The storage volumes the browser offers as roots. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** One storage root: type 1 is internal storage, 2 an SD card, 3 USB storage. */
    public static final class Volume {
        public final File root;
        public final int type;

        public Volume(File root, int type) {
            this.root = root;
            this.type = type;
        }
    }

    /** The internal storage first, then every other mounted volume. */
    public static ArrayList<Volume> getVolumes(Context context) {
        ArrayList<Volume> volumes = new ArrayList<>();
        volumes.add(new Volume(Environment.getExternalStorageDirectory(), 1));
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is skipped because the primary volume was already added. Null entries are
        // volumes that are not available right now.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) continue;
            // the app folder sits at <volume>/Android/data/<package>/files
            String path = dirs[i].getAbsolutePath();
            int cut = path.indexOf("/Android/data/");
            // Example: a path like .../X/Android/data/p/files becomes .../X. A path without that
            // segment, or with it at index 0, is kept whole.
            File root = cut > 0 ? new File(path.substring(0, cut)) : dirs[i];
            // The type is USB when the path contains "usb" in any letter case, and SD card
            // otherwise.
            volumes.add(new Volume(root, path.toLowerCase().contains("usb") ? 3 : 2));
        }
        return volumes;
    }
}
