/*
 * Holds the state of CloudSyncWorker.showNotification across suspensions: a String, two ints, a
 * boolean, the last resume value and the label. Resuming re-enters showNotification with this
 * object, passing null, 0, 0 and false for the other arguments.
 */
package paradise.sync;

import com.garrorel.crossstitch.sync.worker.CloudSyncWorker;

import paradise.uf.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public String L$0;
    public int I$0;
    public int I$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final CloudSyncWorker worker;

    public UploadContinuation(CloudSyncWorker cloudSyncWorker0, ContinuationImpl continuation0) {
        super(continuation0);
        this.worker = cloudSyncWorker0;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        return this.worker.showNotification(null, 0, 0, false, this);
    }
}
