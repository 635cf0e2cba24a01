/*
 * A deferred step whose action depends on the interface method used. compute has the context's
 * client schedule the upload for the job with index plus one and false, the path
 * NetworkGatedRunnable takes when offline. invoke passes index, the two stored objects and its
 * argument to nh0.a for kind 1, or to rw1.a for every other kind.
 */
package paradise.dispatch3;

import paradise.appset.AppSetIdClient;
import paradise.records.JobRecord;
import paradise.sync.Computable;
import paradise.upload.ThrowableContext;

import yads.d03;
import yads.d24;
import yads.e24;
import yads.e73;
import yads.ge;
import yads.ie;
import yads.nh0;
import yads.rw1;

public final class SequenceTask implements Computable, d03 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    public SequenceTask(int index, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Fixes kind at 2, so invoke always takes the rw1.a branch.
     */
    public SequenceTask(e24 first, e24 second, int index) {
        this.kind = 2;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object compute() {
        ThrowableContext throwableContext = (ThrowableContext) this.first;
        JobRecord jobRecord = (JobRecord) this.second;
        ((AppSetIdClient) throwableContext.client).scheduleUpload(jobRecord, this.index + 1, false);
        return null;
    }

    @Override
    public void invoke(Object propertyKey) {
        switch (this.kind) {
            case 1: {
                nh0.a((ge) this.first, (e73) this.second, this.index, (ie) propertyKey);
                return;
            }
            default: {
                e24 firstValue = (e24) this.first;
                e24 secondValue = (e24) this.second;
                d24 result = (d24) propertyKey;
                rw1.a(this.index, firstValue, secondValue, result);
                return;
            }
        }
    }
}
