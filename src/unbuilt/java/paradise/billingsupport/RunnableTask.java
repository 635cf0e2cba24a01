/*
 * Runs one of thirty deferred actions from a single Runnable. The integer kind, fixed at
 * construction, picks the branch in run(): kinds 0 to 28 each have a case, and any other value
 * takes the default branch. Every branch casts payload and target to the types it expects, so a
 * task built with the wrong objects for its kind fails with a ClassCastException when it runs, not
 * when it is built. Kinds 0 to 14 and the default are written inline in run(), while kinds 15 to
 * 28 call private helpers. The only field changed after construction is payload, and only the kind
 * 28 worker loop rewrites it, once for each task it pulls from its queue.
 */
package paradise.billingsupport;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import paradise.binder.SettingsHolder;
import paradise.binder.BundleReceiver;
import paradise.binder.ServiceInfo;
import paradise.binder.BinderProxy;
import paradise.config.ValueHelper;
import paradise.config.ClientRecord;
import paradise.ads.CompletedFuture;
import paradise.ads.EventCallback;
import paradise.ads4.Executor2;
import paradise.ads4.ValueReader;
import paradise.ads4.Futures;
import paradise.ads4.ObserverHolder;
import paradise.ads4.DataBlock;
import paradise.ads.EventQueue;
import paradise.ads4.ClientSettings;
import paradise.ads.SdkInfo;
import paradise.ads.ClickSignalAppender;
import paradise.ads4.ColorMapper;
import paradise.ads4.ContextHolder;
import paradise.ads.EventConfig;
import paradise.ads4.FuturePool;
import paradise.ads4.FlagKey;
import paradise.ads.SignalException;
import paradise.ads4.CoreFlags;

/**
 * Runs one of several deferred tasks, selected by {@code kind}.
 */
