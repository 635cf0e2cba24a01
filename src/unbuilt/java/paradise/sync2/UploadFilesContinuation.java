/*
 * Continuation that, on resume, stores the incoming value in result and calls
 * SyncSettingsViewModel.moveFilesToDir with a null second argument and itself. The file, useCase,
 * iterator, count and flag fields are public and mutable, and this class never reads or writes
 * them.
 */
package paradise.sync2;

import java.io.File;
import java.util.Iterator;

import paradise.coroutines.BaseContinuation;
import paradise.files.PatternFilesUseCase;

public final class UploadFilesContinuation extends BaseContinuation {
    public File file;
    public PatternFilesUseCase useCase;
    public Iterator iterator;
    public int count;
    public boolean flag;
    public Object result;
    public int label;
    public final SyncSettingsViewModel viewModel;

    public UploadFilesContinuation(SyncSettingsViewModel syncSettingsViewModel, BaseContinuation continuation) {
        super(continuation);
        this.viewModel = syncSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return SyncSettingsViewModel.moveFilesToDir(this.viewModel, null, this);
    }
}
