/*
 * Checks that the usage settings dialog, opened from the palette's usage tab, shows the pattern's
 * current settings, refuses a non-numeric skein length, stores its values in AppPreferences and
 * makes the usage tab recompute. The setup matches the export test: a one-colour pattern is saved,
 * opened in PatternViewActivity, and the palette is navigated to and switched to its usage tab.
 * Each UI step is followed by a run of the main looper so fragment transactions and posted work
 * take effect. Because AppPreferences outlives each test's application, the stored values are
 * cleared after every test.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import paradise.config2.AppPreferences;
import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;
import paradise.usage.UsageFragment;
import paradise.usage.UsageListAdapter;
import paradise.usage.UsageUiState;
import paradise.usage.UsageViewModel;

@RunWith(RobolectricTestRunner.class)
public class UsageSettingsDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The stored settings outlive the test's application (AppPreferences keeps its preferences): drop them. */
    @After
    public void clearSettings() {
        // commit() writes synchronously, so the next test starts from the default values.
        AppPreferences.prefs.edit().clear().commit();
    }

    /**
     * Runs every task that is pending on the main looper, including fragment transactions and
     * posted results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void usageSettingsFromThePaletteChangeTheUsageTab() throws Exception {
        // 14 full stitches of 310 on 14-count fabric.
        File file = new File(tmp.newFolder(), "usage.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 7;
        doc.height = 2;
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        doc.materials = new Material[]{black};
        doc.stitches = new PartStitch[14];
        for (int i = 0; i < 14; i++) {
            // A 7 x 2 grid filled row by row with 14 full stitches of a single colour.
            doc.stitches[i] = new PartStitch(StitchType.Full, i % 7, i / 7, black);
        }
        doc.normalizeMaterials();
        doc.settings.fabricCount = 14;
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        Bundle args = new Bundle();
        args.putInt("arg_selected_material", -1);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        PaletteDialog palette = (PaletteDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaletteDialog).findFirst().get();
        ((com.google.android.material.tabs.TabLayout) palette.binding.checkBox).getTabAt(2).select();
        idle();
        UsageFragment usage = palette.usageFragment;
        UsageViewModel usageViewModel = (UsageViewModel) usage.usageViewModel.getValue();
        // The usage tab must finish its first computation before its value is checked.
        BrowserTestSupport.waitFor("the usage list", () -> !((UsageUiState) usageViewModel.state.getValue()).loading);
        UsageListAdapter adapter = (UsageListAdapter) usage.adapter.getValue();
        // 14 * 0.01016 m * 1.4 / 6 strands = 3.3 cm with the default settings.
        assertEquals("3.3 cm", adapter.items[0].skeinLength);

        // The usage tab's settings button opens the usage settings.
        usage.getBinding().secondButton.performClick();
        idle();
        // The settings dialog is added to the same child fragment manager as the palette.
        UsageSettingsDialog dialog = (UsageSettingsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UsageSettingsDialog).findFirst().get();
        UsageSettingsDialog.Binding binding = dialog.binding;
        // The state shows the pattern's count, its size on it and the default 6 strands.
        assertEquals("14ct (28/2)", binding.firstSpinner.getAdapter().getItem(binding.firstSpinner.getSelectedItemPosition()));
        // On 14 count, 7 stitches are 0.5 inch (1.27 cm, shown as 1.3) and 2 stitches are about
        // 0.14 inch (0.36 cm, shown as 0.4).
        assertEquals("1.3 x 0.4 cm", binding.resultView.getText().toString());
        assertEquals("6", binding.fourthSpinner.getAdapter().getItem(binding.fourthSpinner.getSelectedItemPosition()));

        // A skein length that is not a number is refused: OK is disabled until it is valid.
        binding.firstOptionView.setText("abc");
        idle();
        // The OK button is watched after the looper runs, because the text-change handling that
        // re-checks the field is then complete.
        assertFalse(dialog.positiveButton.isEnabled());
        binding.firstOptionView.setText("8");
        idle();
        assertTrue(dialog.positiveButton.isEnabled());

        // 3 strands per skein, then OK: the settings are stored and the usage tab recomputes.
        binding.fourthSpinner.getOnItemSelectedListener().onItemSelected(binding.fourthSpinner, null, 2, 2);
        idle();
        dialog.positiveButton.performClick();
        idle();
        assertEquals(3, AppPreferences.prefs.getInt("strands_per_skein", 6));
        // The fallbacks (6 and 795) differ from the expected values, so a key that was never
        // written fails these asserts; the typed 8 is stored as 800.
        assertEquals(800, AppPreferences.prefs.getInt("skein_length", 795));
        // the tab recomputes in the background: wait for the new length rather than for a loading flag it may not have set yet
        BrowserTestSupport.waitFor("the usage tab to recompute", () -> "6.6 cm".equals(adapter.items[0].skeinLength));
    }
}
