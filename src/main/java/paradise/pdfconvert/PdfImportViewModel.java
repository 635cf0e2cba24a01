/*
 * Holds the PDF import screen's state and the open document. All screen state lives in one
 * PdfImportState inside stateFlow, published read-only as stateHolder. Every update reads the
 * current value, builds a changed copy and writes it with compareAndSet, retrying if another
 * thread wrote first. The document must be set before buildPageList or selectPage, which read its
 * page count through getDocument. A page selection flows from selectPage to updatePageSelection,
 * which re-marks every page; a parse result flows from setParsingResult through setMaterial to the
 * result preview.
 */
package paradise.pdfconvert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.List;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.ads4.PageLoader;
import paradise.audio.PrefIntDelegate;
import paradise.chartpdf.PdfChartParser;
import paradise.chartpdf.PdfParserSettings;
import paradise.chartpdf.SampleBuffer;
import paradise.config2.PdfPrefs;
import paradise.helpers.PdfParsingCallback;
import paradise.pattern.PatternDocument;

public final class PdfImportViewModel extends ViewModel {
    /**
     * Read through getDocument, which throws while this is still unset.
     */
    public PDDocument document;
    public final StateFlow stateHolder;
    public final PdfParsingCallback parsingCallback;
    public String cacheKeyPrefix = "";

    public final PageLoader pageLoader;

    /**
     * Its cancelled flag is how cancelParsing stops a running parse.
     */
    public PdfChartParser parseJob;

    /**
     * Set by setParsingResult; setMaterial redraws the preview only once this is non-null.
     */
    public SampleBuffer parsingResult;

    public String password = "";
    public Material material;

    public Object tabState;
    public PDFRenderer pdfBoxRenderer;
    public final MutableStateFlow stateFlow;
    public PdfRenderer pdfRenderer;

    public PdfImportViewModel() {
        List emptyList = CollectionsKt.emptyList();
        this.tabState = emptyList;
        // A SupervisorJob keeps one failed page task from cancelling the others, and the IO
        // dispatcher runs them off the main thread.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        this.pageLoader = new PageLoader(scope);

        // The chart and palette ranges both start as page 1 to page 1, overlap starts at 3, and
        // the page list stays empty until buildPageList runs.
        PagesUiState pagesState = new PagesUiState(1, 1, 1, 1, 3, 0, false, "", emptyList, 0);
        PdfParserSettings settings = new PdfParserSettings();
        ResultUiState paletteOptions = new ResultUiState(0, null, null, 1f, emptyList, "", "", false, false);
        ImportPage importPage = ImportPage.Pages;
        this.stateFlow = StateFlowKt.MutableStateFlow(new PdfImportState(importPage, pagesState, settings, paletteOptions, false, emptyList, false));
        // Observers get the read-only view; writes go only through stateFlow.
        this.stateHolder = FlowKt.asStateFlow(this.stateFlow);
        this.parsingCallback = new PdfParsingCallback(this, 8);
    }

    public static final void resetPagesState(PdfImportViewModel viewModel) {
        MutableStateFlow flow = viewModel.stateFlow;
        // Retry until the new state is applied atomically.
        while (true) {
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            PagesUiState pagesState = state.pagesUiState;
            int i = 0;
            // Mask 959 keeps every field except templateDetecting, which is set to true.
            PagesUiState nw = PagesUiState.copy(pagesState, i, i, i, i, i, i, true, null, null, i, 959);
            if (flow.compareAndSet(value, PdfImportState.copy(state, null, nw, null, null, false, null, 125))) {
                break;
            }
        }
        // Runs only after the state write has succeeded.
        PdfImportTasksKt.detectTemplate(viewModel);
    }

    public static final void buildPageList(PdfImportViewModel viewModel) {
        // Throws through getDocument if no document is set yet.
        int numPages = viewModel.getDocument().getNumberOfPages();
        ArrayList pages = new ArrayList(numPages);
        for (int i = 0; i < numPages; ++i) {
            // Pages start with no preview and neither flag set, and pageIndex counts from 0. The
            // flags are not computed here, so pages stay unmarked until updatePageSelection runs.
            pages.add(new PdfPageUiState(i, null, false, false));
        }
        MutableStateFlow flow = viewModel.stateFlow;
        while (true) {
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            PagesUiState pagesState = state.pagesUiState;
            int size = pages.size();
            PdfPrefs prefs = PdfPrefs.INSTANCE;
            PrefIntDelegate firstChartPage = PdfPrefs.firstChartPage;
            KProperty[] properties = PdfPrefs.delegatedProperties;
            // Mask 192 keeps only templateDetecting and templateName. The six range and layout
            // values come from saved preferences, pages comes from the new list and maxPage from
            // its size; a 12-page document, for example, gives maxPage 12.
            PagesUiState nw = PagesUiState.copy(pagesState,
                    ((Number) firstChartPage.getValue(prefs, properties[0])).intValue(),
                    ((Number) PdfPrefs.lastChartPage.getValue(prefs, properties[1])).intValue(),
                    ((Number) PdfPrefs.firstPalettePage.getValue(prefs, properties[2])).intValue(),
                    ((Number) PdfPrefs.lastPalettePage.getValue(prefs, properties[3])).intValue(),
                    ((Number) PdfPrefs.overlap.getValue(prefs, properties[4])).intValue(),
                    ((Number) PdfPrefs.pagesInRow.getValue(prefs, properties[5])).intValue(),
                    false, null, pages, size, 192);

            if (flow.compareAndSet(value, PdfImportState.copy(state, null, nw, null, null, false, null, 125))) break;
        }
    }

