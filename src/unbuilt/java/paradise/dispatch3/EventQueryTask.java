/*
 * Runs one of two store queries for a job, chosen by kind when compute is called. Kind 0 answers
 * whether any event row exists for the job's context. Any other kind hands an ActionAdapter built
 * with code 11 to the store's runTask and returns the result as an Iterable. Both paths cast the
 * context's store to FrameScheduler.
 */
package paradise.dispatch3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import paradise.ads.ActionAdapter;
import paradise.records.JobRecord;
import paradise.store.EventStore;
import paradise.store.FrameScheduler;
import paradise.sync.Computable;
import paradise.upload.ThrowableContext;

public final class EventQueryTask implements Computable {
    public final int kind;
    public final ThrowableContext context;
    public final JobRecord job;

    public EventQueryTask(ThrowableContext throwableContext, JobRecord jobRecord, int kind) {
        this.kind = kind;
        this.context = throwableContext;
        this.job = jobRecord;
    }

    @Override
    public final Object compute() {
        switch (this.kind) {
            case 0: {
                JobRecord jobRecord = this.job;
                FrameScheduler scheduler = (FrameScheduler) (EventStore) this.context.store;
                SQLiteDatabase sQLiteDatabase = scheduler.openDatabase();
                // The context-id lookup and the existence check share one transaction.
                // endTransaction in the finally commits only if setTransactionSuccessful was
                // reached, so an exception rolls the work back.
                sQLiteDatabase.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = FrameScheduler.findContextId(sQLiteDatabase, jobRecord);
                    // A job with no context id has no events, so the query is skipped and the
                    // answer is false.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        Cursor rawQuery = scheduler.openDatabase()
                                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                new String[]{contextId.toString()});
                        try {
                            // moveToNext is true exactly when the LIMIT 1 query returned a row.
                            hasEvents = rawQuery.moveToNext();
                        } finally {
                            rawQuery.close();
                        }
                    }
                    sQLiteDatabase.setTransactionSuccessful();
                } finally {
                    sQLiteDatabase.endTransaction();
                }
                return hasEvents;
            }
            default: {
                FrameScheduler scheduler = (FrameScheduler) (EventStore) this.context.store;
                return (Iterable) scheduler.runTask(new ActionAdapter(scheduler, this.job, 11));
            }
        }
    }
}