public final class RunnableTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 have their own cases, and any other value falls
     * to the default branch, which treats payload as an init task and target as an observer
     * holder. toString() gives a custom string only for kind 0.
     */
    public final int kind;
    /**
     * Not final because the kind 28 worker loop stores each newly dequeued task here before
     * running it. Every other branch only reads it. Because the field is public, outside code can
     * also swap it between construction and run().
     */
    public Object payload;
    /**
     * The second operand of the selected branch. Its expected type, like payload's, depends
     * entirely on kind. The two general constructors take the two objects in opposite orders.
     */
    public final Object target;

    /**
     * Builds a task of any kind, with target first and payload third. Nothing checks the kind
     * against the objects, so a mismatch only shows up as a cast failure inside run().
     */
    public RunnableTask(Object target, int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Like the four-argument form, but payload comes first. Swapping payload and target still
     * compiles for every kind, so the order here must match what the chosen branch casts each
     * field to.
     */
    public RunnableTask(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 14. When run() executes it, the runnable is appended to the registry's queued
     * tasks and the queue is drained on the registry's worker thread.
     */
    public RunnableTask(paradise.helpers.TypedHelper helper, paradise.config.ServiceRegistry registry, Runnable runnable) {
        kind = 14;
        payload = registry;
        this.target = runnable;
    }

    /**
     * Fixes kind 10, which answers a session-id request through the receiver. The consent manager
     * is null-checked here, so a missing manager fails at construction rather than later when the
     * task runs.
     */
    public RunnableTask(paradise.config.ConsentManager consentManager, BundleReceiver receiver) {
        kind = 10;
        payload = receiver;
        Objects.requireNonNull(consentManager);
        this.target = consentManager;
    }

    /**
     * Fixes kind 16 and creates the ColorMapper that deliverPendingPost() polls. The run throws if
     * that object is empty, so a post has to be placed in it, through the public payload field,
     * before the task runs.
     */
    public RunnableTask(paradise.eventbus.EventBus eventBus) {
        kind = 16;
        this.target = eventBus;
        payload = new ColorMapper(18, false);
    }

    /**
     * Kind 15: reacts to a connection result for one API client. If the manager holds no callbacks
     * for the client's key, nothing happens. A non-zero status code reports failure and stops. On
     * status 0 the state is marked ready. A client that needs sign-in then fetches the remote
     * service with the stored account accessor and scopes. Any other client fetches it with the
     * broker's own scopes. On that second path a SecurityException is logged, the broker is
     * disconnected, and a new failure result built with code 10 is reported.
     */
    private final void onConnectionResult() {
        paradise.connection.ConnectionResult connectionResult = (paradise.connection.ConnectionResult) this.payload;
        paradise.apiclient.ClientConnectionState state = (paradise.apiclient.ClientConnectionState) this.target;
        paradise.clientapi.ClientBroker broker = (paradise.clientapi.ClientBroker) state.client;
        // Looked up in the manager's client map by the state's API key. A null result means the
        // client is no longer registered, and the whole method does nothing.
        paradise.apimanager.ClientCallbacks callbacks = (paradise.apimanager.ClientCallbacks) ((paradise.apimanager.ApiManager) state.apiManager).clients.get((paradise.apimanager.ApiKey) state.apiKey);
        if (callbacks != null) {
            if (connectionResult.statusCode != 0) {
                callbacks.onConnectionFailed(connectionResult, null);
                return;
            }
            // Set only on status 0. A failed result has already returned above and leaves the flag
            // as it was.
            state.serviceReady = true;
            if (broker.requiresSignIn()) {
                if (state.serviceReady) {
                    paradise.gmscommon.AccountAccessor accessor = (paradise.gmscommon.AccountAccessor) state.accountAccessor;
                    // Without an account accessor the sign-in path stops here. It does not fall
                    // through to the scope-based request below.
                    if (accessor != null) {
                        broker.getRemoteService(accessor, (Set) state.scopes);
                        return;
                    }
                    return;
                }
                return;
            }
            // Only this non-sign-in request is guarded. A SecurityException on the sign-in path
            // above is not caught and propagates out of run().
            try {
                broker.getRemoteService(null, broker.getScopesForConnection());
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                // The broker is disconnected first and the failure reported afterwards, so the
                // callback runs once the disconnect has already happened.
                broker.disconnect("Failed to get service from broker.");
                callbacks.onConnectionFailed(new paradise.connection.ConnectionResult(10, null, null), null);
            }
        }
    }

    /**
     * Kind 16: takes one pending post from the queue created by the EventBus constructor and
     * passes it to the bus for subscriber invocation. An empty queue throws IllegalStateException
     * instead of doing nothing, so each run must be matched by exactly one post placed in the
     * queue beforehand.
     */
    private final void deliverPendingPost() {
        paradise.eventbus.PendingPost pendingPost = ((ColorMapper) this.payload).poll();
        if (pendingPost != null) {
            ((paradise.eventbus.EventBus) this.target).invokeSubscriber(pendingPost);
            return;
        }
        throw new IllegalStateException("No pending post available");
    }

    /**
     * Kind 17: applies a diff result only if no newer list was submitted after it was scheduled.
     * It compares the differ's highest scheduled generation with this holder's generation and
     * drops the result on a mismatch. Otherwise it replaces the list and its read-only view, sends
     * the diff's updates to the update callback, and then notifies the differ with the previous
     * list and the commit callback.
     */
    private final void applyDiffResult() {
        paradise.measurement.DiffResultHolder holder = (paradise.measurement.DiffResultHolder) this.target;
        paradise.recycler.ListState listState = (paradise.recycler.ListState) holder.differ;
        // Example: if this holder carries generation 3 but a later submission raised the maximum
        // to 4, the check fails and generation 3 is discarded. A stale diff never overwrites the
        // newer list.
        if (listState.maxScheduledGeneration == holder.generation) {
            List newList = (List) holder.newList;
            paradise.recycler.DiffResult diffResult = (paradise.recycler.DiffResult) this.payload;
            Runnable runnable = (Runnable) holder.commitCallback;
            // Captured before the swap, because the change notification at the end needs the list
            // that was visible before this update.
            List previousList = listState.readOnlyList;
            listState.list = newList;
            listState.readOnlyList = Collections.unmodifiableList(newList);
            // Sent only after both list fields hold the new list, so code that reads the current
            // list while handling these updates already sees the new contents.
            diffResult.dispatchUpdatesTo(listState.updateCallback);
            listState.onCurrentListChanged(previousList, runnable);
        }
    }

    /**
     * Kind 18: starts a fade to full alpha for every holder in the batch list. Each holder is
     * first added to the coordinator's running additions, and its animator gets a listener built
     * from the coordinator, holder, view and animator. The batch list is then emptied and removed
     * from the coordinator's pending additions, so the same batch is not started twice through
     * that list.
     */
    private final void runPendingAdditions() {
        ArrayList arrayList = (ArrayList) this.payload;
        paradise.recycler.AnimationCoordinator animationCoordinator = (paradise.recycler.AnimationCoordinator) this.target;
        for (androidx.recyclerview.widget.q holder : (ArrayList<androidx.recyclerview.widget.q>) arrayList) {
            View view = holder.itemView;
            ViewPropertyAnimator animate = view.animate();
            // Added to the running set before the animation starts. The listener built on the next
            // line receives the same holder.
            animationCoordinator.addAnimations.add(holder);
            animate.alpha(1.0f).setDuration(animationCoordinator.addDuration).setListener(new paradise.recycler.AnimationListener(animationCoordinator, holder, view, animate)).start();
        }
        // Emptied only after every holder in it has been started. Clearing it inside the loop
        // would break the iteration.
        arrayList.clear();
        animationCoordinator.additionsList.remove(arrayList);
    }

    /**
     * Kind 19: runs the continuation on the completed task in payload and links the task it
     * returns to the continuation's result task. Exceptions thrown by the continuation are set on
     * the result task instead of propagating. A ContinuationException is first unwrapped to its
     * cause when that cause is an Exception. A null returned task is reported through onFailure
     * with a NullPointerException. Otherwise the continuation object is passed, together with the
     * immediate executor, to three methods of the returned task.
     */
    private final void runContinuation() {
        paradise.tasks.TaskContinuation taskContinuation = (paradise.tasks.TaskContinuation) this.target;
        Task task;
        try {
            task = (Task) taskContinuation.continuation.then((Task) this.payload);
        } catch (paradise.tasks.ContinuationException e) {
            // Example: a ContinuationException wrapping an IOException sets the IOException. One
            // wrapping an Error, or with no cause, sets the ContinuationException itself.
            if (e.getCause() instanceof Exception) {
                Exception cause = (Exception) e.getCause();
                taskContinuation.resultTask.setException(cause);
                return;
            }
            taskContinuation.resultTask.setException(e);
            return;
        } catch (Exception e) {
            taskContinuation.resultTask.setException(e);
            return;
        }
        // A null result goes through the continuation's own onFailure, unlike the thrown cases
        // above, which set the exception on the result task directly.
        if (task == null) {
            taskContinuation.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The immediate executor is the one passed for all three registrations on the returned
        // task.
        paradise.executors.DirectExecutor executor = paradise.tasks.TaskExecutors.IMMEDIATE;
        task.d(executor, taskContinuation);
        task.c(executor, taskContinuation);
        task.a(executor, taskContinuation);
    }

    /**
     * Kind 20: reads the success callback and invokes it while holding the listener's lock. A null
     * callback means nothing is delivered. Both getResult() and onSuccess run with the lock held,
     * so a slow callback blocks any other code that takes the same lock until it returns.
     */
    private final void notifySuccess() {
        paradise.tasks.TaskSuccessListener taskSuccessListener = (paradise.tasks.TaskSuccessListener) this.target;
        synchronized (taskSuccessListener.lock) {
            paradise.tasks.OnSuccessCallback callback = (paradise.tasks.OnSuccessCallback) taskSuccessListener.listener;
            if (callback != null) {
                callback.onSuccess(((Task) this.payload).getResult());
            }
        }
    }

    /**
     * Kind 21: passes the outcome of a ListenableFuture to a cancellable continuation. A future
     * already cancelled cancels the continuation with a null cause. Otherwise the value is read
     * with get(), which blocks the running thread if the future is not done yet. The continuation
     * resumes with the value on success, or with a failure result wrapping the
     * ExecutionException's cause.
     */
    private final void resumeFromFuture() {
        paradise.coroutines.CancellableContinuation cancellableContinuation = (paradise.coroutines.CancellableContinuation) this.target;
        ListenableFuture future = (ListenableFuture) this.payload;
        if (future.isCancelled()) {
            cancellableContinuation.cancel(null);
            return;
        }
        Object value;
        try {
            boolean interrupted = false;
            try {
                // Waits uninterruptibly, restoring the interrupt flag afterwards.
                while (true) {
                    try {
                        value = future.get();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Only the unwrapped cause reaches the continuation, after it has passed this non-null
            // check. The ExecutionException wrapper itself is discarded.
            paradise.kotlinchecks.NullChecks.checkNotNull(cause);
            cancellableContinuation.resumeWith(paradise.kotlinresult.ResultFactory.createFailure(cause));
            return;
        }
        // Reached only when get() returned normally. A CancellationException thrown by get(), for
        // a future cancelled after the first check, is not caught here and propagates out of
        // run().
        cancellableContinuation.resumeWith(value);
    }

    /**
     * Kind 22: unwraps the view held in target and adds it to the host's container. This changes
     * the view hierarchy, so the task has to run on the thread that owns that container, which on
     * Android is the main thread.
     */
    private final void attachAdView() {
        paradise.adsclient.AdViewHost host = (paradise.adsclient.AdViewHost) this.payload;
        View view = (View) paradise.dynamic.WrapperObjects.unwrap((paradise.dynamic.WrappedObject) this.target);
        host.container.addView(view);
    }

    /**
     * Kind 23: sets the bitmap in target as the window background of the overlay's activity, which
     * is reached through the holder in payload.
     */
    private final void applyOverlayBackground() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.target;
        ((paradise.adsoverlay.AdOverlay) ((paradise.adsoverlay.OverlayHolder) this.payload).overlay).activity.getWindow().setBackgroundDrawable(bitmapDrawable);
    }

    /**
     * Kind 24: asks the shared launcher whether it can handle the request's source and argument.
     * If it can, a RequestTask built from the request is handed to the executor in target. If not,
     * the launcher launches directly on the current thread, using the request's context.
     */
    private final void launchOrHandle() {
        paradise.ads3.AdRequest2 adRequest2 = (paradise.ads3.AdRequest2) this.payload;
        // Cast to Executor2 but used only through the plain Executor interface.
        Executor executor = (Executor2) this.target;
        paradise.adsruntime.AdsContext adsContext = paradise.adsruntime.AdsContext.instance;
        paradise.adsutil.AppLauncher launcher = adsContext.launcher;
        Context context = adRequest2.context;
        if (launcher.canHandle(context, adRequest2.source, adRequest2.argument)) {
            executor.execute(new paradise.adsutil.RequestTask(adRequest2, 3));
        } else {
            adsContext.launcher.launch(context, adRequest2.source, adRequest2.argument);
        }
    }

    /**
     * Kind 25: removes the entry keyed by the string in target from the sessions of the store's
     * owner. A key that is not present leaves the collection unchanged.
     */
    private final void removeSession() {
        paradise.hsdp.SessionStore sessionStore = (paradise.hsdp.SessionStore) this.payload;
        sessionStore.owner.sessions.remove((String) this.target);
    }

    /**
     * Kind 26: completes a service binding. The binder in target is converted into the manager's
     * interface and stored. A line is logged for each registered listener, and the manager's death
     * recipient is linked to the binder. Finally the connecting flag is cleared, and every task
     * queued while the connection was pending runs and is then discarded.
     */
    private final void onServiceConnected() {
        paradise.shared.ServiceConnectionImpl connection = (paradise.shared.ServiceConnectionImpl) this.payload;
        paradise.hsdp.ServiceConnectionManager manager = (paradise.hsdp.ServiceConnectionManager) connection.manager;
        // Stored before the queued tasks run at the end, so those tasks can already use the new
        // service object.
        manager.service = (IInterface) manager.interfaceFactory.asInterface((IBinder) this.target);
        Log.i("ServiceConnMgrImpl", "notifyOnConnected");
        for (paradise.hsdp.HsdpSessionClient hsdpSessionClient : (CopyOnWriteArrayList<paradise.hsdp.HsdpSessionClient>) manager.listeners) {
            Log.i("HsdpClientImpl", "HSDP bound service connected");
        }
        // Level 4 is Log.INFO. The check only controls this log line, not the linking below.
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "linkToDeath");
        }
        try {
            IInterface iInterface = manager.service;
            if (iInterface != null) {
                iInterface.asBinder().linkToDeath(manager.deathRecipient, 0);
            } else {
                throw null;
            }
        } catch (RemoteException e) {
            // A failed link is only logged. The connecting flag is still cleared and the queued
            // tasks still run.
            Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
        }
        paradise.hsdp.ServiceConnectionManager manager2 = (paradise.hsdp.ServiceConnectionManager) connection.manager;
        // Cleared before the drain, so code that checks the flag while the queued tasks run sees
        // the connection as established.
        manager2.connecting = false;
        synchronized (manager2.pendingTasks) {
            for (Runnable runnable : (ArrayList<Runnable>) manager2.pendingTasks) {
                runnable.run();
            }
            // Emptied only after every queued task has run, while still holding the list's lock.
            manager2.pendingTasks.clear();
        }
    }

    /**
     * Kind 27: sends the bundle, followed by the session store's binder, to the bound service in a
     * one-way transaction with code 4. If no service is bound, the call is skipped without any
     * log. A dead remote and other remote failures are logged with separate messages and are not
     * rethrown.
     */
    private final void endSession() {
        paradise.hsdp.HsdpSessionClient hsdpSessionClient = (paradise.hsdp.HsdpSessionClient) this.payload;
        Bundle bundle = (Bundle) this.target;
        try {
            paradise.hsdpapi.HsdpService service = (paradise.hsdpapi.HsdpService) hsdpSessionClient.connectionManager.service;
            if (service != null) {
                paradise.hsdp.SessionStore sessionStore = hsdpSessionClient.sessionStore;
                BinderProxy proxy = (paradise.hsdpapi.HsdpServiceProxy) service;
                Parcel parcel = proxy.obtainData();
                int marker = paradise.binder.ParcelCodec.INIT_MARKER;
                // The write order, an int, then the bundle, then the store binder or null, is the
                // layout the remote side reads. These writes cannot be reordered.
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
                // A null store still writes a null binder, so the parcel keeps the same layout
                // whether or not a store exists.
                if (sessionStore == null) {
                    parcel.writeStrongBinder(null);
                } else {
                    parcel.writeStrongBinder(sessionStore);
                }
                // Sent one-way, so this call does not wait for the remote side to process the
                // request.
                proxy.transactOneway(parcel, 4);
            }
        } catch (DeadObjectException e) {
            Log.e("HsdpClientImpl", "hsdpService is dead", e);
        } catch (RemoteException e2) {
            Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e2);
        }
    }

    /**
     * Kind 28: runs the task in payload, then repeatedly takes the next task from the worker queue
     * and runs it in the same loop, so one thread drains many tasks without posting each one
     * again. An exception from a task goes to the coroutine exception handler with an empty
     * context, and the loop continues. The loop returns when obtainTaskOrDeallocateWorker yields
     * null. A throwable escaping the loop itself, for example from the queue or the dispatch call,
     * decrements the running-worker count under the allocation lock and is rethrown.
     */
    private final void runWorkerLoop() {
        try {
            int i = 0;
            while (true) {
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    paradise.coroutines.CoroutineExceptions.handleCoroutineException(paradise.kotlincontext.EmptyContext.INSTANCE, th);
                }
                // A null result ends this worker through a normal return. The running-worker count
                // is not changed on this path, unlike the throwable path below.
                Runnable next = ((paradise.dispatch.WorkerQueue) this.target).obtainTaskOrDeallocateWorker();
                if (next == null) {
                    return;
                }
                // Stored before the batch check, so if this object is dispatched again it resumes
                // with the task just dequeued.
                this.payload = next;
                // Yields to the dispatcher after a batch of tasks.
                if (++i >= 16) {
                    paradise.dispatch.WorkerQueue workerQueue = (paradise.dispatch.WorkerQueue) this.target;
                    if (paradise.dispatch.WorkerScheduler.isDispatchNeeded(workerQueue.dispatcher, workerQueue)) {
                        paradise.dispatch.WorkerQueue workerQueue2 = (paradise.dispatch.WorkerQueue) this.target;
                        paradise.dispatch.WorkerScheduler.dispatch(workerQueue2.dispatcher, workerQueue2, this);
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            // Runs only when a throwable escapes the loop. Each worker that exits this way gives
            // back its slot exactly once before the throwable is rethrown.
            paradise.dispatch.WorkerQueue workerQueue = (paradise.dispatch.WorkerQueue) this.target;
            synchronized (workerQueue.workerAllocationLock) {
                paradise.dispatch.WorkerQueue.runningWorkers.decrementAndGet(workerQueue);
            }
            throw th;
        }
    }

    /**
     * Runs the branch for kind on the calling thread. No branch returns a value: each one reports
     * through the objects it was given, and some throw exceptions out to the caller.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0: handles a completed billing override-check future. A failure exposed
            // directly by the future, or any throwable raised while reading it, goes to the
            // callback's onFailure, with an ExecutionException unwrapped to its cause. A value
            // above zero becomes a billing response carrying the override message. That response
            // is logged with 93 and the callback's operation, then passed to the result consumer.
            // A value of zero or less runs the callback's proceed action instead.
            case 0: {
                paradise.shared.OverrideCheckCallback callback = (paradise.shared.OverrideCheckCallback) this.target;
                Future future = (BillingFuture) this.payload;
                // A failure obtained here skips get() entirely. A null result means no failure was
                // reported this way, and the normal read follows.
                if (future instanceof FailureAccessFuture) {
                    Throwable failure = ((FailureAccessFuture) future).tryGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // The future must already be complete. A pending one throws
                    // IllegalStateException, which the catch-all below turns into an onFailure
                    // call instead of blocking.
                    if (!future.isDone()) {
                        throw new IllegalStateException(StringFormats.lenientFormat("Future was expected to be done: %s", future));
                    }
                    boolean interrupted = false;
                    try {
                        while (true) {
                            try {
                                value = future.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    callback.onFailure(th);
                    return;
                }
                // Unboxing happens outside the try, so a null value would raise a
                // NullPointerException out of run() instead of reaching onFailure.
                Integer overrideValue = (Integer) value;
                int intValue = overrideValue;
                paradise.shared.BillingEventLogger logger = (paradise.shared.BillingEventLogger) callback.logger;
                // Example: an override of 3 builds a response carrying 3 and ends the request
                // there. A value of 0 lets the normal billing call proceed.
                if (intValue > 0) {
                    int operation = callback.operation;
                    paradise.billing.BillingResponse response = paradise.billing.BillingResults.create(overrideValue, "Billing override value was set by a license tester.");
                    logger.logResult(93, operation, response);
                    ((paradise.callbacks.ResultConsumer) callback.resultConsumer).accept(response);
                    return;
                }
                ((Runnable) callback.proceed).run();
                return;
            }
            // Kind 1: handles a query-purchases timeout. The client reports a failure with 24, 9
            // and the shared timeout result. The listener then receives that same result together
            // with the empty purchase list.
            case 1: {
                paradise.shared.BillingClientImpl client = (paradise.shared.BillingClientImpl) this.payload;
                paradise.billing.PurchasesListener purchasesListener = (paradise.billing.PurchasesListener) this.target;
                paradise.billing.BillingResponse billingResponse = paradise.billing.BillingResults.TIMEOUT_RESULT;
                client.reportFailure(24, 9, billingResponse);
                ImmutableSeq emptySeq = ImmutableSeqs.EMPTY_SEQ;
                purchasesListener.onQueryPurchasesResponse(billingResponse, PurchaseLists.EMPTY);
                return;
            }
            // Kind 2: a watchdog for an async billing task. If the future is still running when
            // this fires, it is cancelled with interruption, a warning is logged, and the
            // follow-up runnable in target runs. A future that has already finished or been
            // cancelled is left alone, and the follow-up is skipped.
            case 2: {
                Future future2 = (Future) this.payload;
                if (!future2.isDone() && !future2.isCancelled()) {
                    Runnable runnable = (Runnable) this.target;
                    future2.cancel(true);
                    BillingLogger.logWarn("BillingClient", "Async task is taking too long, cancel it!");
                    // The follow-up is optional. A null target skips it after the cancellation.
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            // Kind 3: if the first slot of the array in target holds a data block, the block is
            // wrapped in an already-completed future and inserted at the head of the loader's
            // pending-future queue, while holding the pool's lock. An empty slot does nothing.
            // Only index 0 of the array is read.
            case 3: {
                paradise.adstagging.AdLoader adLoader = (paradise.adstagging.AdLoader) this.payload;
                DataBlock dataBlock = ((DataBlock[]) this.target)[0];
                if (dataBlock != null) {
                    FuturePool futurePool = adLoader.pendingFutures;
                    CompletedFuture completed = Futures.immediateFuture(dataBlock);
                    synchronized (futurePool) {
                        futurePool.queue.addFirst(completed);
                    }
                }
                return;
            }
            // Kind 4: records a click on the URL in target. It first tries to add click signals to
            // the URL, through the signal appender when the flag is on and an appender exists, and
            // through the tracker's click-signal helper otherwise. If adding signals throws a
            // SignalException, a warning is logged and the error reported, and the URL as first
            // parsed is recorded instead.
            case 4: {
                paradise.adstagging.ClickTracker clickTracker = (paradise.adstagging.ClickTracker) this.payload;
                String str = (String) this.target;
                WebView webView = clickTracker.webView;
                Context context = clickTracker.context;
                Uri parse = Uri.parse(str);
                try {
                    FlagKey flagKey = CoreFlags.USE_SIGNAL_APPENDER;
                    boolean useAppender = (Boolean) paradise.adsclient.ClientConfig.INSTANCE.flagStore.get(flagKey);
                    ClickSignalAppender appender = clickTracker.signalAppender;
                    // Example: with the flag on but no appender configured, the click-signal
                    // helper is still used. Both conditions must hold for the appender to be
                    // chosen.
                    if (!useAppender || appender == null) {
                        parse = clickTracker.clickSignals.addClickSignal(parse, context, webView, null);
                    } else {
                        parse = appender.appendSignals(parse, context, webView, null);
                    }
                } catch (SignalException e3) {
                    int logLevel = paradise.adsutil.AdsDebug.LEVEL;
                    paradise.adslog.AdsLog.warn("Failed to append the click signal to URL: ", e3);
                    paradise.adsruntime.AdsContext.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e3);
                }
                // Reached both after signals were added and after a SignalException, so the click
                // is recorded in either case.
                clickTracker.clickReporter.recordClick(parse.toString(), null, null, null);
                return;
            }
            // Kind 5: calls the stop-activity method through reflection on payload, passing target
            // and false. It prefers the variant that also takes a reason string. A plain
            // RuntimeException whose message starts with "Unable to stop" is rethrown. Any other
            // RuntimeException is dropped without logging, and every other Throwable, including
            // exceptions wrapped by reflection, is logged.
            case 5: {
                Object obj = this.target;
                Object obj2 = this.payload;
                try {
                    Method method = paradise.compat.PermissionHelper.stopActivityWithReason;
                    if (method != null) {
                        method.invoke(obj2, obj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        // Used when the reason-taking variant is absent. This form receives only
                        // the target and false.
                        paradise.compat.PermissionHelper.stopActivity.invoke(obj2, obj, Boolean.FALSE);
                    }
                } catch (RuntimeException e4) {
                    // Only the exact RuntimeException class matches. A subclass with the same
                    // message, such as an IllegalStateException, is dropped.
                    if (e4.getClass() == RuntimeException.class && e4.getMessage() != null && e4.getMessage().startsWith("Unable to stop")) {
                        throw e4;
                    }
                } catch (Throwable th3) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th3);
                }
                return;
            }
            // Kind 6: a timeout check that must run where the task runner expects. After the
            // runner is initialized, if it asks for a repost, this same task is posted back to its
            // scheduler and does nothing now. Otherwise a non-zero scheduled time is consumed.
            // Example: a scheduledTime of 1500 is reset to 0 and onTimeout fires. A second run
            // sees 0 and does nothing.
            case 6: {
                paradise.config.TaskRunner taskRunner = (paradise.config.TaskRunner) this.payload;
                taskRunner.ensureInitialized();
                if (paradise.threading.ThreadChecks.shouldRepost()) {
                    taskRunner.getScheduler().post(this);
                } else {
                    paradise.config.TimeoutHandler timeoutHandler = (paradise.config.TimeoutHandler) this.target;
                    boolean z;
                    if (timeoutHandler.scheduledTime != 0L) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // Reset before onTimeout is called, so a time set again during onTimeout is
                    // kept. Resetting afterwards would erase it.
                    timeoutHandler.scheduledTime = 0L;
                    if (z) {
                        timeoutHandler.onTimeout();
                    }
                }
                return;
            }
            // Kind 7: the full start-up of the measurement core, on its worker thread. It creates
            // and initializes the startup component, app identity, local store and uploader. It
            // then initializes the utility helper, preference store, identity details and job
            // scheduler wrapper, each guarded against a second initialization and each raising the
            // core's initialized-component count. After logging readiness it registers the trigger
            // and batch receiver when needed, settles consent from the manifest and stored
            // settings, reconciles the stored app id, and schedules trigger fetching. The last
            // step sets the startup flag in preferences.
            case 7: {
                paradise.config.AppMeasurementCore core = (paradise.config.AppMeasurementCore) this.target;
                paradise.measurement.InitParams initParams = (paradise.measurement.InitParams) this.payload;
                // Stays empty unless the service info carries extras with a runtime_google_app_id
                // string.
                String appIdOverride = "";
                paradise.config.DeviceInfo deviceInfo = core.scheduler;
                paradise.config.ConsentSettings logger = core.logger;
                paradise.config.PrefStore prefStore = core.prefs;
                ValueHelper valueHelper = core.utils;
                paradise.config.AppMeasurementCore.requireInitialized(deviceInfo);
                deviceInfo.checkOnWorkerThread();
                paradise.measurement.MeasurementConfig config = core.config;
                paradise.measurement.StartupComponent startupComponent = new paradise.measurement.StartupComponent(core);
                startupComponent.initializeStandalone();
                core.startupComponent = startupComponent;
                // Zero when no service info was passed. The same null check also guards the extras
                // lookup below.
                long dynamiteVersion = 0L;
                ServiceInfo serviceInfo = initParams.serviceInfo;
                if (serviceInfo != null) {
                    dynamiteVersion = serviceInfo.dynamiteVersion;
                }
                if (serviceInfo != null) {
                    BaseBundle extras = serviceInfo.extras;
                    if (extras != null) {
                        appIdOverride = extras.getString("runtime_google_app_id", "");
                    }
                }
                paradise.config.AppIdentity appIdentity = new paradise.config.AppIdentity(core, initParams.bundledVersion, dynamiteVersion, appIdOverride);
                appIdentity.initialize();
                core.identity = appIdentity;
                paradise.measurement.LocalStore localStore = new paradise.measurement.LocalStore(core);
                localStore.initialize();
                core.localStore = localStore;
                paradise.config.EventUploader eventUploader = new paradise.config.EventUploader(core);
                eventUploader.initialize();
                core.uploader = eventUploader;
                // A helper that is already initialized makes this branch throw "Can't initialize
                // twice", so the start-up can complete at most once for a given helper.
                boolean utilsInitialized = valueHelper.initialized;
                paradise.config.AppMeasurementCore utilsCore = (paradise.config.AppMeasurementCore) valueHelper.core;
                if (utilsInitialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                valueHelper.checkOnWorkerThread();
                // A zero draw is retried once. If the retry is also zero, a warning is logged and
                // that value is still stored as the seed. Any non-zero first or second draw is
                // used directly.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        paradise.config.ConsentSettings utilsLogger = ((paradise.config.AppMeasurementCore) valueHelper.core).logger;
                        paradise.config.AppMeasurementCore.requireInitialized(utilsLogger);
                        utilsLogger.warningLog.log("Utils falling back to Random for random id");
                    }
                }
                valueHelper.randomSeed.set(nextLong);
                utilsCore.initializedComponents.incrementAndGet();
                valueHelper.initialized = true;
                if (prefStore.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preference file.
                prefStore.preferences = ((paradise.config.AppMeasurementCore) prefStore.core).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                prefStore.hasBeenOpened = prefStore.preferences.getBoolean("has_been_opened", false);
                // The opened flag is read before it is written, so hasBeenOpened is false on the
                // very first start and true on every later one.
                if (!prefStore.hasBeenOpened) {
                    SharedPreferences.Editor edit = prefStore.preferences.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // Math.max clamps a negative expiration flag to zero.
                prefStore.expiringValue = new paradise.measurement.ExpiringValue(prefStore, Math.max(0L, ((Long) paradise.measurement.MeasurementFlags.PREFS_EXPIRATION.get(null)).longValue()));
                ((paradise.config.AppMeasurementCore) prefStore.core).initializedComponents.incrementAndGet();
                prefStore.initialized = true;
                paradise.config.AppIdentity identity = core.identity;
                if (identity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                String defaultAppId = "";
                paradise.config.AppMeasurementCore identityCore = (paradise.config.AppMeasurementCore) identity.core;
                paradise.config.ConsentSettings versionLogger = identityCore.logger;
                paradise.config.ConsentSettings identityLogger = identityCore.logger;
                paradise.config.AppMeasurementCore.requireInitialized(versionLogger);
                versionLogger.verboseLog.logWithArgs(identity.sdkVersion, "sdkVersion bundled with app, dynamiteVersion", identity.dynamiteVersion);
                Context context2 = identityCore.context;
                String packageName = context2.getPackageName();
                PackageManager packageManager = context2.getPackageManager();
                String installer;
                String appName;
                int versionCode;
                String versionName;
                // Without a package manager every identity field falls back: names become
                // "Unknown", the installer becomes "unknown", and the version code becomes
                // Integer.MIN_VALUE.
                if (packageManager == null) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.errorLog.logWithArg(paradise.config.ConsentSettings.safeAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                    versionName = "Unknown";
                    appName = "Unknown";
                    installer = "unknown";
                    versionCode = Integer.MIN_VALUE;
                } else {
                    versionName = "Unknown";
                    try {
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e5) {
                        paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                        identityLogger.errorLog.logWithArg(paradise.config.ConsentSettings.safeAppId(packageName), "Error retrieving app installer package name. appId");
                        installer = "unknown";
                    }
                    // Example: an app with no recorded installer gets "manual_install". An
                    // installer of "com.android.vending" is stored as an empty string. Any other
                    // installer name is kept as it is.
                    if (installer == null) {
                        installer = "manual_install";
                    } else if ("com.android.vending".equals(installer)) {
                        installer = "";
                    }
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context2.getPackageName(), 0);
                        if (packageInfo == null) {
                            versionCode = Integer.MIN_VALUE;
                            versionName = "Unknown";
                            appName = "Unknown";
                        } else {
                            // An empty or missing label falls back to "Unknown".
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            } else {
                                appName = "Unknown";
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e6) {
                        // If the package is not found, the version name keeps the "Unknown"
                        // assigned before the lookup.
                        appName = "Unknown";
                        paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                        identityLogger.errorLog.logWithArgs(paradise.config.ConsentSettings.safeAppId(packageName), "Error retrieving package info. appId, appName", appName);
                        versionCode = Integer.MIN_VALUE;
                    }
                }
                identity.packageName = packageName;
                identity.installerPackage = installer;
                identity.versionName = versionName;
                identity.versionCode = versionCode;
                identity.appName = appName;
                // Set to zero here, not read from the package info.
                identity.firstInstallTime = 0L;
                // State 0 logs collection as enabled. States 1, 3, 4, 6, 7 and 8 each log their
                // own reason. Any other value logs both a disabled message and an internal error.
                int measurementState = identityCore.getMeasurementState();
                if (measurementState == 0) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.verboseLog.log("App measurement collection enabled");
                } else if (measurementState == 1) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.infoLog.log("App measurement deactivated via the manifest");
                } else if (measurementState == 3) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.infoLog.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                } else if (measurementState == 4) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.infoLog.log("App measurement disabled via the manifest");
                } else if (measurementState == 6) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.serviceWarningLog.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                } else if (measurementState == 7) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.infoLog.log("App measurement disabled via the global data collection setting");
                } else if (measurementState != 8) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.infoLog.log("App measurement disabled");
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.internalErrorLog.log("Invalid scion state in identity");
                } else {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.infoLog.log("App measurement disabled due to denied storage consent");
                }
                // Cleared first, so a failure while reading the id leaves it empty rather than
                // holding an old value.
                identity.googleAppId = "";
                try {
                    String googleAppId = identity.googleAppIdOverride;
                    if (TextUtils.isEmpty(googleAppId)) {
                        googleAppId = paradise.measurement.AppIdReader.readGoogleAppId(context2, identityCore.originPackage);
                    }
                    // A non-empty override takes priority over the resource lookup. If both are
                    // empty, the empty default is stored.
                    identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : defaultAppId;
                    if (measurementState == 0) {
                        paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                        identityLogger.verboseLog.logWithArgs(identity.packageName, "App measurement enabled for app package, google app id", identity.googleAppId);
                    }
                } catch (IllegalStateException e11) {
                    paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                    identityLogger.errorLog.logWithArgs(paradise.config.ConsentSettings.safeAppId(packageName), "Fetching Google App Id failed with exception. appId", e11);
                }
                // Reset before loading. It stays null when the metadata or the resource is
                // missing, when the list is empty, or when any entry fails validation.
                identity.safelistedEvents = null;
                paradise.measurement.MeasurementConfig identityConfig = identityCore.config;
                paradise.config.AppMeasurementCore configCore = (paradise.config.AppMeasurementCore) identityConfig.core;
                paradise.gmscommon.Checks.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = identityConfig.getMetadata();
                Integer resourceId;
                // A null metadata bundle is logged as an error and then treated like an absent
                // key.
                if (metadata == null) {
                    paradise.config.ConsentSettings configLogger = configCore.logger;
                    paradise.config.AppMeasurementCore.requireInitialized(configLogger);
                    configLogger.errorLog.log("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                List list;
                if (resourceId != null) {
                    try {
                        // The metadata value is used as a resource id for a string array. A
                        // missing resource is logged and produces no list.
                        String[] stringArray = configCore.context.getResources().getStringArray(resourceId);
                        if (stringArray != null) {
                            list = Arrays.asList(stringArray);
                        } else {
                            list = null;
                        }
                    } catch (Resources.NotFoundException e7) {
                        paradise.config.ConsentSettings configLogger = configCore.logger;
                        paradise.config.AppMeasurementCore.requireInitialized(configLogger);
                        configLogger.errorLog.logWithArg(e7, "Failed to load string array from metadata: resource not found");
                        list = null;
                    }
                } else {
                    list = null;
                }
                // The list is only kept when it is absent or every entry is a valid event name.
                safelist: {
                    if (list != null) {
                        // An empty list is ignored with a warning, which leaves safelistedEvents
                        // null rather than set to an empty list.
                        if (list.isEmpty()) {
                            paradise.config.AppMeasurementCore.requireInitialized(identityLogger);
                            identityLogger.serviceWarningLog.log("Safelisted event list is empty. Ignoring");
                            break safelist;
                        }
                        for (Object event : list) {
                            String eventName = (String) event;
                            ValueHelper eventUtils = identityCore.utils;
                            paradise.config.AppMeasurementCore.requireNotNull(eventUtils);
                            // Example: if the second of two entries fails validation, no safelist
                            // is kept at all, not even the valid first entry.
                            if (!eventUtils.isValidEventName("safelisted event", eventName)) {
                                break safelist;
                            }
                        }
                    }
                    identity.safelistedEvents = list;
                }
                // Instant-app status is checked only when a package manager exists. Otherwise it
                // is 0.
                if (packageManager != null) {
                    identity.instantApp = paradise.instantapps.InstantAppChecks.isInstantApp(context2) ? 1 : 0;
                } else {
                    identity.instantApp = 0;
                }
                ((paradise.config.AppMeasurementCore) identity.core).initializedComponents.incrementAndGet();
                identity.initialized = true;
                // The job wrapper is created and stored on the core before its own
                // double-initialization check below.
                paradise.config.JobScheduler2 jobScheduler2 = new paradise.config.JobScheduler2(core);
                jobScheduler2.initialize();
                core.jobs = jobScheduler2;
                if (jobScheduler2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // "jobscheduler" is Context.JOB_SCHEDULER_SERVICE, so this fetches the platform
                // JobScheduler.
                jobScheduler2.jobScheduler = (JobScheduler) ((paradise.config.AppMeasurementCore) jobScheduler2.core).context.getSystemService("jobscheduler");
                ((paradise.config.AppMeasurementCore) jobScheduler2.core).initializedComponents.incrementAndGet();
                jobScheduler2.initialized = true;
                paradise.config.AppMeasurementCore.requireInitialized(logger);
                paradise.logging.EventLogger debugLog = logger.debugLog;
                paradise.logging.EventLogger infoLog = logger.infoLog;
                paradise.logging.EventLogger verboseLog = logger.verboseLog;
                paradise.logging.EventLogger errorLog = logger.errorLog;
                config.readVersion();
                infoLog.logWithArg(161000L, "App measurement initialized, version");
                paradise.config.AppMeasurementCore.requireInitialized(logger);
                infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String identityPackage = appIdentity.getPackageName();
                // Logs either the message for an app already in fast debug mode or the command
                // that would enable it for this package.
                if (valueHelper.matchesDebugApp(identityPackage, config.debugPackage)) {
                    paradise.config.AppMeasurementCore.requireInitialized(logger);
                    infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    paradise.config.AppMeasurementCore.requireInitialized(logger);
                    infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(identityPackage)));
                }
                paradise.config.AppMeasurementCore.requireInitialized(logger);
                debugLog.log("Debug-level message logging enabled");
                int expectedComponents = core.expectedComponents;
                AtomicInteger atomicInteger = core.initializedComponents;
                // A mismatch in the component count is only logged. Start-up continues, and the
                // core is still marked initialized.
                if (expectedComponents != atomicInteger.get()) {
                    paradise.config.AppMeasurementCore.requireInitialized(logger);
                    errorLog.logWithArgs(core.expectedComponents, "Not all components initialized", atomicInteger.get());
                }
                core.initialized = true;
                long firstOpenTime = core.firstOpenTime;
                paradise.config.ConsentPurpose consentPurpose = paradise.config.ConsentPurpose.ANALYTICS_STORAGE;
                paradise.config.ConsentManager consentManager = core.consentManager;
                paradise.config.DeviceInfo deviceInfo2 = core.scheduler;
                paradise.config.AppMeasurementCore.requireInitialized(deviceInfo2);
                deviceInfo2.checkOnWorkerThread();
                paradise.config.AppMeasurementCore.requireActive(core.jobs);
                // A scheduling mode of 2 is the only value for which this start-up schedules an
                // upload below.
                int schedulingMode = core.jobs.getSchedulingMode();
                SettingsHolder.ensureLoaded();
                boolean triggersEnabled = config.isEnabled(null, paradise.measurement.MeasurementFlags.TRIGGER_URIS);
                boolean scheduleUpload = schedulingMode == 2;
                // The receiver is registered when triggers are enabled with trigger mode 1, or
                // when the scheduling mode is 2. In every other case the whole block is skipped.
                // Example: with triggers off and mode 1, nothing is registered. With triggers on,
                // trigger mode 1 and mode 0, the receiver is registered but no upload is
                // scheduled.
                receiver: {
                    triggerCheck: {
                        if (triggersEnabled) {
                            valueHelper.checkOnWorkerThread();
                            if (valueHelper.getTriggerMode() == 1L) {
                                break triggerCheck;
                            }
                        }
                        if (!scheduleUpload) {
                            break receiver;
                        }
                    }
                    valueHelper.checkOnWorkerThread();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    paradise.receivers.MeasurementReceiver measurementReceiver = new paradise.receivers.MeasurementReceiver(utilsCore);
                    paradise.compat.ReceiverCompat.register(utilsCore.context, measurementReceiver, intentFilter, null);
                    paradise.config.ConsentSettings receiverLogger = utilsCore.logger;
                    paradise.config.AppMeasurementCore.requireInitialized(receiverLogger);
                    receiverLogger.debugLog.log("Registered app receiver");
                    if (scheduleUpload) {
                        paradise.config.AppMeasurementCore.requireActive(core.jobs);
                        core.jobs.scheduleUpload((Long) paradise.measurement.MeasurementFlags.UPLOAD_DELAY.get(null));
                    }
                }
                paradise.shared.StringPref appInstanceId = prefStore.appInstanceId;
                paradise.measurement.ConsentState storedConsent = prefStore.getConsent();
                int storedSource = storedConsent.source;
                paradise.measurement.ConsentValue adStorageDefault = config.readConsentDefault("google_analytics_default_allow_ad_storage", false);
                paradise.measurement.ConsentValue analyticsStorageDefault = config.readConsentDefault("google_analytics_default_allow_analytics_storage", false);
                paradise.measurement.ConsentValue uninitialized = paradise.measurement.ConsentValue.UNINITIALIZED;
                paradise.measurement.ConsentState manifestConsent;
                // Manifest defaults are used only when at least one of the two is set and
                // hasPrecedence(-10, stored source) holds, where a missing consent_source counts
                // as 100. The resulting state is applied with true. Otherwise the stored consent
                // is used further down.
                if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && paradise.measurement.ConsentState.hasPrecedence(-10, prefStore.getPrefs().getInt("consent_source", 100))) {
                    EnumMap enumMap = new EnumMap<>(paradise.config.ConsentPurpose.class);
                    enumMap.put(paradise.config.ConsentPurpose.AD_STORAGE, adStorageDefault);
                    enumMap.put(consentPurpose, analyticsStorageDefault);
                    manifestConsent = new paradise.measurement.ConsentState(enumMap, -10);
                } else {
                    // With no usable manifest defaults but a GMP app id present, a stored source
                    // of 0, 10, 30 or 40 is replaced by a ConsentState built from -10 alone,
                    // applied with false.
                    if (!TextUtils.isEmpty(core.getIdentity().getGmpAppId()) && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 40)) {
                        paradise.config.AppMeasurementCore.requireComponent(consentManager);
                        consentManager.applyConsent(new paradise.measurement.ConsentState(-10), false);
                    }
                    manifestConsent = null;
                }
                if (manifestConsent != null) {
                    paradise.config.AppMeasurementCore.requireComponent(consentManager);
                    consentManager.applyConsent(manifestConsent, true);
                } else {
                    manifestConsent = storedConsent;
                }
                paradise.config.AppMeasurementCore.requireComponent(consentManager);
                paradise.config.AppMeasurementCore managerCore = (paradise.config.AppMeasurementCore) consentManager.core;
                // The winning state, manifest or stored, is passed to the consent manager here in
                // both cases.
                consentManager.updateConsent(manifestConsent);
                prefStore.checkOnWorkerThread();
                // Source of the stored DMA settings, parsed from the preference string. It decides
                // below whether the manifest default for ad user data may replace those settings.
                int dmaSource = paradise.measurement.DmaConsent.parse(prefStore.getPrefs().getString("dma_consent_settings", null)).source;
                paradise.measurement.ConsentValue adPersonalizationDefault = config.readConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                if (adPersonalizationDefault != uninitialized) {
                    paradise.config.AppMeasurementCore.requireInitialized(logger);
                    verboseLog.logWithArg(adPersonalizationDefault, "Default ad personalization consent from Manifest");
                }
                paradise.measurement.ConsentValue adUserDataDefault = config.readConsentDefault("google_analytics_default_allow_ad_user_data", true);
                // Example: a manifest ad_user_data default that has precedence over the stored
                // source is applied as a DMA consent from source -10. Without such a default, a
                // GMP app id and a stored source of 0 or 30 lead to a DMA consent with null fields
                // instead.
                if (adUserDataDefault != uninitialized && paradise.measurement.ConsentState.hasPrecedence(-10, dmaSource)) {
                    paradise.config.AppMeasurementCore.requireComponent(consentManager);
                    EnumMap enumMap2 = new EnumMap<>(paradise.config.ConsentPurpose.class);
                    enumMap2.put(paradise.config.ConsentPurpose.AD_USER_DATA, adUserDataDefault);
                    consentManager.applyDmaConsent(new paradise.measurement.DmaConsent(enumMap2, -10, null, null), true);
                } else if (!TextUtils.isEmpty(core.getIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    paradise.config.AppMeasurementCore.requireComponent(consentManager);
                    consentManager.applyDmaConsent(new paradise.measurement.DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
                }
                Boolean tcfEnabled = config.readBoolean("google_analytics_tcf_data_enabled");
                // A missing setting counts as enabled. Only an explicit false skips TCF
                // registration.
                if (tcfEnabled == null || tcfEnabled) {
                    paradise.config.AppMeasurementCore.requireInitialized(logger);
                    debugLog.log("TCF client enabled.");
                    paradise.config.AppMeasurementCore.requireComponent(consentManager);
                    consentManager.checkOnWorkerThread();
                    paradise.config.ConsentSettings managerLogger = managerCore.logger;
                    paradise.config.AppMeasurementCore.requireInitialized(managerLogger);
                    managerLogger.debugLog.log("Register tcfPrefChangeListener.");
                    // The TCF task and listener are created the first time and reused on later
                    // runs, so each later registration passes the same listener object.
                    if (consentManager.tcfListener == null) {
                        consentManager.tcfTask = new paradise.measurement.ConsentTask(consentManager, managerCore, 2);
                        consentManager.tcfListener = new paradise.measurement.TcfPrefListener(consentManager);
                    }
                    paradise.config.PrefStore managerPrefs = managerCore.prefs;
                    paradise.config.AppMeasurementCore.requireNotNull(managerPrefs);
                    managerPrefs.getDefaultPrefs().registerOnSharedPreferenceChangeListener(consentManager.tcfListener);
                    paradise.config.AppMeasurementCore.requireComponent(consentManager);
                    consentManager.refreshTcfData();
                }
                paradise.config.LongPref firstOpenPref = prefStore.firstOpenTime;
                // First open time is written only while the stored value is zero. A stored
                // non-zero value is overwritten only by the app-id reset further down.
                if (firstOpenPref.get() == 0L) {
                    paradise.config.AppMeasurementCore.requireInitialized(logger);
                    verboseLog.logWithArg(firstOpenTime, "Persisting first open");
                    firstOpenPref.set(firstOpenTime);
                }
                paradise.config.AppMeasurementCore.requireComponent(consentManager);
                paradise.measurement.TriggerState triggerState = consentManager.triggerState;
                // Pending triggers in preferences are cleared only when the trigger state reports
                // itself both pending and ready.
                if (triggerState.isPending() && triggerState.isReady()) {
                    paradise.config.PrefStore triggerPrefs = triggerState.core.prefs;
                    paradise.config.AppMeasurementCore.requireNotNull(triggerPrefs);
                    triggerPrefs.pendingTriggers.set(null);
                }
                // When upload is impossible but measurement is enabled, each missing permission or
                // component is logged before the final disabled message. With measurement off,
                // nothing is logged on this path.
                if (!core.isUploadPossible()) {
                    if (core.isMeasurementEnabled()) {
                        if (!valueHelper.hasPermission("android.permission.INTERNET")) {
                            paradise.config.AppMeasurementCore.requireInitialized(logger);
                            errorLog.log("App is missing INTERNET permission");
                        }
                        if (!valueHelper.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            paradise.config.AppMeasurementCore.requireInitialized(logger);
                            errorLog.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context3 = core.context;
                        // The receiver and service checks are skipped for instant apps and when
                        // the config says to skip the service check.
                        if (!paradise.instantapps.PackageWrappers.forContext(context3).isCallerInstantApp() && !config.isServiceCheckSkipped()) {
                            if (!ValueHelper.isReceiverEnabled(context3)) {
                                paradise.config.AppMeasurementCore.requireInitialized(logger);
                                errorLog.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!ValueHelper.isServiceEnabled(context3)) {
                                paradise.config.AppMeasurementCore.requireInitialized(logger);
                                errorLog.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        paradise.config.AppMeasurementCore.requireInitialized(logger);
                        errorLog.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    if (!TextUtils.isEmpty(core.getIdentity().getGmpAppId())) {
                        String gmpAppId = core.getIdentity().getGmpAppId();
                        prefStore.checkOnWorkerThread();
                        String storedAppId = prefStore.getPrefs().getString("gmp_app_id", null);
                        boolean isEmpty = TextUtils.isEmpty(gmpAppId);
                        boolean isEmpty2 = TextUtils.isEmpty(storedAppId);
                        if (!isEmpty && !isEmpty2) {
                            paradise.gmscommon.Checks.checkNotNull(gmpAppId);
                            // A changed GMP app id clears every measurement preference except
                            // measurement_enabled, which is read first and written back. It then
                            // resets the local database, disconnects and reconnects the uploader,
                            // restores the first open time, and clears the instance id.
                            if (!gmpAppId.equals(storedAppId)) {
                                paradise.config.AppMeasurementCore.requireInitialized(logger);
                                infoLog.log("Rechecking which service to use due to a GMP App Id change");
                                prefStore.checkOnWorkerThread();
                                prefStore.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                // Three possible values: true, false, or null when the key was
                                // never written. Only an explicit earlier choice is restored after
                                // the clear.
                                if (prefStore.getPrefs().contains("measurement_enabled")) {
                                    measurementEnabled = prefStore.getPrefs().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor edit2 = prefStore.getPrefs().edit();
                                edit2.clear();
                                edit2.apply();
                                if (measurementEnabled != null) {
                                    prefStore.checkOnWorkerThread();
                                    SharedPreferences.Editor edit3 = prefStore.getPrefs().edit();
                                    edit3.putBoolean("measurement_enabled", measurementEnabled);
                                    edit3.apply();
                                }
                                core.getLocalStore().resetDatabase();
                                core.uploader.disconnect();
                                core.uploader.reconnect();
                                firstOpenPref.set(firstOpenTime);
                                appInstanceId.set(null);
                            }
                        }
                        // The current id is saved after any reset, so the next start compares
                        // against it.
                        String currentAppId = core.getIdentity().getGmpAppId();
                        prefStore.checkOnWorkerThread();
                        SharedPreferences.Editor edit4 = prefStore.getPrefs().edit();
                        edit4.putString("gmp_app_id", currentAppId);
                        edit4.apply();
                    }
                    // Without analytics storage consent, the instance id is dropped before being
                    // passed to the consent manager.
                    if (!prefStore.getConsent().isGranted(consentPurpose)) {
                        appInstanceId.set(null);
                    }
                    paradise.config.AppMeasurementCore.requireComponent(consentManager);
                    String instanceId = appInstanceId.get();
                    consentManager.appInstanceIdRef.set(instanceId);
                    try {
                        // Checks whether the remote config class is on the class path. Only when
                        // it is missing is a leftover rollout state cleared, with a warning.
                        utilsCore.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e9) {
                        paradise.shared.StringPref rolloutState = prefStore.rolloutState;
                        if (!TextUtils.isEmpty(rolloutState.get())) {
                            paradise.config.AppMeasurementCore.requireInitialized(logger);
                            logger.warningLog.log("Remote config removed with active feature rollouts");
                            rolloutState.set(null);
                        }
                    }
                    if (!TextUtils.isEmpty(core.getIdentity().getGmpAppId())) {
                        boolean enabled = core.isMeasurementEnabled();
                        SharedPreferences sharedPreferences = prefStore.preferences;
                        // Deferred collection is written only when neither the preference file nor
                        // the config already sets it, and it stores the inverse of the enabled
                        // state. A null preference file counts as not containing the key.
                        if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) && !config.isDeferredCollectionSet()) {
                            prefStore.setDeferredCollection(!enabled);
                        }
                        if (enabled) {
                            paradise.config.AppMeasurementCore.requireComponent(consentManager);
                            consentManager.startCollection();
                        }
                        paradise.measurement.SessionManager sessionManager = core.sessionManager;
                        paradise.config.AppMeasurementCore.requireComponent(sessionManager);
                        sessionManager.sessionTracker.start();
                        core.getUploader().requestAppInstanceId(new AtomicReference<>());
                        core.getUploader().applyConsentSnapshot(prefStore.storedConsent.read());
                    }
                }
                SettingsHolder.ensureLoaded();
                if (config.isEnabled(null, paradise.measurement.MeasurementFlags.TRIGGER_URIS)) {
                    valueHelper.checkOnWorkerThread();
                    if (valueHelper.getTriggerMode() == 1L) {
                        // Example: with a flag value of 30, jitter of 2000 and 10000 ms since
                        // boot, the delay is max(500, 30000 + 2000 - 10000) = 22000 ms. Long after
                        // boot the result stays at the 500 ms floor.
                        long bootDelaySeconds = ((Integer) paradise.measurement.MeasurementFlags.TRIGGER_BOOT_DELAY.get(null)).intValue();
                        int jitter = new Random().nextInt(5000);
                        long max = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                        // Only delays above the 500 ms floor are logged.
                        if (max > 500L) {
                            paradise.config.AppMeasurementCore.requireInitialized(logger);
                            verboseLog.logWithArg(max, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        paradise.config.AppMeasurementCore.requireComponent(consentManager);
                        consentManager.checkOnWorkerThread();
                        // The fetch task is created once and rescheduled with the new delay on
                        // later runs.
                        if (consentManager.triggerFetchTask == null) {
                            consentManager.triggerFetchTask = new paradise.measurement.ConsentTask(consentManager, managerCore, 0);
                        }
                        consentManager.triggerFetchTask.schedule(max);
                    }
                }
                // Set only after every earlier start-up step has run without throwing.
                prefStore.startupFlag.set(true);
                return;
            }
            // Kind 8: applies one user-property change for the record's app. A null value clears
            // the property and a non-null value sets it. In both cases the change is made only if
            // the registry has a client record for that app id, and is dropped otherwise.
            case 8: {
                paradise.config.ServiceRegistry serviceRegistry = ((paradise.measurement.MeasurementService) this.target).registry;
                serviceRegistry.ensureStarted();
                paradise.measurement.UserPropertyRecord record = (paradise.measurement.UserPropertyRecord) this.payload;
                if (record.property.getValue() == null) {
                    String appId = record.appId;
                    paradise.gmscommon.Checks.checkNotNull(appId);
                    ClientRecord clientRecord = serviceRegistry.findClientRecord(appId);
                    if (clientRecord != null) {
                        serviceRegistry.clearProperty(record, clientRecord);
                    }
                } else {
                    String appId = record.appId;
                    paradise.gmscommon.Checks.checkNotNull(appId);
                    ClientRecord clientRecord = serviceRegistry.findClientRecord(appId);
                    if (clientRecord != null) {
                        serviceRegistry.setProperty(record, clientRecord);
                    }
                }
                return;
            }
            // Kind 9: on the registry's worker thread, checks storage, requires a non-empty app
            // id, and then updates and registers the client record, in that order.
            case 9: {
                paradise.measurement.MeasurementService service = (paradise.measurement.MeasurementService) this.target;
                service.registry.ensureStarted();
                paradise.config.ServiceRegistry serviceRegistry2 = service.registry;
                serviceRegistry2.getScheduler().checkOnWorkerThread();
                serviceRegistry2.checkStorage();
                ClientRecord clientRecord = (ClientRecord) this.payload;
                paradise.gmscommon.Checks.checkNotEmpty(clientRecord.appId);
                serviceRegistry2.updateClient(clientRecord);
                serviceRegistry2.registerClient(clientRecord);
                return;
            }
            // Kind 10: answers a session-id request. The id is sent only when analytics storage
            // consent is granted, the session has not expired at the current wall-clock time, and
            // the stored id is non-zero. Otherwise the receiver gets null, and a RemoteException
            // from that null reply is logged.
            case 10: {
                BundleReceiver bundleReceiver = (BundleReceiver) this.payload;
                paradise.compat.ComponentBase consentManager2 = (paradise.config.ConsentManager) this.target;
                paradise.config.AppMeasurementCore core7 = (paradise.config.AppMeasurementCore) consentManager2.core;
                paradise.config.AppMeasurementCore core8 = (paradise.config.AppMeasurementCore) consentManager2.core;
                paradise.measurement.SessionManager sessionManager = core7.sessionManager;
                paradise.config.AppMeasurementCore.requireComponent(sessionManager);
                paradise.config.AppMeasurementCore sessionCore = (paradise.config.AppMeasurementCore) sessionManager.core;
                paradise.config.PrefStore prefStore2 = sessionCore.prefs;
                paradise.config.AppMeasurementCore.requireNotNull(prefStore2);
                Long sessionId;
                if (!prefStore2.getConsent().isGranted(paradise.config.ConsentPurpose.ANALYTICS_STORAGE)) {
                    paradise.config.ConsentSettings sessionLogger = sessionCore.logger;
                    paradise.config.AppMeasurementCore.requireInitialized(sessionLogger);
                    sessionLogger.serviceWarningLog.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    paradise.config.AppMeasurementCore.requireNotNull(prefStore2);
                    paradise.config.LongPref sessionPref = prefStore2.sessionId;
                    // Example: a stored id of 0 counts as no session, even when the session has
                    // not expired.
                    if (!prefStore2.isSessionExpired(System.currentTimeMillis()) && sessionPref.get() != 0L) {
                        sessionId = sessionPref.get();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    ValueHelper valueHelper4 = core8.utils;
                    paradise.config.AppMeasurementCore.requireNotNull(valueHelper4);
                    valueHelper4.sendLong(bundleReceiver, sessionId);
                } else {
                    try {
                        bundleReceiver.onResult(null);
                    } catch (RemoteException e12) {
                        paradise.config.ConsentSettings errorLogger = core8.logger;
                        paradise.config.AppMeasurementCore.requireInitialized(errorLogger);
                        errorLogger.errorLog.logWithArg(e12, "getSessionId failed with exception");
                    }
                }
                return;
            }
            // Kind 11: stores a proposed DMA consent only if its source has precedence over the
            // stored one, then passes it to the uploader. When the service is available a task is
            // submitted to it. Otherwise, if uploading is possible, a client record is built and
            // submitted. A proposal with lower precedence is logged and ignored.
            case 11: {
                paradise.compat.ComponentBase consentManager3 = (paradise.config.ConsentManager) this.target;
                paradise.config.AppMeasurementCore core10 = (paradise.config.AppMeasurementCore) consentManager3.core;
                paradise.config.PrefStore prefStore3 = core10.prefs;
                paradise.config.ConsentSettings consentSettings10 = core10.logger;
                paradise.config.AppMeasurementCore.requireNotNull(prefStore3);
                prefStore3.checkOnWorkerThread();
                prefStore3.checkOnWorkerThread();
                paradise.measurement.DmaConsent storedDma = paradise.measurement.DmaConsent.parse(prefStore3.getPrefs().getString("dma_consent_settings", null));
                paradise.measurement.DmaConsent proposedDma = (paradise.measurement.DmaConsent) this.payload;
                int proposedSource = proposedDma.source;
                if (paradise.measurement.ConsentState.hasPrecedence(proposedSource, storedDma.source)) {
                    SharedPreferences.Editor edit5 = prefStore3.getPrefs().edit();
                    // The serialized form replaces the stored string as a whole, with no merge of
                    // earlier settings.
                    edit5.putString("dma_consent_settings", proposedDma.serialized);
                    edit5.apply();
                    paradise.config.AppMeasurementCore.requireInitialized(consentSettings10);
                    consentSettings10.verboseLog.logWithArg(proposedDma, "Setting DMA consent(FE)");
                    paradise.config.AppMeasurementCore core11 = (paradise.config.AppMeasurementCore) consentManager3.core;
                    if (core11.getUploader().isServiceAvailable()) {
                        paradise.config.EventUploader uploader = core11.getUploader();
                        uploader.checkOnWorkerThread();
                        uploader.checkInitialized();
                        uploader.submit(new paradise.measurement.UploaderTask(uploader, 1));
                    } else {
                        paradise.config.EventUploader uploader2 = core11.getUploader();
                        uploader2.checkOnWorkerThread();
                        uploader2.checkInitialized();
                        if (uploader2.canUpload()) {
                            ClientRecord clientRecord = uploader2.createClientRecord(false);
                            uploader2.submit(new paradise.measurement.UploaderRecordTask(uploader2, clientRecord, 1));
                        }
                    }
                } else {
                    paradise.config.AppMeasurementCore.requireInitialized(consentSettings10);
                    consentSettings10.infoLog.logWithArg(proposedSource, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            // Kind 12: on API 30 and above, adds every trigger URI that is newer than the stored
            // timestamp for its source to the pending triggers, then processes them. Below API 30
            // the list is ignored.
            case 12: {
                paradise.config.ConsentManager consentManager4 = (paradise.config.ConsentManager) this.payload;
                consentManager4.checkOnWorkerThread();
                if (Build.VERSION.SDK_INT >= 30) {
                    List list3 = (List) this.target;
                    paradise.config.PrefStore prefStore4 = ((paradise.config.AppMeasurementCore) consentManager4.core).prefs;
                    paradise.config.AppMeasurementCore.requireNotNull(prefStore4);
                    SparseArray timestamps = prefStore4.getTriggerTimestamps();
                    for (paradise.measurement.TriggerUri triggerUri : (List<paradise.measurement.TriggerUri>) list3) {
                        int source = triggerUri.source;
                        // Skips triggers that are not newer than the stored timestamp for their source.
                        if (timestamps.contains(source) && (Long) timestamps.get(source) >= triggerUri.timestamp) {
                            continue;
                        }
                        consentManager4.getPendingTriggers().add(triggerUri);
                    }
                    consentManager4.processTriggers();
                }
                return;
            }
            // Kind 13: tells the receiver whether measurement is enabled, treating an unset flag
            // as false.
            case 13: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.target;
                ValueHelper valueHelper5 = appMeasurementDynamiteService.b_2.utils;
                paradise.config.AppMeasurementCore.requireNotNull(valueHelper5);
                paradise.config.AppMeasurementCore core12 = appMeasurementDynamiteService.b_2;
                boolean z;
                if (core12.measurementEnabled == null || !core12.measurementEnabled.booleanValue()) {
                    z = false;
                } else {
                    z = true;
                }
                valueHelper5.sendBoolean((BundleReceiver) this.payload, z);
                return;
            }
            // Kind 14: appends the runnable to the registry's queued tasks, creating the list on
            // first use, and then drains the queue on the worker thread.
            case 14: {
                paradise.config.ServiceRegistry serviceRegistry3 = (paradise.config.ServiceRegistry) this.payload;
                serviceRegistry3.ensureStarted();
                Runnable runnable2 = (Runnable) this.target;
                serviceRegistry3.getScheduler().checkOnWorkerThread();
                if (serviceRegistry3.queuedTasks == null) {
                    serviceRegistry3.queuedTasks = new ArrayList<>();
                }
                serviceRegistry3.queuedTasks.add(runnable2);
                serviceRegistry3.drainQueue();
                return;
            }
            // Kinds 15 to 28 each call the one private helper written for that kind.
            case 15:
                onConnectionResult();
                return;
            case 16:
                deliverPendingPost();
                return;
            case 17:
                applyDiffResult();
                return;
            case 18:
                runPendingAdditions();
                return;
            case 19:
                runContinuation();
                return;
            case 20:
                notifySuccess();
                return;
            case 21:
                resumeFromFuture();
                return;
            case 22:
                attachAdView();
                return;
            case 23:
                applyOverlayBackground();
                return;
            case 24:
                launchOrHandle();
                return;
            case 25:
                removeSession();
                return;
            case 26:
                onServiceConnected();
                return;
            case 27:
                endSession();
                return;
            case 28:
                runWorkerLoop();
                return;
            // Any kind outside 0 to 28 lands here. It creates an event from the event queue's
            // configured state and submits it with 1020 and a callback that holds the event and
            // the observer holder.
            default: {
                paradise.adsinit.InitTask initTask = (paradise.adsinit.InitTask) this.payload;
                ObserverHolder observerHolder = (ObserverHolder) this.target;
                synchronized (observerHolder) {
                }
                String sdkVersion = SdkInfo.VERSION;
                EventQueue eventQueue = ((ContextHolder) initTask.holder).owner.eventQueue;
                ValueReader event = eventQueue.newEvent((EventConfig) eventQueue.state.config);
                eventQueue.submit(event, 1020, new EventCallback(event, observerHolder, 12));
                return;
            }
        }
    }

    /**
     * For kind 0, builds a string from the class's simple name followed by the callback in target,
     * by appending one ClientSettings entry to the helper's tail. Every other kind uses
     * Object.toString().
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 0: {
                paradise.strings.AppSetIdClient appSetIdClient = new paradise.strings.AppSetIdClient(RunnableTask.class.getSimpleName());
                paradise.shared.OverrideCheckCallback callback = (paradise.shared.OverrideCheckCallback) this.target;
                ClientSettings clientSettings = new ClientSettings(6, false);
                ((ClientSettings) appSetIdClient.tail).next = clientSettings;
                appSetIdClient.tail = clientSettings;
                clientSettings.value = callback;
                return appSetIdClient.toString();
            }
            default:
                return super.toString();
        }
    }
}
