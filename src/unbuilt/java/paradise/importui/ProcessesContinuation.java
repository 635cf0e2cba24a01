/*
 * Holds the suspended state of ImportProgressViewModel.importPattern, including a RestoreParams
 * slot; on resume, invokeSuspend saves the value in result, sets the top bit of label, and calls
 * importPattern on the owner with itself.
 */
package paradise.importui;

import paradise.backup.RestoreParams;
import paradise.uf.BaseContinuation;

public final class ProcessesContinuation extends BaseContinuation {
    public RestoreParams params;
    public Object result;
    public int label;
    public final ImportProgressViewModel owner;

    public ProcessesContinuation(ImportProgressViewModel viewModel, BaseContinuation continuation) {
        super(continuation);
        ImportProgressViewModel viewModel2 = viewModel;
        this.owner = viewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.importPattern(this);
    }
}
