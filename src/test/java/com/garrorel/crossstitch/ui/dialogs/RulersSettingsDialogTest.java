/*
 * Checks that ruler settings changed in the rulers dialog, opened from the viewer's view settings
 * panel, are stored and read back by the application's config loading. The test resets the global
 * Colors.rulers, opens a one-stitch pattern and toggles the top and right rulers. It also clicks
 * rbFiveSantimeters, raises the text size and confirms. It then replaces Colors.rulers with a
 * fresh default and calls MyApp.loadConfig as a restart, so the asserted values can come only from
 * what was saved.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.rulers_settings.RulersSettingsDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import paradise.config2.Colors;
import paradise.config2.RulersConfig;
import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class RulersSettingsDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rulersSetUpFromTheViewerSurviveARestart() throws Exception {
        // A fresh config gives a known starting state whatever earlier tests did to the static
        // field. The test relies on the top ruler starting on.
        Colors.rulers = new RulersConfig();
        File file = new File(tmp.newFolder(), "rulers.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 1;
        doc.height = 1;
        Material material = new Material(1, 0, 4194302);
        material.colorCode = "310";
        doc.materials = new Material[]{material};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, material)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);
        // Clears the static pattern other tests may have left, so the viewer starts from this file
        // alone.
        PatternHolder.pattern = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();

        // The view settings panel's rulers button opens the dialog.
        activity.findViewById(R.id.btnViewPanel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnRulerSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        RulersSettingsDialog dialog = (RulersSettingsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RulersSettingsDialog).findFirst().get();
        // The top ruler starts on: the button shows it, and a click turns it off.
        assertTrue(dialog.getBinding().btnTop.isSelected());
        // Toggling flips each button's state: top goes from on to off, and right is expected on
        // after its click.
        dialog.getBinding().btnTop.performClick();
        dialog.getBinding().btnRight.performClick();
        dialog.getBinding().rbFiveSantimeters.performClick();
        dialog.getBinding().settinsTextSize.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button's selected state follows the click before anything is saved.
        assertFalse(dialog.getBinding().btnTop.isSelected());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A restart loads the saved config.
        Colors.rulers = new RulersConfig();
        ((MyApp) RuntimeEnvironment.getApplication()).loadConfig();
        assertFalse(Colors.rulers.drawTop);
        assertTrue(Colors.rulers.drawRight);
        // After the clicks above, the values read back are: top off, right on, minRulerDivider 10
        // and textSize 16.
        assertEquals(10, Colors.rulers.minRulerDivider);
        assertEquals(16f, Colors.rulers.textSize, 0f);
    }
}
