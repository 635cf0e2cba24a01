package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrorel.crossstitch.ui.dialogs.print_organizers.settings.OrganizerSettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.organizer.OrganizerSheet;
import paradise.pattern.PatternDocument;
import paradise.patternview.PaletteViewState;

@RunWith(RobolectricTestRunner.class)
public class OrganizerSettingsDialogTest {

    @Test
    public void applySendsTheEditedSettingsAndGridBack() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        new ViewModelProvider(activity).get(PaletteViewState.class).fileState.setValue(new PatternDocument("/sdcard/roses.dize"));
        Bundle[] result = new Bundle[1];
        activity.getSupportFragmentManager().setFragmentResultListener("organized_edit_settings", activity, (key, bundle) -> result[0] = bundle);
        OrganizerSettingsDialog dialog = new OrganizerSettingsDialog();
        Bundle args = new Bundle();
        args.putParcelable("arg_settings", new OrganizerSettings());
        args.putParcelable("arg_config", new OrganizerGrid(10, 4, 100f, 40f, 18f));
        args.putParcelable("arg_default_config", OrganizerSheet.DEFAULT_GRID);
        args.putBoolean("arg_is_needle", false);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "settings");
        ShadowLooper.idleMainLooper();

        dialog.binding.firstOptionCheckBox.performClick();
        dialog.binding.columnsSlider.addButton.performClick();
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        OrganizerSettings settings = result[0].getParcelable("result_settings");
        OrganizerGrid grid = result[0].getParcelable("result_config");
        // skipBeads starts on, so the click turns it off.
        assertEquals(false, settings.skipBeads);
        assertEquals(11, grid.cellCountX);
        assertEquals(4, grid.cellCountY);
        assertTrue(!result[0].getBoolean("result_is_needle"));
    }
}
