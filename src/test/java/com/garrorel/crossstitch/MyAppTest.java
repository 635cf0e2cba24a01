/*
 * Saves a cross width of 7.5, changes it to 4.0 in memory, and checks that MyApp.onCreate reads
 * the saved value back.
 */
package com.garrorel.crossstitch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paradise.config2.Colors;

/** The app start: the saved settings come back. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Test
    public void startLoadsTheSavedSettings() {
        Colors.crossWidth = 7.5f;
        Colors.save(null);
        // Changing the field after saving means only a reload from stored settings can bring it
        // back to 7.5.
        Colors.crossWidth = 4.0f;
        MyApp.instance.onCreate();
        assertEquals(7.5f, Colors.crossWidth, 0f);
    }
}
