/*
 * Builds a small saved pattern, opens it in the pattern viewer and drives the palette dialog's
 * usage tab to check per-colour thread usage and its exports. A pattern is first written to disk
 * with PatternSaver, so that PatternViewActivity loads it from its path exactly as it would a real
 * file. Each step then runs the main looper so the navigation, tab switch and background usage
 * computation can post their results. The export writer, UsageExportListener, is called directly
 * for the CSV and PDF outputs, and also through its static PDF writer. A last case sets
 * PatternHolder.pattern and calls computeUsage with no UI at all.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.results.UsageExportListener;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;
import paradise.pattern2.PatternHolder;
import paradise.usage.ColorUsageInfo;
import paradise.usage.ExportUsageSettings;
import paradise.usage.UsageFragment;
import paradise.usage.UsageListAdapter;
import paradise.usage.UsageUiState;
import paradise.usage.UsageViewModel;

@RunWith(RobolectricTestRunner.class)
public class UsageExportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void usageTabComputesPerColourUsageAndExportsCsvAndPdf() throws Exception {
        // 14 full stitches of 310 and 7 of White on 14-count fabric.
        File file = new File(tmp.newFolder(), "usage.dize");
        // The pattern is given the path it is saved to, and the viewer later reopens that same
        // path.
        PatternDocument doc = new PatternDocument(file.getPath());
        doc.width = 7;
        doc.height = 3;
        Material black = new Material(1, 0, 4194302);
        black.colorCode = "310";
        Material white = new Material(2, 1, 4194302);
        white.colorCode = "White";
        doc.materials = new Material[]{black, white};
        doc.stitches = new PartStitch[21];
        for (int i = 0; i < 21; i++) {
            // A 7 x 3 grid is filled row by row: i % 7 is the column and i / 7 the row, so the
            // first 14 cells (rows 0 and 1) get 310 and the last 7 get White; for example i = 15
            // gives x = 1, y = 2 and White.
            doc.stitches[i] = new PartStitch(StitchType.Full, i % 7, i / 7, i < 14 ? black : white);
        }
        doc.normalizeMaterials();
        doc.settings.fabricCount = 14;
        // The file is saved so that the activity reads the pattern back through its normal loading
        // path.
        PatternSaver.save(doc, file, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternViewActivity.class).putExtra("arg:filepath", file.getPath());
        PatternViewActivity activity = Robolectric.buildActivity(PatternViewActivity.class, intent).setup().get();
        // The palette can only be opened once the viewer's file state is set.
        BrowserTestSupport.waitFor("the viewer to open", () -> activity.getViewModel().fileState.getValue() != null);
        Bundle args = new Bundle();
        args.putInt("arg_selected_material", -1);
        Navigation.findNavController(activity, R.id.patternViewNavHost).navigate(R.id.action_patternViewFragment_to_paletteDialog, args);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.patternViewNavHost);
        // The palette dialog is a child of the nav host fragment, so it is looked up among that
        // fragment's children rather than the activity's fragments.
        PaletteDialog dialog = (PaletteDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaletteDialog).findFirst().get();
        ((com.google.android.material.tabs.TabLayout) dialog.binding.checkBox).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        UsageFragment usage = dialog.usageFragment;
        UsageViewModel viewModel = (UsageViewModel) usage.usageViewModel.getValue();
        // Usage is computed off the main thread, so the loop idles the looper about every 10 ms
        // and gives up after 300 rounds (about 3 s); the assertions below then fail if loading
        // never ended.
        for (int i = 0; i < 300 && ((UsageUiState) viewModel.state.getValue()).loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        // 310: 14 stitches * 0.01016 m * 1.4 margin (40% extra) = 0.2 m of 6 strands = 3.3 cm of skein.
        UsageListAdapter adapter = (UsageListAdapter) usage.adapter.getValue();
        assertEquals(2, adapter.items.length);
        // Rows follow the material order, with 310 first.
        assertEquals("3.3 cm", adapter.items[0].skeinLength);
        // White has half as many stitches: 7 * 0.01016 m * 1.4 = 0.0996 m, divided by 6 strands is
        // 1.66 cm, which shows as 1.7 cm.
        assertEquals("1.7 cm", adapter.items[1].skeinLength);
        // Export is for PRO: without it the button shows a message and no export dialog.
        usage.getBinding().firstButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment under the "export_usage" tag means the export dialog was never shown.
        assertNull(usage.getParentFragmentManager().findFragmentByTag("export_usage"));

        // The writer: CSV with semicolons and no quotes, then a PDF page.
        Bundle result = new Bundle();
        result.putParcelable("result_settings", new ExportUsageSettings(false, false, false));
        // The listener is called as though the export dialog had returned the settings; with all
        // flags false it is expected to write the CSV read below.
        new UsageExportListener(usage, 27).onFragmentResult("organized_export_settings", result);
        // Both exports are written next to the pattern file, each named after the pattern file's
        // name followed by a fixed suffix.
        File csv = new File(file.getParent(), "usage.dize_materials usage.csv");
        String[] lines = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).split("\n");
        // Three lines: the header and one line for each of the two colours.
        assertEquals(3, lines.length);
        assertEquals("#;Brand;Color;Skeins;Length cm;Info", lines[0]);
        assertTrue(lines[1], lines[1].startsWith("1;") && lines[1].contains(";310;") && lines[1].contains(";3.3;"));
        result.putParcelable("result_settings", new ExportUsageSettings(true, true, true));
        // With all flags true, the same call is expected to write the PDF checked below.
        new UsageExportListener(usage, 27).onFragmentResult("organized_export_settings", result);
        try (PDDocument pdf = PDDocument.load(new File(file.getParent(), "usage.dize_materials usage.pdf"))) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    @Test
    public void pdfExportWritesTextTheStandardFontCannotShow() throws Exception {
        File file = new File(tmp.newFolder(), "usage.pdf");
        // The single row carries non-Latin text in its last cell; the test passes only if writePdf
        // still produces a readable one-page PDF.
        UsageExportListener.writePdf(RuntimeEnvironment.getApplication(),
                java.util.Collections.singletonList(new String[]{"1", "DMC", "310", "1", "3.3", "Чёрный"}), file);
        try (PDDocument pdf = PDDocument.load(file)) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    @Test
    public void straightStitchesTakeTheBackStitchMarginOnce() {
        PatternDocument doc = new PatternDocument(new File(tmp.getRoot(), "long.dize").getPath());
        Material black = new Material(1, 0, 4194302);
        black.total.straightStitch = 14;
        doc.materials = new Material[]{black};
        doc.settings.fabricCount = 14;
        // computeUsage reads the pattern from the static PatternHolder.pattern, so the document
        // has to be placed there before the view model is built.
        PatternHolder.pattern = doc;
        // 14 straight stitches on 14 count * 0.0251 m * 2.1 margin (110% extra) = 5.3 cm of 6 strands = 0.9 cm of skein
        ColorUsageInfo usage = (ColorUsageInfo) new UsageViewModel(false).computeUsage().get(0);
        // The expected value is 0.0251 * 2.1 / 6 * 100 = 0.8785 cm, and the 0.001 tolerance leaves
        // no room for the margin to be applied twice.
        assertEquals(0.0251 * 2.1 / 6 * 100, usage.skeinLength, 0.001);
    }
}
