/*
 * Probes, after a storage permission request, whether a file can be created in the app's storage
 * folder, logs the outcome with the request code, then posts a PermissionsEvent on the default
 * EventBus. The post sits outside the try, so subscribers get the event even when the probe
 * throws.
 */
package paradise.main;

import android.util.Log;

import com.garrorel.crossstitch.MyApp;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import paradise.common.AppLog;
import paradise.events.PermissionsEvent;

/**
 * Runs after storage access was granted (request code given): writes and deletes a test file in the
 * app folder, then posts PermissionsEvent so the main screen repeats what needed storage.
 */
public final class checkWritingPermission implements Runnable {
    public final int requestCode;

    public checkWritingPermission(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        File test = new File(MyApp.getStoragePath(), ".write_test");
        try {
            // createNewFile returns false when the file is already there, so a probe file left
            // from an earlier run still counts as written.
            boolean written = test.createNewFile() || test.exists();
            test.delete();
            AppLog.log(Log.INFO, "MainActivity", "checkWritingPermission", requestCode, written);
        } catch (Exception e) {
            AppLog.log(Log.ERROR, "MainActivity", "checkWritingPermission", e);
        }
        // requestCode reaches only the log line; every run posts the same plain event.
        EventBus.getDefault().post(new PermissionsEvent());
    }
}
