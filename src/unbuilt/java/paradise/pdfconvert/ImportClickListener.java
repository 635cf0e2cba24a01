/*
 * Click handler for the PdfImportViewModel held by handler, chosen by kind. Kind 0 calls
 * selectPage(-1), kind 1 copies the current page into the page state, and any other kind switches
 * to the Settings tab.
 */
package paradise.pdfconvert;

import android.view.View;

import paradise.a5.ActionHandler;
import paradise.sg.n0;

public final class ImportClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionHandler handler;

    public ImportClickListener(ActionHandler actionHandler, int i) {
        this.kind = i;
        this.handler = actionHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((PdfImportViewModel) this.handler.viewModel).selectPage(-1);
                return;
            case 1: {
                PdfImportViewModel pdfImportViewModel = (PdfImportViewModel) this.handler.viewModel;
                // currentPage is read once, outside the retry loop; only the state copy is rebuilt
                // on each pass.
                int currentPage = ((PdfImportState) pdfImportViewModel.uiState.b.d0()).pages.currentPage;
                n0 stateFlow = pdfImportViewModel.stateFlow;
                Object current;
                PdfImportState state;
                // Each pass rebuilds the copy from a fresh d0() read until c0 returns true.
                // currentPage goes into the same copy argument that PageSettingsUpdater kind 3
                // fills, but here it is not clamped to the document's page count.
                do {
                    current = stateFlow.d0();
                    state = (PdfImportState) current;
                } while (!stateFlow.c0(current, PdfImportState.copy(state, null, PagesUiState.copy(state.pages, 0, 0, 0, currentPage, 0, 0, false, null, null, 0, 1015), null, null, false, null, 125)));
                return;
            }
            default:
                PdfImportViewModel pdfImportViewModel3 = (PdfImportViewModel) this.handler.viewModel;
                pdfImportViewModel3.setTab(ImportPage.Settings);
                return;
        }
    }
}
