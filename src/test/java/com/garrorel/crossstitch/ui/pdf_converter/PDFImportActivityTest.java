/*
 * Robolectric tests of importing a cross-stitch chart from a PDF. Each test writes a small chart
 * PDF with ChartPdfFiles from ROWS and KEY, opens it either straight in PDFImportActivity or
 * through MainActivity's view intent, then polls the view model's PdfImportState with waitFor
 * while the pages, detection and parse finish. The tests cover design detection and its presets,
 * embedded file listing, the page menu and viewer, the password prompt, stopping a parse, and how
 * saving depends on a cached pro purchase. Shared preferences are cleared after each test so
 * settings do not carry over.
 */
package com.garrorel.crossstitch.ui.pdf_converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import paradise.chartpdf.ChartPdfFiles;
import paradise.config2.AppPreferences;
import paradise.dialogs.SavePatternDialog;
import paradise.pattern.PatternDocument;
import paradise.pattern2.PatternReaderKt;
import paradise.pdfconvert.PdfImportState;
import paradise.pdfconvert.PdfImportViewModel;

@RunWith(RobolectricTestRunner.class)
public class PDFImportActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A chart 3 wide and 4 high, so a full parse yields 12 stitches; every symbol used in ROWS has
     * a line in KEY.
     */
    static final String[] ROWS = {"XXO", "XO+", "OO+", "X++"};
    static final String[] KEY = {"X 310 Black", "O White", "+ 9999 Unknown"};

    @Before
    public void init() {
        // PDFBox on Android needs its resource loader set up with a context before any document is
        // loaded, including the loads the tests do themselves.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void clearPrefs() {
        // Runs after each test; the prefs are cleared with commit so the change is written before
        // the next test starts.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
        AppPreferences.prefs.edit().clear().commit();
    }

    /**
     * Polls until done is true, under a fixed label for the import.
     */
    private static void waitFor(BooleanSupplier done) {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor("the import", done);
    }

    private static PdfImportState state(PDFImportActivity activity) {
        // Reads the latest state on each call, so polling lambdas see new values as the import
        // moves on.
        return (PdfImportState) activity.getViewModel().stateHolder.getValue();
    }

    /**
     * Opens the import screen directly with the path and password extras; an empty password is
     * passed for unprotected files.
     */
    private PDFImportActivity start(File file, String pass) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFImportActivity.class);
        intent.putExtra("arg:filepath", file.getPath());
        intent.putExtra("arg:pass", pass);
        PDFImportActivity activity = Robolectric.buildActivity(PDFImportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The PDF opened from the main screen (as another app hands it over), then the import it starts. */
    private PDFImportActivity fromMainScreen(File file) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Gives the app an external storage dir and allows the all-files access op for its uid
        // before MainActivity receives the file URI.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external");
        android.app.AppOpsManager appOps = app.getSystemService(android.app.AppOpsManager.class);
        // OP_MANAGE_EXTERNAL_STORAGE
        shadowOf(appOps).setMode(92, app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // An ACTION_VIEW intent on the file, aimed explicitly at MainActivity as an open request
        // from another app would be.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(file)).setClass(app, com.garrorel.crossstitch.MainActivity.class);
        com.garrorel.crossstitch.MainActivity main = Robolectric.buildActivity(com.garrorel.crossstitch.MainActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the import intent MainActivity starts but does not launch it, so the
        // test builds PDFImportActivity from that intent itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        PDFImportActivity activity = Robolectric.buildActivity(PDFImportActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void knownDesignIsReportedAndPresetsTheImport() throws Exception {
        // Unlike the unknown design test, extra text is added to both pages, and a cached purchase
        // unlocks the pro flow.
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        ChartPdfFiles.addText(file, 0, "Page 1");
        ChartPdfFiles.addText(file, 1, "Fabric: 14 count Aida, DMC");
        paradise.billing2.BillingRepository.cachePurchase(paradise.billing3.PurchaseOption.PRO_FEATURES);
        PDFImportActivity activity = fromMainScreen(file);

        // Detection is done once the template name is set; idling then lets the toast show.
        waitFor(() -> "Pattern Maker".equals(state(activity).pagesUiState.templateName));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.desing_detected_as, "Pattern Maker"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The chart on page 1, its key on page 2, in DMC colours: no page range typed.
        assertEquals(1, state(activity).pagesUiState.lastChartPage);
        assertEquals(2, state(activity).pagesUiState.firstPalettePage);
        assertEquals("DMC", state(activity).settingsUiState.paletteName);
        assertFalse(state(activity).unknownTemplate);
        activity.findViewById(R.id.btnStart).performClick();
        // hasNextPage turning true is the sign, in every test here, that the parse has finished.
        waitFor(() -> state(activity).resultUiState.hasNextPage);
        // The parsed pattern is held in the parsing result's rowAverages field.
        PatternDocument pattern = (PatternDocument) activity.getViewModel().parsingResult.rowAverages;
        assertEquals(3, pattern.width);
        assertEquals(4, pattern.height);
    }

    @Test
    public void unknownDesignKeepsTheUserSettings() throws Exception {
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        paradise.billing2.BillingRepository.cachePurchase(paradise.billing3.PurchaseOption.PRO_FEATURES);
        PDFImportActivity activity = fromMainScreen(file);

        waitFor(() -> state(activity).unknownTemplate);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.unknown_design), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Without a detected design the name stays empty and the page fields are filled in by
        // hand, palette on page 2.
        assertEquals("", state(activity).pagesUiState.templateName);
        ((EditText) activity.findViewById(R.id.etFirstPalettePage)).setText("2");
        ((EditText) activity.findViewById(R.id.etLastPalettePage)).setText("2");
        activity.findViewById(R.id.btnStart).performClick();
        waitFor(() -> state(activity).resultUiState.hasNextPage);
        // The 3 x 4 chart cells give 12 stitches.
        assertEquals(12, ((PatternDocument) activity.getViewModel().parsingResult.rowAverages).stitches.length);
    }

    @Test
    public void embeddedPatternFilesAreListed() throws Exception {
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        // Rewrites the chart with two 3-byte attachments in the document's embedded files name
        // tree, saved over the same file.
        try (PDDocument document = PDDocument.load(file)) {
            java.util.Map<String, com.tom_roush.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification> files = new java.util.HashMap<>();
            for (String name : new String[]{"rose.xsd", "notes.txt"}) {
                com.tom_roush.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification spec = new com.tom_roush.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification();
                spec.setFile(name);
                spec.setEmbeddedFile(new com.tom_roush.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile(document, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3})));
                files.put(name, spec);
            }
            com.tom_roush.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode tree = new com.tom_roush.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode();
            tree.setNames(files);
            com.tom_roush.pdfbox.pdmodel.PDDocumentNameDictionary names = new com.tom_roush.pdfbox.pdmodel.PDDocumentNameDictionary(document.getDocumentCatalog());
            names.setEmbeddedFiles(tree);
            document.getDocumentCatalog().setNames(names);
            document.save(file);
        }
        paradise.billing2.BillingRepository.cachePurchase(paradise.billing3.PurchaseOption.PRO_FEATURES);
        PDFImportActivity activity = fromMainScreen(file);

        // Only the pattern file is listed.
        waitFor(() -> state(activity).unknownTemplate);
        assertEquals(java.util.Collections.singletonList("rose.xsd"), state(activity).embeddedFileNames);
    }

    @Test
    public void pageViewedAndMarkedFromItsMenuThenAResultMaterialDeleted() throws Exception {
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        paradise.billing2.BillingRepository.cachePurchase(paradise.billing3.PurchaseOption.PRO_FEATURES);
        PDFImportActivity activity = fromMainScreen(file);
        // Both pages must be in the list before the page views are built.
        waitFor(() -> state(activity).pagesUiState.pages.size() == 2);
        androidx.recyclerview.widget.RecyclerView pages = activity.findViewById(R.id.rvPages);
        // Measured unspecified and laid out at 1000 x 2000 by hand so the list binds holders;
        // position 1 is page 2.
        pages.measure(0, 0);
        pages.layout(0, 0, 1000, 2000);
        android.view.View page2 = pages.findViewHolderForAdapterPosition(1).itemView;
        // The import fragment is the primary navigation fragment inside the nav host; the page
        // viewer dialog is added to its child fragment manager.
        PDFImportFragment fragment = (PDFImportFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.pdfNavHost).getChildFragmentManager().getPrimaryNavigationFragment();

        // The page viewer shows page 2.
        page2.findViewById(R.id.rvItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        paradise.pdfpreview.PdfPageViewerDialog viewer = (paradise.pdfpreview.PdfPageViewerDialog)
                fragment.getChildFragmentManager().findFragmentByTag("PdfPageViewerDialog");
        // The main looper is idled on every poll so posted work can run while waiting; the loop
        // ends when the viewer's photo view has a drawable.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return viewer.photoView != null && viewer.photoView.getDrawable() != null;
        });
        viewer.btnClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its menu marks page 2 as the palette.
        for (int item : new int[]{R.id.menu_set_first_palette_page, R.id.menu_set_last_palette_page}) {
            page2.findViewById(R.id.btnSetPage).performClick();
            org.robolectric.shadows.ShadowPopupMenu shadowMenu = shadowOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu());
            android.view.Menu shown = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu();
            shadowMenu.getOnMenuItemClickListener().onMenuItemClick(shown.findItem(item));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, state(activity).pagesUiState.firstPalettePage);
        assertTrue(((paradise.pdfconvert.PdfPageUiState) state(activity).pagesUiState.pages.get(1)).isPalettePage);

        activity.findViewById(R.id.btnStart).performClick();
        waitFor(() -> state(activity).resultUiState.hasNextPage);
        shadowOf(Looper.getMainLooper()).idle();
        PatternDocument pattern = (PatternDocument) activity.getViewModel().parsingResult.rowAverages;
        int materials = pattern.materials.length;
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rvMaterials);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The first material row of the result list, after a hand layout like the page list's.
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        // the row shows its symbol, the glyph read from the chart
        android.widget.ImageView symbol = row.findViewById(R.id.imageSymbol);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) symbol.getDrawable()).getBitmap());
        // The row is clicked, then its delete button, then the confirmation, which removes that
        // material from the result list.
        row.performClick();
        row.findViewById(R.id.btnDelete).performClick();
        // The delete confirmation is read as a platform AlertDialog through ShadowAlertDialog,
        // while the save dialog below is an AndroidX AlertDialog from ShadowDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(materials - 1, state(activity).resultUiState.items.size());

        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer intent the save starts carries the saved file's path, which is read back from
        // disk.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PatternDocument saved = PatternReaderKt.readPattern(new File(opened.getStringExtra("arg:filepath")), true);
        assertEquals(materials - 1, saved.materials.length);
        // The saved file has one material fewer but as many stitches as the parse produced.
        assertEquals(pattern.stitches.length, saved.stitches.length);
    }

    @Test
    public void openedPdfListsItsPagesBehindTheProOffer() throws Exception {
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        // No purchase is cached in this test.
        PDFImportActivity activity = start(file, "");

        waitFor(() -> state(activity).pagesUiState.pages.size() == 2);
        // The page list shows each page's preview.
        waitFor(() -> ((paradise.pdfconvert.PdfPageUiState) state(activity).pagesUiState.pages.get(0)).preview != null);
        // Page 1 is both the chart page and the palette page to begin with; page 2 is neither.
        paradise.pdfconvert.PdfPageUiState first = (paradise.pdfconvert.PdfPageUiState) state(activity).pagesUiState.pages.get(0);
        paradise.pdfconvert.PdfPageUiState second = (paradise.pdfconvert.PdfPageUiState) state(activity).pagesUiState.pages.get(1);
        assertTrue(first.isChartPage && first.isPalettePage);
        assertFalse(second.isChartPage || second.isPalettePage);
        // Without a purchase the pro offer dialog is showing; declining it finishes the activity.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pro_users_pdf),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protectedPdfAsksForThePassword() throws Exception {
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        try (PDDocument document = PDDocument.load(file)) {
            // Protected with a user password and 128-bit keys; opening with an empty password
            // makes the view model ask for one.
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", "secret", new AccessPermission());
            policy.setEncryptionKeyLength(128);
            document.protect(policy);
            document.save(file);
        }
        PDFImportActivity activity = start(file, "");

        waitFor(() -> state(activity).requirePass);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.input)).setText("secret");
        // Typing the matching user password and confirming lets the pages load and clears
        // requirePass.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> state(activity).pagesUiState.pages.size() == 2);
        assertFalse(state(activity).requirePass);
    }

    @Test
    public void startParsesTheChartAndSavingIsForPro() throws Exception {
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        // Opened without a purchase; the parse itself still runs.
        PDFImportActivity activity = start(file, "");
        waitFor(() -> state(activity).pagesUiState.pages.size() == 2);
        // The palette is on page 2.
        ((EditText) activity.findViewById(R.id.etFirstPalettePage)).setText("2");
        ((EditText) activity.findViewById(R.id.etLastPalettePage)).setText("2");

        activity.findViewById(R.id.btnStart).performClick();
        waitFor(() -> state(activity).resultUiState.hasNextPage);

        // Saving shows the pro notice instead, and no PDF Imports folder is created in app
        // storage.
        activity.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pro_users_pdf),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertFalse(new File(com.garrorel.crossstitch.MyApp.getStoragePath(), "PDF Imports").exists());
    }

    @Test
    public void stopLeavesNoResult() throws Exception {
        // 40 chart pages of 30 x 30 cells, then the key.
        String[] rows = new String[30];
        for (int r = 0; r < rows.length; r++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < 30; c++) {
                // Symbols cycle by (r + c) % 3, so each row is the one above shifted by one: row 0
                // starts XO+, row 1 starts O+X.
                row.append("XO+".charAt((r + c) % 3));
            }
            rows[r] = row.toString();
        }
        // 40 chart pages plus a key page make 41 pages, matching the page ranges typed below.
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), rows, KEY, 40);
        PDFImportActivity activity = start(file, "");
        waitFor(() -> state(activity).pagesUiState.pages.size() == 41);
        ((EditText) activity.findViewById(R.id.etLastChartPage)).setText("40");
        ((EditText) activity.findViewById(R.id.etFirstPalettePage)).setText("41");
        ((EditText) activity.findViewById(R.id.etLastPalettePage)).setText("41");
        PdfImportViewModel viewModel = activity.getViewModel();

        activity.findViewById(R.id.btnStart).performClick();
        // Stopped once the parser has read its first chart page (it clears the stop flag as it begins).
        waitFor(() -> viewModel.parseJob != null && state(activity).resultUiState.progress > 0);
        // Stop is pressed while the parse is still running through the chart pages.
        activity.findViewById(R.id.btnStop).performClick();
        // the parser has returned when the view model's scope has no task left
        kotlinx.coroutines.Job tasks = kotlinx.coroutines.JobKt.getJob(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel).getCoroutineContext());
        waitFor(() -> !tasks.getChildren().iterator().hasNext());

        // A stopped parse leaves no parsing result, and the result page cannot move on.
        assertNull(viewModel.parsingResult);
        assertFalse(state(activity).resultUiState.hasNextPage);
    }

    @Test
    public void savedResultOpensInTheViewer() throws Exception {
        File file = ChartPdfFiles.write(new File(temp.getRoot(), "chart.pdf"), ROWS, KEY);
        PDFImportActivity activity = start(file, "");
        waitFor(() -> state(activity).pagesUiState.pages.size() == 2);
        ((EditText) activity.findViewById(R.id.etFirstPalettePage)).setText("2");
        ((EditText) activity.findViewById(R.id.etLastPalettePage)).setText("2");
        activity.findViewById(R.id.btnStart).performClick();
        waitFor(() -> state(activity).resultUiState.hasNextPage);
        PatternDocument pattern = (PatternDocument) activity.getViewModel().parsingResult.rowAverages;
        PDFImportFragment fragment = (PDFImportFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.pdfNavHost).getChildFragmentManager().getPrimaryNavigationFragment();
        File folder = new File(temp.getRoot(), "PDF Imports");
        folder.mkdirs();

        // The parsed pattern is saved through SavePatternDialog directly into a temporary folder,
        // with a callback that hands the saved path to the import fragment.
        String path = new SavePatternDialog(pattern, folder.getPath(), "chart", null, saved -> {
            fragment.onFileSaved(saved);
            // The callback is a Kotlin function, so from Java it must return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        }).save("chart");

        PatternDocument reopened = PatternReaderKt.readPattern(new File(path), true);
        assertEquals(12, reopened.stitches.length);
        // After onFileSaved, the next started activity is the viewer on the saved path and the
        // import screen is finishing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatternViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("arg:filepath"));
        assertTrue(activity.isFinishing());
    }
}
