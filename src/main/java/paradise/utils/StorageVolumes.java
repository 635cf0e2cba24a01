/*
 * Lists the device's storage volumes as description-and-removable pairs, read from the system
 * StorageManager through the app-wide context. Each call builds a fresh list. The list is empty
 * below Android 7.0 (API 24), where StorageManager.getStorageVolumes does not exist, or when the
 * service is missing.
 */
package paradise.utils;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.garrorel.crossstitch.MyApp;

import java.util.ArrayList;
import java.util.List;

/** The device's storage volumes, and whether each is removable (an SD card). */
public final class StorageVolumes {
    public static final class Volume {
        public final String description;
        public final boolean removable;

        public Volume(String description, boolean removable) {
            this.description = description;
            this.removable = removable;
        }
    }

    public static List<Volume> getStorageVolumes() {
        List<Volume> volumes = new ArrayList<>();
        StorageManager sm = (StorageManager) MyApp.getContext().getSystemService(Context.STORAGE_SERVICE);
        if (sm != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            for (StorageVolume v : sm.getStorageVolumes()) {
                // getDescription needs a Context to give the user-visible, localized label.
                volumes.add(new Volume(v.getDescription(MyApp.getContext()), v.isRemovable()));
            }
        }
        return volumes;
    }
}
