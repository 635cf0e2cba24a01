/*
 * Holds the state of CloudSyncWorker.doWork across suspensions: two ints, an Object, a String, the
 * last resume value and the label. Resuming stores the value and re-enters doWork with this object
 * as its only argument.
 */
package paradise.sync;

import com.garrorel.crossstitch.sync.worker.CloudSyncWorker;

import paradise.uf.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final CloudSyncWorker worker;

    public SyncContinuation(CloudSyncWorker cloudSyncWorker0, ContinuationImpl continuation0) {
        super(continuation0);
        this.worker = cloudSyncWorker0;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        return this.worker.doWork(this);
    }
}
