/*
 * Queues per-file background jobs in a shared CacheLock. Each job gets an id derived from the file
 * path and replaces any waiting job with the same id. The queue starts a job at once when it is
 * not paused and fewer than four jobs are active.
 */
package paradise.files;

import java.io.File;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import paradise.dg.Intrinsics;
import paradise.taskqueue.CacheLock;

public final class FileTaskScheduler {
    public static final CacheLock taskQueue = new CacheLock(10);

    public static void schedule(File file, int i, boolean z, paradise.cg.p block) {
        // l builds the id from the path together with "_progress" when z is true, or an empty
        // suffix otherwise.
        String taskId = paradise.qi.a.l(file.getPath(), z ? "_progress" : "");
        FileTaskJob job = new FileTaskJob(file, i, z, block, null);
        CacheLock cacheLock = taskQueue;
        cacheLock.getClass();
        Intrinsics.g(taskId, "taskId");
        // Holding the queue's monitor makes the remove, the push and the start check a single step
        // with respect to other callers of schedule.
        synchronized (cacheLock) {
            // drop any queued task with the same id before queueing the new one
            paradise.pf.r.g0((Stack) cacheLock.tasks, new TaskIdFilter(taskId, 0));
            ((Stack) cacheLock.tasks).push(new QueuedTask(taskId, job));
            if (!((AtomicBoolean) cacheLock.paused).get() && ((AtomicInteger) cacheLock.activeCount).get() < 4) {
                cacheLock.startNext();
            }
        }
    }
}
