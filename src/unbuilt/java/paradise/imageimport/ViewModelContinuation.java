/*
 * Continuation for a suspended convertImage call on the view model. On resume, invokeSuspend
 * stores the result, sets the sign bit of label and calls convertImage again with itself. The sign
 * bit is the usual Kotlin flag marking a resumed call rather than a fresh one.
 */
package paradise.imageimport;

import paradise.continuations.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ImageImportViewModel viewModel;

    public ViewModelContinuation(ImageImportViewModel imageImportViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = imageImportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.convertImage(null, null, this);
    }
}
