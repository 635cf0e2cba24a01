/*
 * Copies the bundled demo pattern from the assets into the patterns folder. run compares the
 * stored file's length with the byte count the asset stream reports as available. It rewrites the
 * file only when the two differ, so an unchanged copy is left alone between launches.
 */
package com.garrorel.crossstitch;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import paradise.common.AppLog;

/**
 * Startup work of the main screen: copies the bundled demo pattern "patterns/Paradise Demo.xsd"
 * into the patterns folder when the stored copy differs in size. A missing asset is only logged.
 */
public final class StartupTask implements Runnable {
    public final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AssetManager assets = activity.getAssets();
        try (InputStream is = assets.open("patterns/Paradise Demo.xsd")) {
            File out = new File(MyApp.patternsPath(), "Paradise Demo.xsd");
            // A file that does not exist has length 0, so it is always written.
            if (out.length() != is.available()) {
                try (FileOutputStream os = new FileOutputStream(out)) {
                    // Copies in 1 KB chunks until read reports the end of the stream.
                    byte[] data = new byte[1024];
                    int length;
                    while ((length = is.read(data)) != -1) {
                        os.write(data, 0, length);
                    }
                    os.flush();
                }
            }
        } catch (IOException e) {
            // Any read or write failure is logged at info level and startup continues.
            AppLog.log(Log.INFO, "StartupTask", "demo pattern not copied", e);
        }
    }
}
