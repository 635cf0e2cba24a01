/*
 * Checks the palette dialog's menu. Converting a material to the registry's palette colour changes
 * the open document and the saved .dize file, and restoring brings the original colour back. A
 * one-stitch pattern is saved with a 310 material whose colour differs from the palette entry,
 * opened in the viewer, and the palette dialog is navigated to. The menu is a PopupWindow, reached
 * through the shadow application's latest popup. The saved file is polled because it is written
 * asynchronously.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.palette.PaletteDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import paradise.color2.PaletteRegistry;
import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

@RunWith(RobolectricTestRunner.class)
public class PaletteMenuTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs every task queued on the main looper, which clicks and navigation need before their
     * effects can be checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paletteMenuConvertsToPaletteColoursAndRestoresThem() throws Exception {
        // One DMC 310 stitch whose colour is not the palette's.
        File file = new File(tmp.newFolder(), "menu.dize");
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 1;
        doc.height = 1;
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        black.color = 0xFF123456;
        doc.materials = new Material[]{black};
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, black)};
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        // The document held by the view model is kept because the menu actions change its
        // materials in place. The assertions read it after each click.
        PatternDocument pattern = (PatternDocument) activity.getViewModel().fileState.getValue();
        Bundle args = new Bundle();
        args.putInt("arg_selected_material", -1);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
        idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        PaletteDialog dialog = (PaletteDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaletteDialog).findFirst().get();

        // The title's menu button opens the palette menu.
        dialog.getDialog().findViewById(R.id.btnMenu).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A new popup is created each time the menu opens, so it is always read as the latest one.
        popup.getContentView().findViewById(R.id.btnConvertToParadiseColors).performClick();
        idle();
        int paletteColor = PaletteRegistry.findColor(0, "310").color;
        // If the chosen colour already matched the palette entry, the conversion would change
        // nothing and the test would prove nothing.
        assertNotEquals(0xFF123456, paletteColor);
        assertEquals(paletteColor, pattern.materials[0].color);
        // originalMaterials keeps the colour from before the conversion, and the restore step
        // below returns to that value.
        assertEquals(0xFF123456, pattern.originalMaterials[0].color);
        // The .dize file is written with the new colour and the original.
        PatternDocument saved = null;
        // Up to 300 reads 10 ms apart, about 3 s, idling the looper each time so main-thread
        // callbacks can run. If the colour never matches, saved holds the last read and the
        // assertion below fails.
        for (int i = 0; i < 300 && (saved == null || saved.materials[0].color != paletteColor); i++) {
            Thread.sleep(10);
            idle();
            saved = PatternReaderKt.readPattern(file, true);
        }
        assertEquals(paletteColor, saved.materials[0].color);

        // Restore all colours puts the original back.
        dialog.getDialog().findViewById(R.id.btnMenu).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnRestoreAllColors).performClick();
        idle();
        assertEquals(0xFF123456, pattern.materials[0].color);
    }
}
