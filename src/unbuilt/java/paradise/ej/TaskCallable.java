/*
 * Runs one of four jobs chosen by kind, casting first and second to the types that job needs.
 * Kinds 0 and 1 hand the pair to Memoizer.b and Memoizer.a. Kind 2 applies a worker result to the
 * stored state of one work item, possibly enqueuing items that workSpecLookup returns for it, and
 * returns Boolean true exactly when the item is retried or put back in the enqueued state. Any
 * other kind writes a text payload to a file and returns null. A pair of the wrong types fails
 * with ClassCastException at the cast.
 */
package paradise.ej;

import androidx.work.impl.model.WorkSpec;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;

import paradise.a3.ColorSpaceException;
import paradise.files.WorkDbQuery;
import paradise.dg.Intrinsics;
import paradise.h.ColorUtil;
import paradise.support2.FailureResult;
import paradise.support2.Logger;
import paradise.support2.RetryResult;
import paradise.support2.SuccessResult;
import paradise.support2.WorkData;
import paradise.support2.WorkState;
import paradise.n3.BackoffResult;
import paradise.n3.CompletedResult;
import paradise.n3.ErrorResult;
import paradise.n3.LogTags;
import paradise.n3.WorkContext;
import paradise.n3.WorkerResult;
import paradise.transport.FileContent;
import paradise.transport.FileStore;
import paradise.transport.FileWriteTask;
import paradise.u3.DatabaseAction;
import paradise.u3.WorkDb;
import paradise.u3.WorkSpecLookup;
import paradise.u3.WorkStatusDao;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return Memoizer.b((Computable) this.first, this.second);
            case 1:
                return Memoizer.a((Function) this.first, this.second);
            case 2:
                boolean z;
                // Kept in a local because both the unblocking loop and the backoff reschedule set
                // this state.
                WorkState workState = WorkState.ENQUEUED;
                WorkerResult workerResult = (WorkerResult) this.first;
                WorkContext workContext = (WorkContext) this.second;
                String str = workContext.workerClassName;
                String workId = workContext.workId;
                WorkStatusDao workStatusDao = workContext.workStatusDao;
                WorkSpec workSpec = workContext.workSpec;
                if (workerResult instanceof CompletedResult) {
                    Logger logger;
                    String concat;
                    String concat3;
                    FailureResult failureResult = ((CompletedResult) workerResult).result;
                    // The state is read before the transaction below runs, so the branches act on
                    // that earlier value.
                    WorkState state = workStatusDao.getState(workId);
                    WorkDb workDb = workContext.workDb.getWorkDb();
                    // The result is unused; the call only throws NullPointerException if workDb is
                    // null, before any query runs.
                    workDb.getClass();
                    WorkDbQuery workDbQuery = new WorkDbQuery(workId, 12);
                    ColorUtil.runInTransaction(workDb.database, false, true, workDbQuery);
                    // No stored state means the result is dropped: false, with nothing written.
                    if (state == null) {
                        z = false;
                    } else if (state == WorkState.RUNNING) {
                        if (failureResult instanceof SuccessResult) {
                            logger = Logger.get();
                            concat = "Worker result SUCCESS for " + str;
                            logger.info(LogTags.TAG, concat);
                            // When workSpec.b() is true, success and failure both end in
                            // workContext.complete() instead of a final state being written here.
                            if (workSpec.b()) {
                                workContext.complete();
                            } else {
                                workStatusDao.setState(WorkState.SUCCEEDED, workId);
                                WorkData workData = ((SuccessResult) failureResult).outputData;
                                // Throws when the output data is null, by which point SUCCEEDED
                                // has already been written but the data transaction has not run.
                                Intrinsics.checkNotNullExpressionValue(workData, "getOutputData(...)");
                                ColorUtil.runInTransaction(workStatusDao.database, false, true, new DatabaseAction(workData, workId, 6));
                                workContext.clock.getClass();
                                // One timestamp is taken for the loop, so every item enqueued in
                                // this pass gets the same last-enqueue time.
                                long currentTimeMillis = System.currentTimeMillis();
                                WorkSpecLookup workSpecLookup = workContext.workSpecLookup;
                                for (String id : (List<String>) workSpecLookup.listByName(workId)) {
                                    // An item is moved only if it is BLOCKED and the query run for
                                    // it returns true; items in any other state are left alone.
                                    if (workStatusDao.getState(id) == WorkState.BLOCKED && ((Boolean) ColorUtil.runInTransaction(workSpecLookup.db, true, false, new WorkDbQuery(id, 8))).booleanValue()) {
                                        Logger.get().info(LogTags.TAG, "Setting status to enqueued for ".concat(id));
                                        workStatusDao.setState(workState, id);
                                        workStatusDao.setLastEnqueueTime(currentTimeMillis, id);
                                    }
                                }
                            }
                            z = false;
                        } else if (failureResult instanceof RetryResult) {
                            Logger.get().info(LogTags.TAG, "Worker result RETRY for " + str);
                            workContext.retry(-256);
                            z = true;
                        } else {
                            logger = Logger.get();
                            concat3 = "Worker result FAILURE for " + str;
                            logger.info(LogTags.TAG, concat3);
                            if (workSpec.b()) {
                                workContext.complete();
                            } else {
                                workContext.fail(failureResult);
                            }
                            z = false;
                        }
                    } else if (state.isFinished()) {
                        z = false;
                    } else {
                        workContext.retry(-512);
                        z = true;
                    }
                    // This branch returns here; the error and backoff branches fall through to the
                    // shared return at the end of case 2.
                    return Boolean.valueOf(z);
                } else if (workerResult instanceof ErrorResult) {
                    FailureResult failureResult2 = ((ErrorResult) workerResult).result;
                    Logger.get().info(LogTags.TAG, "Worker result FAILURE for " + str);
                    if (workSpec.b()) {
                        workContext.complete();
                    } else {
                        workContext.fail(failureResult2);
                    }
                    z = false;
                } else if (workerResult instanceof BackoffResult) {
                    // The delay goes to retry when the spec is marked interrupted, or is stored
                    // with setDelay when the item is put back to ENQUEUED.
                    int i = ((BackoffResult) workerResult).delay;
                    if (Intrinsics.areEqual(workSpec.y, Boolean.TRUE)) {
                        Logger.get().warning(LogTags.TAG, "Worker " + workSpec.c + " was interrupted. Backing off.");
                        workContext.retry(i);
                        z = true;
                    } else {
                        WorkState state2 = workStatusDao.getState(workId);
                        // A missing or finished item is left untouched and yields false; otherwise
                        // it is re-enqueued with the delay and a next schedule time of -1 and
                        // yields true.
                        if (state2 == null || state2.isFinished()) {
                            Logger.get().warning(LogTags.TAG, "Status for " + workId + " is " + state2 + " ; not doing any work");
                            z = false;
                        } else {
                            Logger.get().warning(LogTags.TAG, "Status for " + workId + " is " + state2 + "; not doing any work and rescheduling for later execution");
                            workStatusDao.setState(workState, workId);
                            workStatusDao.setDelay(i, workId);
                            workStatusDao.setNextScheduleTime(-1L, workId);
                            z = true;
                        }
                    }
                } else {
                    // Any other WorkerResult subtype is rejected with an exception rather than a
                    // Boolean.
                    throw new ColorSpaceException((byte) 0, 7);
                }
                return Boolean.valueOf(z);
            default:
                // Reached for every kind other than 0, 1 and 2, including negative values.
                FileWriteTask fileWriteTask = (FileWriteTask) this.first;
                FileContent fileContent = (FileContent) this.second;
                FileStore fileStore = fileWriteTask.store;
                // Locking on the store keeps two tasks writing the same store from interleaving
                // their open, write and close steps.
                synchronized (fileStore) {
                    FileOutputStream fileOutputStream = fileStore.context.openFileOutput(fileStore.fileName, 0);
                    try {
                        // The data is turned into text with toString and encoded as UTF-8; a
                        // failed write still closes the stream in finally, and the IOException
                        // leaves call.
                        fileOutputStream.write(fileContent.data.toString().getBytes("UTF-8"));
                    } finally {
                        fileOutputStream.close();
                    }
                }
                return null;
        }
    }
}
