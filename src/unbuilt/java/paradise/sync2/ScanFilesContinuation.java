/*
 * Continuation that, on resume, keeps the incoming value in result and calls
 * SyncSettingsViewModel.syncFolders with a null second argument and itself. Its folder, directory,
 * list, iterator and index fields are public and mutable, but this class neither reads nor writes
 * them.
 */
package paradise.sync2;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import paradise.coroutines.BaseContinuation;

public final class ScanFilesContinuation extends BaseContinuation {
    public SyncFolder syncFolder;
    public File directory;
    public List items;
    public List localFiles;
    public List remoteFiles;
    public List results;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final SyncSettingsViewModel viewModel;

    public ScanFilesContinuation(SyncSettingsViewModel syncSettingsViewModel, BaseContinuation continuation) {
        super(continuation);
        this.viewModel = syncSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label intact for the call that follows.
        this.label |= Integer.MIN_VALUE;
        return SyncSettingsViewModel.syncFolders(this.viewModel, null, this);
    }
}
