/*
 * Runs the PDF chart import from start to finish. ChartPdfFiles writes a chart PDF with a symbol
 * key. open stores the page ranges in PdfPrefs and builds a PdfImportViewModel on the loaded
 * PDDocument. process starts parsing and polls the view model's state until it ends. The parsed
 * PatternDocument is then checked for its size, its stitch count and the material each symbol maps
 * to. Preferences persist between tests, so they are cleared after each one.
 */
package paradise.pdfconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrorel.crossstitch.data.floss.Material;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.chartpdf.ChartPdfFiles;
import paradise.config2.PdfPrefs;
import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;

@RunWith(RobolectricTestRunner.class)
public class PdfImportViewModelTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @org.junit.After
    public void clearPrefs() {
        // commit writes at once, so the next test reads the default page ranges.
        paradise.config2.AppPreferences.prefs.edit().clear().commit();
    }

    @Before
    public void init() {
        // PDFBox needs its resources initialised before PDDocument.load is called.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the start button's step and waits for the result (or an error) in the state. */
    static ResultUiState process(PdfImportViewModel viewModel) throws InterruptedException {
        // Parsing finishes later than this call. Each pass idles the main looper so posted state
        // updates run, checks the state every 50 ms, and gives up after 30 seconds.
        PdfImportTasksKt.startProcessing(viewModel);
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            ResultUiState result = ((PdfImportState) viewModel.stateHolder.getValue()).resultUiState;
            // Either a next page or an error ends the wait; a state with neither is still working.
            if (result.hasNextPage || result.error != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no result");
    }

    static PdfImportViewModel open(File file, int chartPages, int palettePage) throws Exception {
        // Each setter takes the matching delegatedProperties entry by index, so indexes 0 to 5
        // must follow the order of these properties. Chart pages run from 1 to chartPages, and the
        // palette is the single page palettePage.
        PdfPrefs.firstChartPage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[0], 1);
        PdfPrefs.lastChartPage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[1], chartPages);
        PdfPrefs.firstPalettePage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[2], palettePage);
        PdfPrefs.lastPalettePage.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[3], palettePage);
        // One column of overlap between neighbouring pages and two pages per row, the layout the
        // two-page test writes.
        PdfPrefs.overlap.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[4], 1);
        PdfPrefs.pagesInRow.setValue(PdfPrefs.INSTANCE, PdfPrefs.delegatedProperties[5], 2);
        PdfImportViewModel viewModel = new PdfImportViewModel();
        viewModel.cacheKeyPrefix = file.getPath();
        viewModel.password = "";
        // buildPageList runs after the document, password and cache key are set.
        viewModel.document = PDDocument.load(file);
        PdfImportViewModel.buildPageList(viewModel);
        return viewModel;
    }

    @Test
    public void chartPagesBecomeCellsWithTheKeyColours() throws Exception {
        // Four rows of three symbols make a 3 by 4 grid of 12 stitches.
        String[] rows = {"XXO", "XO+", "OO+", "X++"};
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), rows,
                new String[]{"X 310 Black", "O White", "+ 9999 Unknown"});
        PdfImportViewModel viewModel = open(file, 1, 2);

        ResultUiState result = process(viewModel);

        assertNull(result.error);
        PatternDocument pattern = (PatternDocument) viewModel.parsingResult.rowAverages;
        assertEquals(3, pattern.width);
        assertEquals(4, pattern.height);
        assertEquals(3, pattern.materials.length);
        assertEquals(12, pattern.stitches.length);
        // Maps "x:y" to a material id so each cell's material can be looked up by position; 0:0 is
        // the X at the start of the first row.
        Map<String, Integer> codes = new HashMap<>();
        for (PartStitch stitch : pattern.stitches) {
            codes.put(stitch.x + ":" + stitch.y, stitch.material.id);
        }
        Map<Integer, Material> byId = new HashMap<>();
        for (Material material : pattern.materials) {
            byId.put(material.id, material);
        }
        assertEquals("310", byId.get(codes.get("0:0")).colorCode);
        assertEquals(0x000000, byId.get(codes.get("0:0")).color & 0xFFFFFF);
        assertEquals("White", byId.get(codes.get("2:0")).colorCode);
        assertEquals(0xFFFFFF, byId.get(codes.get("2:0")).color & 0xFFFFFF);
        // A key code the palette lacks leaves its material unresolved (brand 251), and counted.
        assertEquals(251, byId.get(codes.get("2:1")).brandCode);
        // Only the + code 9999 is missing from the palette, so one of the three materials is left
        // unresolved and savedPrimaryRatio is 1.
        assertEquals(1, viewModel.parsingResult.savedPrimaryRatio);
        // The result lists three items, as many as the materials.
        assertEquals(3, result.items.size());
    }

    @Test
    public void pagesOfARowJoinWithoutTheirOverlap() throws Exception {
        String[] rows = {"XXO", "XO+", "OO+", "X++"};
        // The final argument 2 spreads the chart over two pages, so the palette falls on page 3.
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), rows,
                new String[]{"X 310 Black", "O White", "+ 9999 Unknown"}, 2);
        // Two chart pages in one row; the second repeats one column of the first.
        PdfImportViewModel viewModel = open(file, 2, 3);

        process(viewModel);

        PatternDocument pattern = (PatternDocument) viewModel.parsingResult.rowAverages;
        // The width is 3 + 3 - 1 = 5, because the repeated column is dropped. The second page adds
        // 2 new columns of 4 rows, which is 8 more stitches.
        assertEquals(5, pattern.width);
        assertEquals(4, pattern.height);
        assertEquals(12 + 8, pattern.stitches.length);
    }
}
