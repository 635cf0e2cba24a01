/*
 * Continuation that stores the resume value in result and calls viewModel.loadFolders(false,
 * this); this class never reads the enabled field.
 */
package paradise.sync2;

import paradise.coroutines.BaseContinuation;

public final class ToggleSyncContinuation extends BaseContinuation {
    public boolean enabled;
    public Object result;
    public int label;
    public final SyncSettingsViewModel viewModel;

    public ToggleSyncContinuation(SyncSettingsViewModel syncSettingsViewModel, BaseContinuation continuation) {
        super(continuation);
        this.viewModel = syncSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set here; the rest is kept.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadFolders(false, this);
    }
}
