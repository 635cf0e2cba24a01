/*
 * Holds the state of CloudSyncWorker.processItem across suspensions: a SyncQueueItem, an
 * Exception, the last resume value and the label, for one worker. Resuming stores the value and
 * re-enters processItem with this object and null as its first argument.
 */
package paradise.sync;

import com.garrorel.crossstitch.sync.data.SyncQueueItem;
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker;

import paradise.uf.ContinuationImpl;

public final class QueueItemContinuation extends ContinuationImpl {
    public SyncQueueItem item;
    public Exception exception;
    public Object result;
    public int label;
    public final CloudSyncWorker worker;

    public QueueItemContinuation(CloudSyncWorker cloudSyncWorker0, ContinuationImpl continuation0) {
        super(continuation0);
        this.worker = cloudSyncWorker0;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        // sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        return this.worker.processItem(null, this);
    }
}
