/*
 * A single Runnable carries many unrelated deferred actions: the integer kind picks a switch
 * branch, and the one target object is cast to whatever type that branch needs. The task keeps no
 * other state, so each run reads and changes only the target's own fields. Branches cover ad-load
 * failure notices, UI work such as drag auto-scroll, animating a value to zero, rebuilding a menu
 * and settling a pager, measurement upload setup and backgrounding, a task-queue drain loop, and
 * billing callbacks. Branches 25 and 5 can post this same instance again, so one task object may
 * run many times.
 */
package paradise.billing;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import paradise.config.a4;
import paradise.config.b1;
import paradise.config.d1;
import paradise.config.d2;
import paradise.config.g1;
import paradise.config.i3;
import paradise.config.k1;
import paradise.config.l3;
import paradise.config.l4;
import paradise.config.m3;
import paradise.config.m4;
import paradise.config.n1;
import paradise.config.n3;
import paradise.config.p3;
import paradise.config.r2;
import paradise.config.s3;
import paradise.config.s4;
import paradise.config.t3;
import paradise.config.u3;
import paradise.config.u4;
import paradise.config.v3;
import paradise.config.z0;
import paradise.ads2.o2;
import paradise.ads2.q2;
import paradise.ads4.jt;

import yads.zg4;

