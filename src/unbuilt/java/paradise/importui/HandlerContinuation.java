/*
 * Carries the suspended state of ImportProgressViewModel.syncPattern: on resume it stores the
 * incoming result, marks label, and calls syncPattern again with a null first argument and itself.
 */
package paradise.importui;

import paradise.uf.BaseContinuation;

public final class HandlerContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ImportProgressViewModel owner;

    public HandlerContinuation(ImportProgressViewModel viewModel, BaseContinuation continuation) {
        super(continuation);
        ImportProgressViewModel viewModel2 = viewModel;
        this.owner = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncPattern(null, this);
    }
}
