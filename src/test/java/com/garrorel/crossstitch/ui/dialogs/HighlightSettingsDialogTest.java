package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import paradise.config2.Colors;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.patternview.PaletteViewState;

@RunWith(RobolectricTestRunner.class)
public class HighlightSettingsDialogTest {

    @Test
    public void presetsGoToTheSettingsAndThePatternAndShowInThePanels() {
        PatternHolder.pattern = new PatternDocument("/sdcard/test.dize");
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The viewer publishes the loaded pattern through its file view model; the dialog waits for it.
        new ViewModelProvider(activity).get(PaletteViewState.class).fileState.setValue(PatternHolder.pattern);
        Colors.backgroundDarkColor = 0xFF000000;
        HighlightSettingsDialog dialog = new HighlightSettingsDialog();
        dialog.show(activity.getSupportFragmentManager(), "highlight");
        ShadowLooper.idleMainLooper();
        assertEquals(0xFF000000, dialog.binding.backgroundDarkPanel.getColor());

        dialog.binding.presetBackgroundDark.performClick();
        dialog.binding.presetCompleteStitch.performClick();
        ShadowLooper.idleMainLooper();

        int darkDefault = activity.getColor(R.color.defaultDarkBg);
        assertEquals(darkDefault, Colors.backgroundDarkColor);
        // The completed-stitch colour is kept per pattern, in its settings.
        assertEquals(activity.getColor(R.color.defaultCompletedColor), PatternHolder.pattern.settings.completeStitchColor);
        assertEquals(darkDefault, dialog.binding.backgroundDarkPanel.getColor());
    }
}