/**
 * Runs one of several actions on {@link #target}, chosen by {@link #kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Its runtime type must match the branch chosen by kind, because run casts it without
     * checking. A mismatch throws ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the switch branch in run. Any value without its own case, including negatives and
     * values above 28, falls to the default branch.
     */
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 10, whose branch reads the uploader from source.d. The flag is not stored.
     */
    public DispatchTask(v0 source, boolean flag) {
        this.kind = 10;
        this.target = source;
    }

    /**
     * Always uses kind 14, the uploader setup branch. The options argument is not stored.
     */
    public DispatchTask(l4 uploader, m4 options) {
        this.kind = 14;
        this.target = uploader;
    }

    /**
     * Stores the listener, not the owner, as the target and uses kind 20.
     */
    public DispatchTask(paradise.l6.k owner, x listener) {
        this.kind = 20;
        this.target = listener;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        // When a drag scroll has no recorded start time, branch 25 uses this zero as the elapsed
        // time.
        long elapsedDefault = 0L;
        // Declared at method scope so branch 25 starts each run with no vertical scroll and only
        // sets a value when the item overflows.
        int scrollY = 0;
        switch (currentKind) {
            // Catches every kind without its own case, treating the target as q2. Code 1 is passed
            // to the listener's x as the failure value.
            default: {
                paradise.o5.x adListener = ((q2) this.target).b;
                if (adListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.x(1);
                    } catch (RemoteException exception) {
                        paradise.t5.k.g("Could not notify onAdFailedToLoad event.", exception);
                    }
                }
                return;
            }
            // Does the same failure notice as the default branch, but reaches the listener one
            // level deeper through the o2 target.
            case 28: {
                paradise.o5.x adListener = ((o2) this.target).b.b;
                if (adListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.x(1);
                    } catch (RemoteException exception) {
                        paradise.t5.k.g("Could not notify onAdFailedToLoad event.", exception);
                    }
                }
                return;
            }
            case 27: {
                paradise.m7.l holder = (paradise.m7.l) this.target;
                // Holds the lock on holder.d, so the callback cannot be swapped between the null
                // check and the call to i.
                synchronized (holder.d) {
                    paradise.m7.b callback = (paradise.m7.b) holder.e;
                    if (callback != null) {
                        callback.i();
                    }
                }
                return;
            }
            case 26: {
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            }
            // Auto-scrolls the list while an item is dragged near or past its edges. It runs only
            // while a holder is selected (helper.g), and reposts itself each frame until no scroll
            // is needed.
            case 25: {
                paradise.m2.f0 helper = (paradise.m2.f0) this.target;
                if (helper.g != null) {
                    long now = System.currentTimeMillis();
                    long scrollStart = helper.E;
                    // Long.MIN_VALUE in helper.E means no scroll is in progress. Otherwise elapsed
                    // is the number of milliseconds since scrolling began, and callback.f uses it
                    // to adjust the speed.
                    long elapsed = scrollStart != Long.MIN_VALUE ? now - scrollStart : elapsedDefault;
                    RecyclerView.LayoutManager layoutManager = helper.u.getLayoutManager();
                    // Created lazily once and reused, to receive the item's decoration insets.
                    if (helper.D == null) {
                        helper.D = new Rect();
                    }
                    layoutManager.calculateItemDecorationsForChild(helper.g.itemView, helper.D);
                    int scrollX;
                    if (layoutManager.canScrollHorizontally()) {
                        // Current left edge of the dragged view: its start position n plus the
                        // drag offset l. For example, n=10 and l=-30 give -20.
                        int left = (int) (helper.n + helper.l);
                        scrollX = left - helper.D.left - helper.u.getPaddingLeft();
                        float offsetX = helper.l;
                        // Keeps a negative overflow only when dragging left (l<0) past the left
                        // padding. For example, left=-20 with zero insets and padding gives -20,
                        // which is kept. Dragging left without overflow, or no horizontal drag,
                        // resets it to 0.
                        if (!(offsetX < 0.0F) || scrollX >= 0) {
                            if (!(offsetX > 0.0F)) {
                                scrollX = 0;
                            } else {
                                // When dragging right, the overflow is how far the view's right
                                // edge plus its decoration passes the inner right edge. For
                                // example, width 100 at left 950 in a 1000-wide list gives 50. A
                                // value of 0 or less means no scroll.
                                scrollX = helper.g.itemView.getWidth() + left + helper.D.right
                                        - (helper.u.getWidth() - helper.u.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    if (layoutManager.canScrollVertically()) {
                        int top = (int) (helper.o + helper.m);
                        int topOverflow = top - helper.D.top - helper.u.getPaddingTop();
                        float offsetY = helper.m;
                        // Mirrors the horizontal logic. Upward drags keep a negative top overflow,
                        // downward drags keep a positive bottom overflow, and anything else leaves
                        // scrollY at 0.
                        if (offsetY < 0.0F && topOverflow < 0) {
                            scrollY = topOverflow;
                        } else if (offsetY > 0.0F) {
                            int bottomOverflow = helper.g.itemView.getHeight() + top + helper.D.bottom
                                    - (helper.u.getHeight() - helper.u.getPaddingBottom());
                            if (bottomOverflow > 0) {
                                scrollY = bottomOverflow;
                            }
                        }
                    }
                    if (scrollX != 0) {
                        paradise.m2.e0 callback = helper.q;
                        RecyclerView recyclerView = helper.u;
                        int width = helper.g.itemView.getWidth();
                        helper.u.getWidth();
                        // Replaces the raw overflow with the callback's scroll amount for this
                        // frame, based on the view size, the overflow and the time spent
                        // scrolling.
                        scrollX = callback.f(recyclerView, width, scrollX, elapsed);
                    }
                    if (scrollY != 0) {
                        paradise.m2.e0 callback = helper.q;
                        RecyclerView recyclerView = helper.u;
                        int height = helper.g.itemView.getHeight();
                        helper.u.getHeight();
                        scrollY = callback.f(recyclerView, height, scrollY, elapsed);
                    }
                    // If neither axis scrolls, clears the start time so the next scroll measures
                    // elapsed time from zero again.
                    if (scrollX == 0 && scrollY == 0) {
                        helper.E = Long.MIN_VALUE;
                    } else {
                        // Records the start time only on the first scrolling frame, so elapsed
                        // time keeps growing across reposts.
                        if (helper.E == Long.MIN_VALUE) {
                            helper.E = now;
                        }
                        helper.u.scrollBy(scrollX, scrollY);
                        RecyclerView.ViewHolder selected = helper.g;
                        if (selected != null) {
                            // After the list moves, helper.n is called with the selected holder,
                            // since its position relative to the list has changed.
                            helper.n(selected);
                        }
                        // Removes any pending post of helper.v, then posts this task to run on the
                        // next animation frame. This keeps the loop going until both amounts reach
                        // zero.
                        helper.u.removeCallbacks(helper.v);
                        View view = helper.u;
                        WeakHashMap viewMap = paradise.p0.t0.a;
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            // Animates the scroller's value back to 0. State 1 cancels the running animator first,
            // state 2 starts the animation without cancelling, and any other state does nothing.
            case 24: {
                paradise.m2.x scroller = (paradise.m2.x) this.target;
                ValueAnimator valueAnimator = scroller.D;
                int state = scroller.E;
                if (state != 1) {
                    if (state != 2) return;
                } else {
                    valueAnimator.cancel();
                }
                // State 3 marks the return animation, so a repeat run while it plays falls into
                // the "other state" return above.
                scroller.E = 3;
                // Starts from the current animated value, so the value does not jump. It then runs
                // to 0 over 500 ms.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            case 23: {
                ((paradise.m1.s0) this.target).A(true);
                return;
            }
            case 22: {
                paradise.m1.z fragment = (paradise.m1.z) this.target;
                // Calls e only when M is set. Otherwise nothing happens.
                if (fragment.M != null) {
                    fragment.e();
                }
                return;
            }
            case 21: {
                paradise.m1.r dialogFragment = (paradise.m1.r) this.target;
                // Passes the n0 object to f0's onDismiss.
                dialogFragment.f0.onDismiss(dialogFragment.n0);
                return;
            }
            case 20: {
                throw null;
            }
            // Sends a new j6.b with code 4 and null extras to the target's i.
            case 19: {
                ((paradise.l6.x) this.target).i.i(new paradise.j6.b(4, null, null));
                return;
            }
            case 18: {
                paradise.k6.c client =
                        ((paradise.l6.n) ((paradise.l3.i) this.target).b_2).c;
                // The disconnect message includes the client's runtime class name.
                client.b(client.getClass().getName() + " disconnecting because it was signed out.");
                return;
            }
            case 17: {
                ((paradise.l6.n) this.target).f();
                return;
            }
            // Registers a trigger only when utils.W() returns 1. Otherwise it logs that the app is
            // not eligible.
            case 16: {
                n1 measurement = (n1) this.target;
                s4 utils = measurement.j_2;
                r2 proxy = measurement.n;
                n1.j(utils);
                utils.y();
                if (utils.W() == 1L) {
                    n1.k(proxy);
                    proxy.y();
                    // Calls c on any pending proxy work before a new thread starts a d2 worker in
                    // mode 3.
                    paradise.j7.n pending = proxy.n;
                    if (pending != null) {
                        pending.c();
                    }
                    n1.k(proxy);
                    d2 worker = new d2(proxy, 3);
                    new Thread(worker).start();
                    return;
                }
                paradise.j7.s0 logger = measurement.g;
                n1.l(logger);
                logger.k.f("registerTrigger called but app not eligible");
                return;
            }
            case 15: {
                n1 measurement = (n1) ((paradise.h.s) this.target).b_2;
                n1.i(measurement.v);
                // Passes the configured default from d0.D to v.C. The null argument asks for the
                // default value.
                measurement.v.C((Long) paradise.j7.d0.D.a(null));
                return;
            }
            // Builds the upload controller's components in a fixed order. Each one is stored only
            // after its A call. The counts s and t are then compared to detect missing components
            // before the n flag marks the controller ready.
            case 14: {
                l4 uploader = (l4) this.target;
                uploader.d().y();
                uploader.l = new d1(uploader);
                paradise.j7.m store = new paradise.j7.m(uploader);
                store.A();
                uploader.d_2 = store;
                g1 configSource = uploader.b_2;
                paradise.j7.g settings = uploader.e0();
                paradise.m6.y.h(configSource);
                settings.f = configSource;
                p3 persistedState = new p3(uploader);
                persistedState.A();
                uploader.j = persistedState;
                paradise.j7.c initComponent = new paradise.j7.c(uploader);
                initComponent.A();
                uploader.g = initComponent;
                paradise.j7.w0 workerComponent = new paradise.j7.w0(uploader, 1);
                workerComponent.A();
                uploader.i = workerComponent;
                a4 batchComponent = new a4(uploader);
                batchComponent.A();
                uploader.f = batchComponent;
                uploader.e = new v0(uploader);
                // The counts differ when not every component finished setup. Both values are
                // logged, but setup still continues.
                if (uploader.s != uploader.t) {
                    uploader.b().h.h(uploader.s, "Not all upload components initialized", uploader.t);
                }
                uploader.n.set(true);
                uploader.b().p.f("UploadController is now fully initialized");
                uploader.d().y();
                paradise.j7.m firstStore = uploader.d_2;
                l4.T(firstStore);
                firstStore.I();
                paradise.j7.m secondStore = uploader.d_2;
                l4.T(secondStore);
                secondStore.y();
                secondStore.z();
                if (secondStore.n0()) {
                    paradise.j7.c0 staleTriggerAge = paradise.j7.d0.u0;
                    // An age of 0 turns the cleanup off.
                    if (((Long) staleTriggerAge.a(null)).longValue() != 0L) {
                        SQLiteDatabase sQLiteDatabase = secondStore.t0();
                        n1 measurement = (n1) secondStore.c_2;
                        // Deletes rows whose timestamp is more than the age away from now, in
                        // either direction. For example, with an age of 3,600,000 and now at
                        // 10,000,000, a row at 6,000,000 differs by 4,000,000 and is deleted, and
                        // so is a row at 14,000,000.
                        int deleted = sQLiteDatabase.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleTriggerAge.a(null))});
                        if (deleted > 0) {
                            paradise.j7.s0 logger = measurement.g;
                            n1.l(logger);
                            logger.p.g(deleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A stored value of 0 means no first-run time has been recorded yet, so the
                // current time is saved once.
                if (uploader.j.j.a() == 0L) {
                    z0 firstRunTime = uploader.j.j;
                    uploader.c();
                    firstRunTime.b(System.currentTimeMillis());
                }
                uploader.N();
                return;
            }
            // Handles the app moving to the background. It records the state, closes the
            // engagement period, may send a record through the service connection, and may
            // schedule a batch upload.
            case 13: {
                s3 event = (s3) this.target;
                v3 lifecycle = (v3) event.d.d_2;
                lifecycle.y();
                n1 measurement = (n1) lifecycle.c_2;
                paradise.j7.s0 logger = measurement.g;
                Context context = measurement.b_2;
                n1.l(logger);
                logger.o.f("Application going to the background");
                b1 prefs = measurement.f_2;
                n1.j(prefs);
                prefs.u.b(true);
                lifecycle.y();
                // The background flag is set while the y call on the same object is in effect.
                lifecycle.f = true;
                paradise.j7.g settings = measurement.e_2;
                // When O is false, the engagement tracker is closed at the event time c, not at
                // the logged timestamp b.
                if (!settings.O()) {
                    long eventTime = event.c;
                    u3 engagement = lifecycle.h;
                    engagement.c(eventTime, false, false);
                    ((t3) engagement.d).c();
                }
                long timestamp = event.b;
                n1.l(logger);
                logger.n.g(timestamp, "Application backgrounded at: timestamp_millis");
                r2 proxy = measurement.n;
                n1.k(proxy);
                proxy.y();
                n1 proxyOwner = (n1) proxy.c_2;
                proxy.z();
                n3 service = proxyOwner.o();
                service.y();
                service.z();
                // The record is skipped only when service.F() is true and utils.m0() is below
                // 242600. In every other case it is sent.
                sendRecord: {
                    if (service.F()) {
                        s4 utils = ((n1) service.c_2).j_2;
                        n1.j(utils);
                        if (utils.m0() < 242600) {
                            break sendRecord;
                        }
                    }
                    n3 connection = proxyOwner.o();
                    connection.y();
                    connection.z();
                    u4 record = connection.P(true);
                    connection.M(new i3(connection, record, 0));
                }
                if (settings.J(null, paradise.j7.d0.N0)) {
                    s4 utils = measurement.j_2;
                    n1.j(utils);
                    long latency;
                    // Uses a fixed 1000 ms latency when g0 accepts the package and settings.e.
                    // Otherwise it uses the per-package value d0.E from settings.
                    if (utils.g0(context.getPackageName(), settings.e)) {
                        latency = 1000L;
                    } else {
                        latency = settings.G(context.getPackageName(), paradise.j7.d0.E);
                    }
                    n1.l(logger);
                    logger.p.g(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    n1.i(measurement.v);
                    measurement.v.C(latency);
                }
                return;
            }
            case 12: {
                n3 service = ((m3) ((paradise.z8.j0) this.target).d_2).d;
                k1 scheduler = ((n1) service.c_2).h;
                n1.l(scheduler);
                // Does not call the service directly. It posts an l3 task through the scheduler's
                // H.
                scheduler.H(new l3(service, 0));
                return;
            }
            case 11: {
                n3 service = ((m3) this.target).d;
                Context context = ((n1) service.c_2).b_2;
                // Builds the component name from the app's own package and passes it to the
                // service's J.
                service.J(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 10: {
                // Kind 10 comes from the v0 constructor. The uploader is read from the v0's d
                // field when the task runs.
                l4 uploader =
                        (l4) ((v0) this.target).d;
                uploader.N();
                return;
            }
            case 9: {
                paradise.j7.m store = (paradise.j7.m) this.target;
                try {
                    SQLiteDatabase database = store.t0();
                    ContentValues values = new ContentValues();
                    values.put("elapsed_time", Long.valueOf(0L));
                    // A null where clause updates every row, resetting elapsed_time to 0 across
                    // raw_events.
                    database.update("raw_events", values, null, null);
                }
                catch (SQLiteException sQLiteException) {
                    paradise.j7.s0 logger = ((n1) store.c_2).g;
                    n1.l(logger);
                    logger.h.g(sQLiteException, "Failed to remove elapsed times from raw events table");
                }
                return;
            }
            case 8: {
                paradise.ae.d owner =
                        (paradise.ae.d) this.target;
                // Clears z before h runs, so h sees the flag already reset.
                owner.z = false;
                owner.h();
                return;
            }
            case 7: {
                paradise.h.a0 actionBar = (paradise.h.a0) this.target;
                Window.Callback callback = actionBar.c;
                Menu menu = actionBar.g0();
                // Only a paradise.m.m menu gets the w and v calls around the rebuild. Any other
                // Menu is rebuilt without them.
                paradise.m.m menuBuilder = menu instanceof paradise.m.m ? (paradise.m.m) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.w();
                }
                try {
                    menu.clear();
                    // The menu is kept only if the callback both creates and prepares it. Because
                    // && stops early, prepare is skipped when create returns false, and the menu
                    // is left empty.
                    if (!(callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu))) {
                        menu.clear();
                    }
                    return;
                }
                finally {
                    // Runs in finally, so v follows w even if a callback throws.
                    if (menuBuilder != null) {
                        menuBuilder.v();
                    }
                }
            }
            case 6: {
                paradise.g3.m pager = (zg4) this.target;
                // Scroll state 0 is set before populate, so the pager lays out its pages as idle.
                pager.setScrollState(0);
                pager.populate();
                return;
            }
            // Drains the runner's queue on the current thread, running tasks one at a time until c
            // returns null.
            case 5: {
                while (true) {
                    paradise.di.d runner = (paradise.di.d) this.target;
                    paradise.di.a task;
                    // Only the next-task lookup holds the runner lock, so the task itself runs
                    // without it.
                    synchronized (runner) {
                        task = runner.c();
                    }
                    if (task == null) {
                        return;
                    }
                    paradise.di.c queue = task.c;
                    paradise.dg.k.d(queue);
                    paradise.di.d taskRunner = (paradise.di.d) this.target;
                    boolean loggable = paradise.di.d.i.isLoggable(Level.FINE);
                    long startNanos;
                    // Timing is measured only when FINE logging is on. A startNanos of -1 is never
                    // read in the other case.
                    if (loggable) {
                        startNanos = System.nanoTime();
                        paradise.m3.g0.b(task, queue, "starting");
                    } else {
                        startNanos = -1L;
                    }
                    try {
                        paradise.di.d.a(taskRunner, task);
                    }
                    catch (Throwable failure) {
                        try {
                            // Hand the remaining work to a fresh thread before rethrowing.
                            ((ThreadPoolExecutor) taskRunner.a_2.b_2).execute(this);
                            throw failure;
                        } finally {
                            // The failure is logged with its run time in the finally block, so the
                            // entry appears even though the throwable is rethrown.
                            if (loggable) {
                                paradise.m3.g0.b(task, queue, "failed a run in " + paradise.m3.g0.v(System.nanoTime() - startNanos));
                            }
                        }
                    }
                    if (loggable) {
                        paradise.m3.g0.b(task, queue, "finished run in " + paradise.m3.g0.v(System.nanoTime() - startNanos));
                    }
                }
            }
            case 4: {
                ((paradise.d2.x) this.target).h();
                return;
            }
            case 3: {
                ViewGroup container = ((paradise.d2.u) this.target).e0;
                container.focusableViewAvailable(container);
                return;
            }
            case 2: {
                ((paradise.d2.d) this.target).g0();
                return;
            }
            // Calls the client's D with 0, reports event 24 with the request's e_2 and the fixed
            // result p0.k through C, and then gives that same result to the request.
            case 1: {
                e0 request = (e0) this.target;
                e client = request.f;
                client.D(0);
                j result = p0.k;
                client.C(24, request.e_2, result);
                request.d(result);
                return;
            }
            // Tells the listener the billing service disconnected. Any Throwable from the listener
            // is logged under the BillingClient tag and not rethrown.
            case 0: {
                jt connection = (jt) this.target;
                try {
                    ((e) connection.d).B.onBillingServiceDisconnected();
                }
                catch (Throwable throwable) {
                    paradise.d7.s.i("BillingClient", "Exception calling onBillingServiceDisconnected.", throwable);
                }
                return;
            }
        }
    }
}