    public static final void setParsingResult(PdfImportViewModel viewModel, SampleBuffer sampleBuffer) {
        // Stored before the state loop so that the setMaterial call below finds it and draws the
        // preview.
        viewModel.parsingResult = sampleBuffer;
        MutableStateFlow flow = viewModel.stateFlow;
        while (true) {
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            ResultUiState paletteOptions = state.resultUiState;
            PatternDocument patternDocument = (PatternDocument) sampleBuffer.rowAverages;

            // The pattern's materials become the list shown with the result.
            List materials = ArraysKt.toList(patternDocument.materials);

            Context context = MyApp.getContext();
            // Info text formatted from the pattern's width and height and the buffer's three
            // ratios.
            String res = context.getString(R.string.parsing_results_info, patternDocument.width, patternDocument.height, sampleBuffer.primaryRatio, sampleBuffer.secondaryRatio, sampleBuffer.savedPrimaryRatio);

            Intrinsics.checkNotNullExpressionValue(res, "getString(...)");

            ResultUiState paletteOptions2 = ResultUiState.copy(paletteOptions, 0, null, null, 0f, materials, null, res, false, true, 47);
            PdfImportState nw = PdfImportState.copy(state, null, null, null, paletteOptions2, false, null, 119);

            if (flow.compareAndSet(value, nw)) {
                // Runs once, after the write succeeds; it clears any chosen material and redraws
                // the preview with no material.
                viewModel.setMaterial(null);
                return;
            }
        }
    }

    public final PDDocument getDocument() {
        PDDocument pDDocument = this.document;
        if (pDDocument != null) return pDDocument;

        // Throws UninitializedPropertyAccessException naming "doc".
        Intrinsics.throwUninitializedPropertyAccessException("doc");
        throw null;
    }

    public final void setError(String string) {
        MutableStateFlow flow;
        while (true) {
            PdfImportState state;
            flow = this.stateFlow;
            Object value = flow.getValue();
            state = (PdfImportState) value;
            ResultUiState paletteOptions = state.resultUiState;
            // Mask 125 replaces the error and clears the processing and next-page flags.
            ResultUiState paletteOptions1 = ResultUiState.copy(paletteOptions, 0, string, null, 0f, null, null, null, false, false, 125);
            if (flow.compareAndSet(value, PdfImportState.copy(state, null, null, null, paletteOptions1, false, null, 119))) return;
        }
    }

    public final void selectPage(int i) {
        int page;
        // -1 stands for the last page, so a 12-page document gives 12.
        if (i == -1) {
            page = this.getDocument().getNumberOfPages();
        } else {
            page = i;
        }

        MutableStateFlow flow;
        PagesUiState nw;
        int clampedPage;
        while (true) {
            PdfImportState state;
            flow = this.stateFlow;
            Object value = flow.getValue();
            state = (PdfImportState) value;
            PagesUiState pagesState = state.pagesUiState;

            // Clamped into the range from 1 to the page count. With 12 pages, 0 becomes 1 and 20
            // becomes 12; with a document of no pages the result ends at 0.
            if (page < 1) {
                clampedPage = 1;
            } else {
                clampedPage = page;
            }

            int pageCount = this.getDocument().getNumberOfPages();
            if (clampedPage > pageCount) {
                clampedPage = pageCount;
            }

            // Mask 1021 keeps everything but lastChartPage, so this call moves only the end of the
            // chart range.
            nw = PagesUiState.copy(pagesState, 0, clampedPage, 0, 0, 0, 0, false, null, null, 0, 1021);
            PdfImportState nw1 = PdfImportState.copy(state, null, nw, null, null, false, null, 125);

            if (flow.compareAndSet(value, nw1)) {
                // Recomputes the page flags from the new range; it runs after the write so it
                // reads the updated bounds.
                this.updatePageSelection();
                return;
            }
        }
    }

