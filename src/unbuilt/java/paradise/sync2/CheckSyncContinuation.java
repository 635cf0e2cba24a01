/*
 * Continuation that, when resumed, stores the incoming value in result and calls
 * SyncSettingsViewModel.loadCloudFolders again with itself as the continuation.
 */
package paradise.sync2;

import paradise.coroutines.BaseContinuation;

public final class CheckSyncContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SyncSettingsViewModel viewModel;

    public CheckSyncContinuation(SyncSettingsViewModel syncSettingsViewModel, BaseContinuation continuation) {
        super(continuation);
        this.viewModel = syncSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return SyncSettingsViewModel.loadCloudFolders(this.viewModel, this);
    }
}
