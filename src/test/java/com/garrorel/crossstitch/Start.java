/*
 * Runs one start of the app under Robolectric on a phone-sized screen with native graphics, and
 * reports what appears. It makes no assertions: its output is printed lines and a PNG file. It
 * builds MainActivity and idles the main looper so posted work runs. It then follows at most one
 * activity started inside the app's own package. Whichever activity ends up on top is drawn into a
 * bitmap, and its title, size, top screen and open dialogs are printed.
 */
package com.garrorel.crossstitch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavDestination;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/**
 * The host's part of the app start: builds MainActivity through the real MyApp, with the file
 * named by -Dfile=/path as the intent's data (ACTION_VIEW) when given, makes it visible, lets the
 * main looper run, prints what is shown and writes target/start.png.
 * Run: mvn -o -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dfile=/path]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String file = System.getProperty("file");
        // An empty property counts as absent, so the app gets a plain ACTION_MAIN launch.
        if (file != null && !file.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file).getAbsoluteFile()));
        }
        // setClass makes the intent explicit, so Robolectric builds MainActivity with this intent
        // as its launch intent.
        intent.setClass(MyApp.instance, MainActivity.class);
        // the host's device has an external storage (Environment.isExternalStorageManager asks)
        ShadowEnvironment.addExternalDir("external");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // Idling runs work MainActivity posted during setup, so any activity it starts is recorded
        // before the check below.
        shadowOf(Looper.getMainLooper()).idle();

        // an activity of the app that the main screen started (the viewer, an import) comes on top
        Activity shown = a;
        // Only the first recorded start is taken, so a second activity started by the main screen
        // is neither printed nor shown.
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next != null) {
            System.out.println("started=" + next);
            // Intents for other packages, or for classes that cannot be loaded, are only printed;
            // the screenshot then stays on MainActivity.
            Class<?> cls = next.getComponent() != null && MyApp.instance.getPackageName().equals(next.getComponent().getPackageName())
                    ? classOrNull(next.getComponent().getClassName()) : null;
            if (cls != null && Activity.class.isAssignableFrom(cls)) {
                // The started intent is passed on unchanged, so the new activity sees the same
                // data and extras MainActivity gave it.
                shown = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().visible().get();
                // let its background loading post back
                for (int i = 0; i < 20; i++) {
                    // Twenty rounds of 100 ms give background loading about two seconds, with the
                    // looper idled after each round.
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }

        View root = shown.getWindow().getDecorView();
        // The size is clamped to 1 because createBitmap rejects a zero width or height, which a
        // decor view that was never laid out would have.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, so under Maven it lands in the project's
        // target folder.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("title=" + shown.getTitle() + " size=" + root.getWidth() + "x" + root.getHeight());
        // Only MainActivity has a navController; for any other activity the class name stands in
        // for the screen.
        if (shown == a) {
            NavDestination top = a.navController.getCurrentDestination();
            System.out.println("top screen=" + (top != null ? top.getLabel() + " (" + top.getNavigatorName() + " " + a.getResources().getResourceEntryName(top.getId()) + ")" : "none"));
        } else {
            System.out.println("top screen=" + shown.getClass().getSimpleName());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were shown and later dismissed, so those are
            // skipped.
            if (!dialog.isShowing()) continue;
            // A title is read only for android.app.AlertDialog through its shadow; any other
            // dialog prints an empty title.
            CharSequence title = dialog instanceof android.app.AlertDialog ? shadowOf((android.app.AlertDialog) dialog).getTitle() : "";
            View message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog=" + title + " / " + (message instanceof TextView ? ((TextView) message).getText() : ""));
        }
    }

    /**
     * Returns null for a class name this classpath cannot load, so the caller treats it as not
     * buildable.
     */
    private static Class<?> classOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
