package paradise.pdfconvert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import paradise.helpers.TypedHelper;
import paradise.dispatch.ExportJob;
import paradise.b9.App;
import paradise.billing2.CoroutineTask;
import paradise.audio.PrefIntDelegate;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.config2.PdfPrefs;
import paradise.chartpdf.PdfChartParser;
import paradise.chartpdf.PdfParserSettings;
import paradise.chartpdf.SampleBuffer;
import paradise.pattern.PatternDocument;
import paradise.kg.KProperty;
import paradise.kn.ContextKeys;
import paradise.od.CoroutineScope;
import paradise.pf.ArrayUtil;
import paradise.pf.ArrayUtils2;
import paradise.pf.EmptyList;
import paradise.pg.BuildersKt;
import paradise.pg.Dispatchers;
import paradise.pg.SupervisorJobHandle;
import paradise.q1.ActivityScopes;
import paradise.q1.ViewModel;
import paradise.sg.MutableStateFlow;
import paradise.sg.ReadOnlyStateFlow;
import paradise.sg.StateFlowFactory;
import paradise.t1.CoroutineScopeHolder;
import paradise.ads4.ClientSettings;
import paradise.wg.BackgroundDispatchers;
import paradise.wg.CoroutineContextHolder;

/**
 * Holds the state of the PDF import screen. Every state change is a compare-and-set retry loop on
 * stateFlow, so an update made on another thread is never overwritten by a stale copy.
 */
public final class PdfImportViewModel extends ViewModel {
    public PDDocument document;
    public final ReadOnlyStateFlow stateHolder;
    public final TypedHelper pageSelectionCallback;
    public String cacheKeyPrefix = "";

    public final ClientSettings pageLoader;

    public PdfChartParser parseJob;

    public SampleBuffer parsingResult;

    public String statusText = "";
    public Material material;

    public Object tabState;
    public PDFRenderer pdfBoxRenderer;
    public final MutableStateFlow stateFlow;
    public PdfRenderer pdfRenderer;

    public PdfImportViewModel() {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.tabState = emptyList;
        SupervisorJobHandle parentJob = BuildersKt.supervisorJob();
        CoroutineContextHolder context = Dispatchers.defaultScheduler;
        // Page preview loads run on the IO dispatcher under a supervisor job, so one failed load
        // does not cancel the others.
        CoroutineScope scope = BuildersKt.createScope(ContextKeys.plus(parentJob, BackgroundDispatchers.io));
        this.pageLoader = new ClientSettings(scope);

        // Initial page ranges are all page 1 and overlap is 3. The page list stays empty until
        // buildPageList runs.
        PagesUiState pagesState = new PagesUiState(1, 1, 1, 1, 3, 0, false, "", emptyList, 0);
        PdfParserSettings settings = new PdfParserSettings();
        PaletteOptions paletteOptions = new PaletteOptions(0, null, null, 1f, emptyList, "", "", false, false);
        ImportPage importPage = ImportPage.Pages;
        this.stateFlow = StateFlowFactory.create(new PdfImportState(importPage, pagesState, settings, paletteOptions, false, emptyList, false));
        this.stateHolder = new ReadOnlyStateFlow(this.stateFlow);
        this.pageSelectionCallback = new TypedHelper(this, 8);
    }

    public static final void resetPagesState(PdfImportViewModel viewModel) {
        MutableStateFlow flow = viewModel.stateFlow;
        // Retry until the new state is applied atomically.
        while (true) {
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            PagesUiState pagesState = state.pagesState;
            int i = 0;
            // Mask 959 keeps every field except templateDetecting, so this only sets it to true.
            PagesUiState nw = PagesUiState.copy(pagesState, i, i, i, i, i, i, true, null, null, i, 959);
            // Mask 125 keeps every field of the import state except the pages state, following the
            // same mask scheme as PagesUiState.copy.
            if (flow.compareAndSet(value, PdfImportState.copy(state, null, nw, null, null, false, null, 125))) {
                break;
            }
        }
        CoroutineScopeHolder scope = ActivityScopes.viewModelScope(viewModel);
        CoroutineContextHolder context = Dispatchers.defaultScheduler;
        // The background task is started only after the detecting flag is published.
        BuildersKt.launch(scope, BackgroundDispatchers.io, null, new CoroutineTask(viewModel, null, 15), 2);
    }

