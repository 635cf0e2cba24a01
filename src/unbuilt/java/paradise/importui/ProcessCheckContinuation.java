/*
 * Records the suspended state of ImportProgressViewModel.updatePreview, with a PatternBundle slot.
 * invokeSuspend stores the resumed value in result, sets the top bit of label, and re-enters the
 * static updatePreview with the owner, null and itself.
 */
package paradise.importui;

import paradise.sf.Continuation;
import paradise.uf.BaseContinuation;
import paradise.pattern2.PatternBundle;

public final class ProcessCheckContinuation extends BaseContinuation {
    public PatternBundle bundle;
    public Object result;
    public int label;
    public final ImportProgressViewModel owner;

    public ProcessCheckContinuation(ImportProgressViewModel viewModel, Continuation continuation) {
        super(continuation);
        ImportProgressViewModel viewModel2 = viewModel;
        this.owner = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return ImportProgressViewModel.updatePreview(this.owner, null, this);
    }
}
