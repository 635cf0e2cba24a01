/*
 * Reports palette-page progress to a PDF import view model, held as an untyped delegate. Each call
 * rebuilds the import state with a new result UI state carrying the progress value and a
 * processing message, then writes it with compareAndSet.
 */
package paradise.helpers;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.pdfconvert.PdfImportState;
import paradise.pdfconvert.PdfImportViewModel;
import paradise.pdfconvert.ResultUiState;

/**
 * The PDF chart parser's callback: the kind-8 role of the R8-merged TypedHelper (kept in
 * src/unbuilt with the library internals it was merged with), holding the import view model.
 */
public final class PdfParsingCallback {
    public final int type;
    public Object delegate;

    public PdfParsingCallback(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /** Palette pages fill the last tenth of the progress bar (90..100). */
    public void updatePaletteProgress(int processed, int total) {
        // The delegate is cast on every call, so it must be a PdfImportViewModel whenever progress
        // is reported. For 3 of 6 pages the value is 3 / 6 * 10 + 90 = 95. The division is in
        // float, so fractions survive until the int cast truncates them.
        MutableStateFlow stateFlow = ((PdfImportViewModel) this.delegate).stateFlow;
        Object current;
        PdfImportState state;
        ResultUiState paletteOptions;
        // Compare-and-set retry loop: the new state is rebuilt from the latest value until no
        // concurrent update intervenes.
        do {
            // The message string is fetched again on every retry, together with the latest state.
            current = stateFlow.getValue();
            state = (PdfImportState) current;
            paletteOptions = state.resultUiState;
        } while (!stateFlow.compareAndSet(current,
                PdfImportState.copy(state, null, null, null,
                ResultUiState.copy(paletteOptions, (int) ((float) processed / total * 10.0F + 90), null, null, 0.0F, null,
                MyApp.getContext().getString(R.string.processing_palette_pages), null, false, false, 478), false,
                null, 119)));
    }
}