    public final void setPreview(Bitmap bitmap) {
        while (true) {
            MutableStateFlow flow = this.stateFlow;
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            ResultUiState paletteOptions = state.resultUiState;
            ResultUiState paletteOptions1 = ResultUiState.copy(paletteOptions, 0, null, bitmap, 1f, null, null, null, false, false, 499);
            PdfImportState nw = PdfImportState.copy(state, null, null, null, paletteOptions1, false, null, 119);
            if (flow.compareAndSet(value, nw)) {
                return;
            }
        }
    }

    /**
     * When no parse result exists yet, the material is only stored.
     */
    public final void setMaterial(Material material) {
        this.material = material;
        SampleBuffer result = this.parsingResult;
        if (result != null) {
            PatternDocument doc = (PatternDocument) result.rowAverages;
            PdfImportTasksKt.showResultPreview(doc, material, this);
        }
    }

    public final void setTab(ImportPage importPage) {
        while (true) {
            MutableStateFlow flow = this.stateFlow;
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            PdfImportState nw = PdfImportState.copy(state, importPage, null, null, null, false, null, 126);
            if (flow.compareAndSet(value, nw)) {
                return;
            }
        }
    }

    public final void cancelParsing() {
        ResultUiState paletteOptions;
        PdfChartParser parser = this.parseJob;

        if (parser != null) {
            // Sets the flag on the running parser; the state below is updated whether or not a
            // parser exists.
            parser.cancelled = true;
        }
        MutableStateFlow flow;
        while (true) {
            PdfImportState state;
            flow = this.stateFlow;
            Object value = flow.getValue();
            state = (PdfImportState) value;
            paletteOptions = state.resultUiState;
            ResultUiState paletteOptions1 = ResultUiState.copy(paletteOptions, 0, null, null, 0f, null, null, null, false, false, 127);
            if (flow.compareAndSet(value, PdfImportState.copy(state, null, null, null, paletteOptions1, false, null, 119))) break;
        }
    }

    public final void updatePageSelection() {
        StateFlow holder = this.stateHolder;
        // The new page list is built from the current snapshot, outside the retry loop.
        Iterable pageStateList = (Iterable) ((PdfImportState) holder.getValue()).pagesUiState.pages;
        ArrayList stateCollector = new ArrayList(((List) pageStateList).size());

        for (PdfPageUiState page : (Iterable<PdfPageUiState>) pageStateList) {
            // Ranges count from 1 and include both ends. With chart pages 2 to 5, pageIndex 1
            // through 4 are marked, while pageIndex 0 and 5 are not.
            int pageNumber = page.pageIndex + 1;
            boolean isChartPage = true;
            if (pageNumber < ((PdfImportState) holder.getValue()).pagesUiState.firstChartPage
                    || pageNumber > ((PdfImportState) holder.getValue()).pagesUiState.lastChartPage) {
                isChartPage = false;
            }

            boolean isPalettePage = true;
            if (pageNumber < ((PdfImportState) holder.getValue()).pagesUiState.firstPalettePage
                    || pageNumber > ((PdfImportState) holder.getValue()).pagesUiState.lastPalettePage) {
                isPalettePage = false;
            }

            // Mask 3 keeps the preview and replaces both flags; pageIndex always carries over.
            stateCollector.add(PdfPageUiState.copy(page, null, isChartPage, isPalettePage, 3));
        }

        MutableStateFlow flow;
        PdfImportState pdfImportState;
        while (true) {
            flow = this.stateFlow;
            Object value = flow.getValue();
            pdfImportState = (PdfImportState) value;
            PagesUiState pagesState = pdfImportState.pagesUiState;
            int i4 = 0;
            // Mask 767 keeps every field but pages, which becomes the re-marked list.
            PagesUiState nw = PagesUiState.copy(pagesState, i4, i4, i4, i4, i4, i4, false, null, stateCollector, i4, 767);
            if (flow.compareAndSet(value, PdfImportState.copy(pdfImportState, null, nw, null, null, false, null, 125))) break;
        }
    }

    /**
     * function1 maps the current PdfParserSettings to the new ones. It may run more than once when
     * compareAndSet fails, so it should compute only from its argument.
     */
    public final void updateSettings(Function1 function1) {
        while (true) {
            MutableStateFlow flow = this.stateFlow;
            Object value = flow.getValue();
            PdfImportState currentState = (PdfImportState) value;
            PdfParserSettings settings = (PdfParserSettings) function1.invoke(currentState.settingsUiState);
            PdfImportState nw = PdfImportState.copy(currentState, null, null, settings, null, false, null, 123);
            if (flow.compareAndSet(value, nw)) {
                return;
            }
        }
    }
}
