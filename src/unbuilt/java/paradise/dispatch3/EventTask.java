/*
 * Carries two objects and a long whose meaning depends on which interface method is invoked. That
 * lets one class serve as a database function that bumps dropped-event counts, a computation that
 * moves a job's next call time, a continuation that hands a finished Task to a transport client, a
 * registry listener that logs an event, and a forwarder to nh0.a. Each method casts first and
 * second to its own types, so the constructor arguments must suit the method the instance is used
 * through.
 */
package paradise.dispatch3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import paradise.analytics.EventLogger;
import paradise.billing.ArraysUtils;
import paradise.events.EventPayload;
import paradise.ha.Registry;
import paradise.ha.ValueListener;
import paradise.logging.DropReason;
import paradise.records.JobRecord;
import paradise.store.EventStore;
import paradise.store.FrameScheduler;
import paradise.store.Function;
import paradise.store.NextCallUpdate;
import paradise.sync.Computable;
import paradise.tasks.TaskContinuation;
import paradise.time.Clock;
import paradise.transport.TransportClient;
import paradise.upload.ThrowableContext;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;

public final class EventTask implements Computable, Function, ValueListener, d03, TaskContinuation {
    public final Object first;
    public final long count;
    public final Object second;

    /**
     * The two constructors differ only in argument order and fill the same three fields.
     */
    public EventTask(Object first, long count, Object second) {
        this.first = first;
        this.count = count;
        this.second = second;
    }

    public EventTask(Object first, Object second, long count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }

    // Adds to the dropped-event count for a log source and reason, inserting the row on first use.
    @Override
    public Object apply(Object objectContainer) {
        String[] args = new String[2];
        String logSource = (String) this.first;
        args[0] = logSource;
        DropReason dropReason = (DropReason) this.second;
        SQLiteDatabase database = (SQLiteDatabase) objectContainer;
        int reason = dropReason.code;
        args[1] = Integer.toString(reason);
        // The row is keyed by log source and reason; a count above zero means it already exists
        // and only needs incrementing.
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        long count = this.count;
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", Integer.valueOf(reason));
            values.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, values);
            return null;
        }
        // The stored count grows by count, so a first call with 5 inserts 5 and a later call with
        // 3 makes it 8. Source and reason are bound as arguments, while the increment comes from
        // ArraysUtils.join with the two SQL fragments.
        database.execSQL(ArraysUtils.join("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ",
                " WHERE log_source = ? AND reason = ?", count), new String[]{logSource, Integer.toString(reason)});
        return null;
    }

    @Override
    public Object compute() {
        ThrowableContext throwableContext = (ThrowableContext) this.first;
        JobRecord jobRecord = (JobRecord) this.second;
        EventStore eventStore = (EventStore) throwableContext.store;
        // The next call time is the clock's current reading plus count, for example now 1000 and
        // count 500 gives 1500. It is written for the job through a NextCallUpdate run on the
        // store.
        long nextCallTime = ((Clock) throwableContext.clock).now() + this.count;
        FrameScheduler scheduler = (FrameScheduler) eventStore;
        scheduler.runTask(new NextCallUpdate(nextCallTime, jobRecord));
        return null;
    }

    @Override
    public Object onTaskComplete(Task task) {
        TransportClient transportClient = (TransportClient) this.first;
        HashMap headers = (HashMap) this.second;
        return transportClient.handleTask(task, this.count, headers);
    }

    @Override
    public void onValue(Registry provider1) {
        String name = (String) this.first;
        EventPayload eventPayload = (EventPayload) this.second;
        ((EventLogger) provider1.get()).logEvent(name, this.count, eventPayload);
    }

    @Override
    public void invoke(Object propertyKey) {
        ge target = (ge) this.first;
        long count = this.count;
        ie value = (ie) propertyKey;
        nh0.a(target, this.second, count, value);
    }
}
