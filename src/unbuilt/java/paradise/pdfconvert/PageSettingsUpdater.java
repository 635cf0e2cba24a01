/*
 * Callback that applies a value to the PdfImportViewModel held by handler, with kind choosing the
 * setting. Kinds 0, 2 and 3 clamp an integer page into the range from 1 to the page count, write
 * it into the first, third or fourth argument of PagesUiState.copy, and then call
 * updatePageSelection. Kind 1 passes the integer to selectPage. Kind 4 and any other kind take a
 * Float, put it through MathUtils.roundToInt, and write it into the fifth or sixth argument with
 * no selection update. Every kind returns Unit.INSTANCE.
 */
package paradise.pdfconvert;

import paradise.a5.ActionHandler;
import paradise.cg.Function1;
import paradise.of.Unit;
import paradise.sg.n0;
import paradise.u6.MathUtils;

public final class PageSettingsUpdater implements Function1 {
    public final int kind;
    public final ActionHandler handler;

    public PageSettingsUpdater(ActionHandler actionHandler, int i) {
        this.kind = i;
        this.handler = actionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        Object current;
        PdfImportState state;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ActionHandler actionHandler = this.handler;
        switch (i) {
            case 0: {
                // The argument must be an Integer for kinds 0 to 3 and a Float otherwise; any
                // other type makes the cast throw.
                int intValue = (Integer) obj;
                PdfImportViewModel pdfImportViewModel = (PdfImportViewModel) actionHandler.viewModel;
                n0 stateFlow = pdfImportViewModel.stateFlow;
                int page;
                // Each pass reads the state, builds a copy and retries until stateFlow.c0 returns
                // true. The page count is fetched again on every pass.
                do {
                    current = stateFlow.d0();
                    state = (PdfImportState) current;
                    page = 1;
                    // Values below 1 become 1, and values above the page count become the count.
                    // With 120 pages, 0 gives 1, 45 stays 45 and 250 gives 120. A document with no
                    // pages yields 0, because the upper bound is applied last.
                    if (intValue >= 1) {
                        page = intValue;
                    }
                    int numberOfPages = pdfImportViewModel.getDocument().getNumberOfPages();
                    if (page > numberOfPages) {
                        page = numberOfPages;
                    }
                } while (!stateFlow.c0(current, PdfImportState.copy(state, null, PagesUiState.copy(state.pages, page, 0, 0, 0, 0, 0, false, null, null, 0, 1022), null, null, false, null, 125)));
                // Runs once, after the loop has stored the new state.
                pdfImportViewModel.updatePageSelection();
                return unit;
            }
            case 1: {
                int intValue = (Integer) obj;
                ((PdfImportViewModel) actionHandler.viewModel).selectPage(intValue);
                return unit;
            }
            case 2: {
                int intValue2 = (Integer) obj;
                PdfImportViewModel pdfImportViewModel2 = (PdfImportViewModel) actionHandler.viewModel;
                n0 stateFlow2 = pdfImportViewModel2.stateFlow;
                int page2;
                int numberOfPages2;
                // Clamps the same way as kind 0, but applies the upper bound inline in the copy
                // call and puts the page into the third argument.
                do {
                    current = stateFlow2.d0();
                    state = (PdfImportState) current;
                    page2 = 1;
                    if (intValue2 >= 1) {
                        page2 = intValue2;
                    }
                    numberOfPages2 = pdfImportViewModel2.getDocument().getNumberOfPages();
                } while (!stateFlow2.c0(current, PdfImportState.copy(state, null, PagesUiState.copy(state.pages, 0, 0, page2 > numberOfPages2 ? numberOfPages2 : page2, 0, 0, 0, false, null, null, 0, 1019), null, null, false, null, 125)));
                pdfImportViewModel2.updatePageSelection();
                return unit;
            }
            case 3: {
                int intValue3 = (Integer) obj;
                PdfImportViewModel pdfImportViewModel3 = (PdfImportViewModel) actionHandler.viewModel;
                n0 stateFlow3 = pdfImportViewModel3.stateFlow;
                int page3;
                int numberOfPages3;
                // Works like kind 2, but puts the page into the fourth argument, the slot that
                // ImportClickListener kind 1 fills with the current page.
                do {
                    current = stateFlow3.d0();
                    state = (PdfImportState) current;
                    page3 = 1;
                    if (intValue3 >= 1) {
                        page3 = intValue3;
                    }
                    numberOfPages3 = pdfImportViewModel3.getDocument().getNumberOfPages();
                } while (!stateFlow3.c0(current, PdfImportState.copy(state, null, PagesUiState.copy(state.pages, 0, 0, 0, page3 > numberOfPages3 ? numberOfPages3 : page3, 0, 0, false, null, null, 0, 1015), null, null, false, null, 125)));
                pdfImportViewModel3.updatePageSelection();
                return unit;
            }
            case 4: {
                float floatValue = (Float) obj;
                PdfImportViewModel pdfImportViewModel4 = (PdfImportViewModel) actionHandler.viewModel;
                // Rounded once before the loop, so every retry reuses the same value.
                int rounded = MathUtils.roundToInt(floatValue);
                n0 stateFlow4 = pdfImportViewModel4.stateFlow;
                do {
                    current = stateFlow4.d0();
                    state = (PdfImportState) current;
                } while (!stateFlow4.c0(current, PdfImportState.copy(state, null, PagesUiState.copy(state.pages, 0, 0, 0, 0, rounded, 0, false, null, null, 0, 1007), null, null, false, null, 125)));
                return unit;
            }
            // Any kind outside 0 to 4 ends up here and writes the sixth argument.
            default: {
                float floatValue2 = (Float) obj;
                PdfImportViewModel pdfImportViewModel5 = (PdfImportViewModel) actionHandler.viewModel;
                int rounded2 = MathUtils.roundToInt(floatValue2);
                n0 stateFlow5 = pdfImportViewModel5.stateFlow;
                do {
                    current = stateFlow5.d0();
                    state = (PdfImportState) current;
                } while (!stateFlow5.c0(current, PdfImportState.copy(state, null, PagesUiState.copy(state.pages, 0, 0, 0, 0, 0, rounded2, false, null, null, 0, 991), null, null, false, null, 125)));
                return unit;
            }
        }
    }
}
