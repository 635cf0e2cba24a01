/*
 * Runs a job now if the device has a connected network, otherwise defers it for another attempt.
 * run first schedules a SortChangeListener on the frame host, then checks connectivity. When
 * connected, it calls the context's schedule with the same attempt. When not, it schedules a
 * kind-0 SequenceTask whose compute has the client schedule the upload with attempt plus one.
 */
package paradise.dispatch3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import paradise.appset.AppSetIdClient;
import paradise.records.JobRecord;
import paradise.store.EventStore;
import paradise.store.FrameScheduler;
import paradise.sync.FrameHost;
import paradise.sync.FrameUnavailableException;
import paradise.upload.ThrowableContext;

public final class NetworkGatedRunnable implements Runnable {
    public final ThrowableContext context;
    public final JobRecord job;
    public final int attempt;
    public final Runnable callback;

    public NetworkGatedRunnable(ThrowableContext throwableContext, JobRecord jobRecord, int attempt, Runnable runnable) {
        this.context = throwableContext;
        this.job = jobRecord;
        this.attempt = attempt;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        JobRecord jobRecord = this.job;
        int attempt = this.attempt;
        Runnable runnable = this.callback;
        ThrowableContext throwableContext = this.context;
        FrameHost frameHost = (FrameHost) throwableContext.frameHost;
        try {
            EventStore eventStore = (EventStore) throwableContext.store;
            ((FrameScheduler) frameHost).schedule(new SortChangeListener(eventStore, 1));
            Context context = (Context) throwableContext.context;
            // getActiveNetworkInfo returns null when no network is active, hence the null check
            // before isConnected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                throwableContext.schedule(jobRecord, attempt);
                return;
            }
            ((FrameScheduler) frameHost).schedule(new SequenceTask(attempt, 0, throwableContext, jobRecord));
        } catch (FrameUnavailableException unused) {
            // When the frame host throws FrameUnavailableException, the upload is rescheduled
            // directly instead, so attempt 2 becomes 3.
            AppSetIdClient appSetIdClient = (AppSetIdClient) throwableContext.client;
            appSetIdClient.scheduleUpload(jobRecord, attempt + 1, false);
        } finally {
            // The finally runs the callback whether the job was scheduled, deferred or hit the
            // exception.
            runnable.run();
        }
    }
}
