/*
 * Continuation whose invokeSuspend stores the resume value and calls viewModel.insertGroup again
 * with a null first argument and itself as the continuation.
 */
package paradise.sync2;

import paradise.coroutines.BaseContinuation;

public final class ReadStringContinuation extends BaseContinuation {
    public String text;
    public Object result;
    public int label;
    public final SyncSettingsViewModel viewModel;

    public ReadStringContinuation(SyncSettingsViewModel syncSettingsViewModel, BaseContinuation continuation) {
        super(continuation);
        this.viewModel = syncSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label changes; the lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.insertGroup(null, this);
    }
}
