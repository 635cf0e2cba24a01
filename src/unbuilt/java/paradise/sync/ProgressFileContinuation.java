/*
 * Holds the state of CloudSyncWorker.updateProgressFile across suspensions: a File, a
 * ProgressFile, an int, the last resume value and the label, for one worker. Resuming re-enters
 * updateProgressFile with this object and null as its first argument.
 */
package paradise.sync;

import com.garrorel.crossstitch.format.hvn.ProgressFile;
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker;

import java.io.File;

import paradise.uf.ContinuationImpl;

public final class ProgressFileContinuation extends ContinuationImpl {
    public File file;
    public ProgressFile progressFile;
    public int I$0;
    public Object result;
    public int label;
    public final CloudSyncWorker worker;

    public ProgressFileContinuation(CloudSyncWorker cloudSyncWorker0, ContinuationImpl continuation0) {
        super(continuation0);
        this.worker = cloudSyncWorker0;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        return this.worker.updateProgressFile(null, this);
    }
}
