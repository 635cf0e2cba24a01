/*
 * Click handler whose kind picks an action on host's PdfImportViewModel. Kind 0 calls
 * cancelParsing, and every other kind hands the parsed PatternDocument to host's resultCallback.
 */
package paradise.pdfconvert;

import android.view.View;

import paradise.gridsettings.ActionRouter;
import paradise.chartpdf.SampleBuffer;
import paradise.pattern.PatternDocument;
import paradise.ads2.DialogArgsHolder;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogArgsHolder host;

    public ActionClickListener(DialogArgsHolder holder, int kind) {
        this.kind = kind;
        this.host = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PdfImportViewModel target1 = (PdfImportViewModel) this.host.viewModel;
                target1.cancelParsing();
                return;
            default:
                DialogArgsHolder wrapper1 = this.host;
                PdfImportViewModel target = (PdfImportViewModel) wrapper1.viewModel;
                SampleBuffer data = target.parsingResult;
                // While there is no parsingResult the click does nothing. rowAverages is cast to
                // PatternDocument, so it must hold one.
                if (data != null) {
                    PatternDocument document = (PatternDocument) data.rowAverages;
                    ((ActionRouter) wrapper1.resultCallback).invoke(document);
                }
        }
    }
}
