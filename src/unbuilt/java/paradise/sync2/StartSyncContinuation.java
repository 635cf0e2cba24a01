/*
 * Continuation that, on resume, stores the incoming value in result and calls
 * viewModel.addFolderEntry with null and false arguments, passing itself last. Its folders, group,
 * file, folder, files and flag fields are public, and this class never touches them.
 */
package paradise.sync2;

import com.garrorel.crossstitch.db.FavoriteGroup;

import java.io.File;
import java.util.List;

import paradise.cloud.YandexDiskFolder;
import paradise.coroutines.BaseContinuation;

public final class StartSyncContinuation extends BaseContinuation {
    public List folders;
    public FavoriteGroup group;
    public File file;
    public YandexDiskFolder folder;
    public File[] files;
    public boolean flag;
    public Object result;
    public int label;
    public final SyncSettingsViewModel viewModel;

    public StartSyncContinuation(SyncSettingsViewModel syncSettingsViewModel, BaseContinuation continuation) {
        super(continuation);
        this.viewModel = syncSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.addFolderEntry(null, null, null, null, false, this);
    }
}