    /**
     * The document must already be set, or getDocument throws. A document with zero pages gives an
     * empty list and maxPage 0.
     */
    public static final void buildPageList(PdfImportViewModel viewModel) {
        int numPages = viewModel.getDocument().getNumberOfPages();
        ArrayList pages = new ArrayList(numPages);
        for (int i = 0; i < numPages; ++i) {
            // Page indexes are 0-based. The page ranges below are 1-based page numbers.
            pages.add(new PdfPageUiState(i, null, false, false));
        }
        MutableStateFlow flow = viewModel.stateFlow;
        while (true) {
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            PagesUiState pagesState = state.pagesState;
            int size = pages.size();
            PdfPrefs prefs = PdfPrefs.INSTANCE;
            PrefIntDelegate firstChartPage = PdfPrefs.firstChartPageDelegate;
            KProperty[] properties = PdfPrefs.properties;
            // Mask 192 keeps templateDetecting and templateName. The four page bounds, overlap and
            // pagesInRow come from saved preferences, and maxPage is the page count.
            PagesUiState nw = PagesUiState.copy(pagesState,
                    ((Number) firstChartPage.getValue(prefs, properties[0])).intValue(),
                    ((Number) PdfPrefs.lastChartPageDelegate.getValue(prefs, properties[1])).intValue(),
                    ((Number) PdfPrefs.firstPalettePageDelegate.getValue(prefs, properties[2])).intValue(),
                    ((Number) PdfPrefs.lastPalettePageDelegate.getValue(prefs, properties[3])).intValue(),
                    ((Number) PdfPrefs.overlapDelegate.getValue(prefs, properties[4])).intValue(),
                    ((Number) PdfPrefs.pagesInRowDelegate.getValue(prefs, properties[5])).intValue(),
                    false, null, pages, size, 192);

            if (flow.compareAndSet(value, PdfImportState.copy(state, null, nw, null, null, false, null, 125))) break;
        }
    }

    /**
     * The result is stored before the state update, because setMaterial below reads parsingResult
     * to start the export.
     */
    public static final void setParsingResult(PdfImportViewModel viewModel, SampleBuffer sampleBuffer) {
        viewModel.parsingResult = sampleBuffer;
        MutableStateFlow flow = viewModel.stateFlow;
        while (true) {
            Object value = flow.getValue();
            PdfImportState state = (PdfImportState) value;
            PaletteOptions paletteOptions = state.options;
            PatternDocument patternDocument = (PatternDocument) sampleBuffer.rowAverages;

            List materials = ArrayUtils2.toList(patternDocument.materials);

            MyApp app = MyApp.instance;
            Context context = App.getContext();
            // The info text is rebuilt on every retry from the pattern size and the three ratios
            // of the buffer.
            String res = context.getString(R.string.parsing_results_info, patternDocument.width, patternDocument.height, sampleBuffer.primaryRatio, sampleBuffer.secondaryRatio, sampleBuffer.savedPrimaryRatio);

            Intrinsics.checkNotNullExpressionValue(res, "getString(...)");

            // Mask 47 replaces the materials list, the info text and the last two flags (false,
            // true). All other palette options are kept.
            PaletteOptions paletteOptions2 = PaletteOptions.copy(paletteOptions, 0, null, null, 0f, materials, null, res, false, true, 47);
            PdfImportState nw = PdfImportState.copy(state, null, null, null, paletteOptions2, false, null, 119);

            if (flow.compareAndSet(value, nw)) {
                // Runs once, after a successful swap. It clears the material and re-exports the
                // new result with no material.
                viewModel.setMaterial(null);
                return;
            }
        }
    }

    /**
     * Throws instead of returning null when no document has been set yet.
     */
    public final PDDocument getDocument() {
        PDDocument pDDocument = this.document;
        if (pDDocument != null) return pDDocument;

        Intrinsics.throwUninitializedPropertyAccessException("doc");
        throw null;
    }

    public final void setStatusText(String string) {
        MutableStateFlow flow;
        while (true) {
            PdfImportState state;
            flow = this.stateFlow;
            Object value = flow.getValue();
            state = (PdfImportState) value;
            PaletteOptions paletteOptions = state.options;
            // Mask 125 replaces only the second palette field, which holds the status text.
            PaletteOptions paletteOptions1 = PaletteOptions.copy(paletteOptions, 0, string, null, 0f, null, null, null, false, false, 125);
            if (flow.compareAndSet(value, PdfImportState.copy(state, null, null, null, paletteOptions1, false, null, 119))) return;
        }
    }

    /**
     * -1 means the last page. Any value is clamped to [1, page count]. With 7 pages, -1 gives 7, 0
     * gives 1 and 12 gives 7. A document with zero pages gives 0.
     */
    public final void selectPage(int i) {
        int page;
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
            PagesUiState pagesState = state.pagesState;

            if (page < 1) {
                clampedPage = 1;
            } else {
                clampedPage = page;
            }

            int pageCount = this.getDocument().getNumberOfPages();
            if (clampedPage > pageCount) {
                clampedPage = pageCount;
            }

            // Mask 1021 replaces only lastChartPage.
            nw = PagesUiState.copy(pagesState, 0, clampedPage, 0, 0, 0, 0, false, null, null, 0, 1021);
            PdfImportState nw1 = PdfImportState.copy(state, null, nw, null, null, false, null, 125);

            if (flow.compareAndSet(value, nw1)) {
                // Page flags are recomputed after the new bound is published, so the flags see it.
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
            PaletteOptions paletteOptions = state.options;
            // Mask 499 replaces only the bitmap and the float field, which is reset to 1.
            PaletteOptions paletteOptions1 = PaletteOptions.copy(paletteOptions, 0, null, bitmap, 1f, null, null, null, false, false, 499);
            PdfImportState nw = PdfImportState.copy(state, null, null, null, paletteOptions1, false, null, 119);
            if (flow.compareAndSet(value, nw)) {
                return;
            }
        }
    }

