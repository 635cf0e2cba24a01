/*
 * Checks that the print organizers dialog produces a single-page PDF of organizer labels and, with
 * no purchase made, offers to buy instead of save. The test builds a 45-material pattern in
 * memory, installs it in PatternHolder and in a PaletteViewState from a plain AppCompatActivity,
 * and sets the global organizer config. The dialog is shown directly, without the viewer or
 * navigation. Its result is awaited by polling the view model's UI state, and the PDF text is read
 * back with PDFBox to check the organizer name and the order of colour codes.
 */
package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import paradise.config2.Colors;
import paradise.config2.OrganizerConfig;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternHolder;
import paradise.patternview.PaletteViewState;
import paradise.printorganizer.PageAction;
import paradise.printorganizer.PrintOrganizersTab;
import paradise.printorganizer.PrintOrganizersUiState;

@RunWith(RobolectricTestRunner.class)
public class PrintOrganizersDialogTest {

    @Test
    public void createWritesOnePdfWithTheMaterialsAndOffersToBuyBeforeSaving() throws Exception {
        // The path is never read or written; the pattern exists only in memory.
        PatternDocument pattern = new PatternDocument("/sdcard/roses.dize");
        pattern.materials = new Material[45];
        for (int i = 0; i < pattern.materials.length; i++) {
            pattern.materials[i] = new Material();
            pattern.materials[i].colorCode = "C" + (100 + i);
            // The indexes run backwards: material i gets 45 - i, so C144 (i = 44) has index 1 and
            // C100 (i = 0) has index 45. This is why C144 must come first in the PDF text.
            pattern.materials[i].organizerIndex = pattern.materials.length - i;
            // Each material gets its own colour, i × 5000 in the low bits with the alpha byte set
            // to opaque.
            pattern.materials[i].color = 0xFF000000 | (i * 5000);
        }
        PatternHolder.pattern = pattern;
        // Only the Pako 50 organizer: 25 columns of 2 cells take 45 materials on one page.
        Colors.config = new OrganizerConfig(31, false, true, false, false, false, null, null, null, null, null);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The document is placed in the activity's view model before the dialog is shown.
        new ViewModelProvider(activity).get(PaletteViewState.class).fileState.setValue(pattern);
        PrintOrganizersDialog dialog = new PrintOrganizersDialog();
        dialog.show(activity.getSupportFragmentManager(), "organizers");
        ShadowLooper.idleMainLooper();

        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PrintOrganizersUiState state = null;
        // Up to 200 polls 50 ms apart, about 10 s, idling the looper each time. The loop stops at
        // the first non-empty resultFilePath; otherwise state keeps the last value and the
        // assertions fail.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            state = (PrintOrganizersUiState) dialog.getPrintViewModel().uiStateFlow.getValue();
            if (state.resultFilePath != null && !state.resultFilePath.isEmpty()) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(PrintOrganizersTab.RESULT, state.currentTab);
        // Saving is a paid option: with no purchase the button offers to buy.
        assertEquals(PageAction.BUY, state.buttonType);
        // try-with-resources closes the loaded PDF even when an assertion inside fails.
        try (PDDocument pdf = PDDocument.load(new File(state.resultFilePath))) {
            assertEquals(1, pdf.getNumberOfPages());
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Pako 50"));
            // The second info of a cell is the colour code, in organizer-index order.
            assertTrue(text.contains("C144") && text.contains("C100"));
            assertTrue(text.indexOf("C144") < text.indexOf("C100"));
        }
    }
}
