package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;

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
public class GridSettingsDialogTest {

    @Test
    public void gridWidthGoesToTheSettingsAndResetsToItsDefault() {
        PatternHolder.pattern = new PatternDocument("/sdcard/test.dize");
        Colors.mainGridLineWidth = 2.5f;
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The viewer publishes the loaded pattern through its file view model; the dialog waits for it.
        new ViewModelProvider(activity).get(PaletteViewState.class).fileState.setValue(PatternHolder.pattern);
        GridSettingsDialog dialog = new GridSettingsDialog();
        dialog.show(activity.getSupportFragmentManager(), "grid");
        ShadowLooper.idleMainLooper();

        dialog.binding.switcherThree.addButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3.0f, Colors.mainGridLineWidth, 0f);

        dialog.binding.redoButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2.5f, Colors.mainGridLineWidth, 0f);
        assertEquals(2.5f, dialog.binding.switcherThree.value, 0f);
    }
}