    /**
     * Without a parsing result this only remembers the material. With one, it starts an export on
     * IO for the parsed pattern.
     */
    public final void setMaterial(Material material) {
        this.material = material;
        SampleBuffer result = this.parsingResult;
        if (result != null) {
            PatternDocument doc = (PatternDocument) result.rowAverages;
            CoroutineScopeHolder scope = ActivityScopes.viewModelScope(this);
            CoroutineContextHolder context = Dispatchers.defaultScheduler;
            BuildersKt.launch(scope, BackgroundDispatchers.io, null, new ExportJob(doc, material, this, null, 3), 2);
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

    /**
     * The parser is only flagged as cancelled, not stopped here. It is expected to check the flag
     * itself.
     */
    public final void cancelParsing() {
        PaletteOptions paletteOptions;
        PdfChartParser parser = this.parseJob;

        if (parser != null) {
            parser.cancelled = true;
        }
        MutableStateFlow flow;
        while (true) {
            PdfImportState state;
            flow = this.stateFlow;
            Object value = flow.getValue();
            state = (PdfImportState) value;
            paletteOptions = state.options;
            // Mask 127 resets the last two palette flags to false.
            PaletteOptions paletteOptions1 = PaletteOptions.copy(paletteOptions, 0, null, null, 0f, null, null, null, false, false, 127);
            if (flow.compareAndSet(value, PdfImportState.copy(state, null, null, null, paletteOptions1, false, null, 119))) break;
        }
    }

    /**
     * A page number is pageIndex + 1, tested inclusively against both ranges. One page can be both
     * a chart page and a palette page.
     */
    public final void updatePageSelection() {
        ReadOnlyStateFlow holder = this.stateHolder;
        Iterable pageStateList = (Iterable) ((PdfImportState) holder.state.getValue()).pagesState.pages;
        ArrayList stateCollector = new ArrayList(ArrayUtil.collectionSizeOrDefault(pageStateList, 10));

        for (PdfPageUiState page : (Iterable<PdfPageUiState>) pageStateList) {
            int pageNumber = page.pageIndex + 1;
            boolean isChartPage = true;
            if (pageNumber < ((PdfImportState) holder.state.getValue()).pagesState.firstChartPage
                    || pageNumber > ((PdfImportState) holder.state.getValue()).pagesState.lastChartPage) {
                isChartPage = false;
            }

            boolean isPalettePage = true;
            if (pageNumber < ((PdfImportState) holder.state.getValue()).pagesState.firstPalettePage
                    || pageNumber > ((PdfImportState) holder.state.getValue()).pagesState.lastPalettePage) {
                isPalettePage = false;
            }

            // Mask 3 keeps the preview and replaces both flags.
            stateCollector.add(PdfPageUiState.copy(page, null, isChartPage, isPalettePage, 3));
        }

        MutableStateFlow flow;
        PdfImportState pdfImportState;
        while (true) {
            flow = this.stateFlow;
            Object value = flow.getValue();
            pdfImportState = (PdfImportState) value;
            PagesUiState pagesState = pdfImportState.pagesState;
            int i4 = 0;
            // Mask 767 replaces only the pages list.
            PagesUiState nw = PagesUiState.copy(pagesState, i4, i4, i4, i4, i4, i4, false, null, stateCollector, i4, 767);
            if (flow.compareAndSet(value, PdfImportState.copy(pdfImportState, null, nw, null, null, false, null, 125))) break;
        }
    }

    /**
     * On a lost compare-and-set, the function runs again on the newer settings, so it must have no
     * side effects.
     */
    public final void updateSettings(Function1 function1) {
        while (true) {
            MutableStateFlow flow = this.stateFlow;
            Object value = flow.getValue();
            PdfImportState currentState = (PdfImportState) value;
            PdfParserSettings settings = (PdfParserSettings) function1.invoke(currentState.settings);
            // Mask 123 replaces only the settings.
            PdfImportState nw = PdfImportState.copy(currentState, null, null, settings, null, false, null, 123);
            if (flow.compareAndSet(value, nw)) {
                return;
            }
        }
    }
}
