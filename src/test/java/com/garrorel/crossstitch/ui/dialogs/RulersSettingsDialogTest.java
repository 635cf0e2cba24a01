package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import paradise.config2.Colors;
import paradise.config2.RulersConfig;

@RunWith(RobolectricTestRunner.class)
public class RulersSettingsDialogTest {

    @Test
    public void togglesAndDividerAreKeptInTheRulersConfig() {
        Colors.rulers = new RulersConfig();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RulersSettingsDialog dialog = new RulersSettingsDialog();
        dialog.show(activity.getSupportFragmentManager(), "rulers");
        ShadowLooper.idleMainLooper();

        // The top ruler starts on: the button shows it, and a click turns it off.
        assertTrue(dialog.getBinding().btnTop.isSelected());
        dialog.getBinding().btnTop.performClick();
        dialog.getBinding().btnRight.performClick();
        dialog.getBinding().rbFiveSantimeters.performClick();
        dialog.getBinding().settinsTextSize.addButton.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(Colors.rulers.drawTop);
        assertTrue(Colors.rulers.drawRight);
        assertEquals(10, Colors.rulers.minRulerDivider);
        assertEquals(16f, Colors.rulers.textSize, 0f);
        assertFalse(dialog.getBinding().btnTop.isSelected());
        assertTrue(dialog.getBinding().btnRight.isSelected());
    }
}
