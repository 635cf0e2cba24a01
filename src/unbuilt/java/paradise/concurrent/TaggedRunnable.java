/*
 * Runs one of many small jobs picked by an integer tag fixed at construction, casting the two
 * stored objects, target and payload, to whatever types that tag's branch needs. Tag 12 makes the
 * object the worker of a SequentialExecutor: drainQueue claims the executor under its queue lock,
 * runs queued tasks one by one outside the lock, and marks the executor idle when the queue is
 * empty. Tag 23 routes through bindAndRun, which runs a task on a bound service connection or
 * queues it while binding. Tag 28 loads a remote logger, and any tag with no case of its own loads
 * a URL into a web view. toString gives readable forms for tags 0 and 12 and the default form
 * otherwise.
 */
package paradise.concurrent;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import paradise.adlog.DynamiteLoadException;
import paradise.adlog.Logger;
import paradise.ads.AdViewBase;
import paradise.ads.LoadRequest;
import paradise.ads3.AdRequest2;
import paradise.ads3.AdRequestTask;
import paradise.ads3.ReadinessChecker;
import paradise.adscore.AdsContext;
import paradise.adsutil.AdComponent;
import paradise.ads4.AdLoadTask;
import paradise.ads4.AdRequestProxy;
import paradise.adsutil.AdWebView;
import paradise.ads4.BlockingQueueHolder;
import paradise.ads4.ChromeHandlerRegistry;
import paradise.ads4.ClearcutInterface;
import paradise.ads4.ClearcutLoader;
import paradise.ads4.ClientSettings;
import paradise.ads4.CoreFlags;
import paradise.ads4.ErrorReporter;
import paradise.ads4.Executor2;
import paradise.ads4.FlagKey;
import paradise.ads4.HandlerQueue;
import paradise.ads4.QueueItem;
import paradise.ads4.ScheduledCall;
import paradise.ads4.WebViewCommand;
import paradise.api.ApiClient;
import paradise.apiclient.ClientConnectionCallbacks;
import paradise.auth.SignInResponse;
import paradise.scheduling.DelayedWorkTracker;
import paradise.billing.BillingConnection;
import paradise.billing.BillingConsumer;
import paradise.billing.BillingResponse;
import paradise.billing.BillingResponses;
import paradise.billing.ConnectionHolder;
import paradise.billing.PostedTask;
import paradise.billing.QueuedCall;
import paradise.binder.BinderProxy;
import paradise.binder.BundleReceiver;
import paradise.callback.BillingCallback;
import paradise.common.AccountAccessor;
import paradise.common.AccountAccessorStub;
import paradise.common.BinderInterfaceProxy;
import paradise.common.Checks;
import paradise.common.ResolveAccountResponse;
import paradise.config.AppIdentity;
import paradise.config.AppMeasurementCore;
import paradise.config.ClientRecord;
import paradise.config.ConditionalEvent;
import paradise.config.ConsentManager;
import paradise.config.ConsentSettings;
import paradise.config.EventData;
import paradise.config.EventEventParams;
import paradise.config.EventUploader;
import paradise.config.FlagConfig;
import paradise.config.PrefStore;
import paradise.config.ServiceBinder;
import paradise.config.UriTrigger;
import paradise.config.ValueHelper;
import paradise.connection.ConnectionStatus;
import paradise.constraints.ConstraintWatcher;
import paradise.coroutines.Dispatcher;
import paradise.coroutines.Pending;
import paradise.dynamite.ColorUtils;
import paradise.endpoint.SessionService;
import paradise.endpoint.SessionServiceProxy;
import paradise.executor.SequentialExecutor;
import paradise.failureaccess.FailureAccess;
import paradise.dispatch.IntentFileOpener;
import paradise.flags.FlagRegistry;
import paradise.lang.Equality;
import paradise.lifecycle.LifecycleCallbacks;
import paradise.logging.BillingLog;
import paradise.nodes.ValueNode;
import paradise.parcel.ParcelCompat;
import paradise.recycler.ChangeAnimatorListener;
import paradise.recycler.ChangeInfo;
import paradise.recycler.ThreadUtils;
import paradise.render.GalleryWorker;
import paradise.render.ScriptHost;
import paradise.scheduling.ConstraintScheduler;
import paradise.service.DispatcherHolder;
import paradise.service.ServiceConnection2;
import paradise.service.SessionClient;
import paradise.service.SessionStore;
import paradise.signin.SignInCoordinator;
import paradise.tabs.TabsCallbackRelay;
import paradise.tasks.ConfigListener;
import paradise.tasks.LinkedList;
import paradise.tasks.TaskContinuation;
import paradise.tasks.TaskFailure;
import paradise.tasks.TaskSuccessListener;
import paradise.render.GoalsProgressHolder;
import paradise.work.WorkConstraints;
import paradise.work.WorkLogger;
import paradise.workimpl.WorkProcessor;
import paradise.workimpl.WorkerWrapper;
import paradise.workmodel.WorkSpecs;
import paradise.wrap.AdWrapper;
import paradise.wrapper.WrappedObject;

public final class TaggedRunnable implements Runnable {
    /**
     * Per-tag argument; it is not final because the tag-12 worker reuses it to hold the task it is
     * currently running, which toString reports.
     */
    public Object payload;
    /**
     * Selects the branch in run and the form used by toString.
     */
    public final int tag;
    /**
     * Per-tag receiver, such as the executor, listener or settings object the branch acts on.
     */
    public final Object target;

    /**
     * Stores owner as target and values as payload.
     */
    public TaggedRunnable(Object owner, int tag, Object values, boolean deallocate) {
        this.tag = tag;
        this.payload = values;
        this.target = owner;
    }

    /**
     * Same fields as the other two-object constructor, but with the argument order swapped: the
     * first argument becomes payload and the second target.
     */
    public TaggedRunnable(Object values, Object owner, int tag) {
        this.tag = tag;
        this.payload = values;
        this.target = owner;
    }

    /**
     * Builds the tag-12 worker; payload starts null and is set only while drainQueue is running a
     * task.
     */
    public TaggedRunnable(SequentialExecutor executor) {
        this.tag = 12;
        this.target = executor;
    }

    /**
     * Payload is the connection and target the task. An unbound, idle connection gets the task
     * queued and binding started; a connection still binding gets the task queued; a bound
     * connection runs the task at once on this thread.
     */
    private final void bindAndRun() {
        ServiceConnection2 serviceConnection = (ServiceConnection2) payload;
        Runnable runnable = (Runnable) target;
        if (serviceConnection.service != null || serviceConnection.binding) {
            // The binding flag is checked before the service, so while binding is in progress a
            // task is queued even if a service object is already set.
            if (serviceConnection.binding) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                synchronized (serviceConnection.pendingTasks) {
                    serviceConnection.pendingTasks.add(runnable);
                }
                return;
            }
            runnable.run();
        } else {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
            }
            synchronized (serviceConnection.pendingTasks) {
                serviceConnection.pendingTasks.add(runnable);
            }
            // The holder is created and binding set to true before bindService is called, so a
            // second call arriving meanwhile queues its task instead of starting another bind.
            serviceConnection.holder = new ConnectionHolder(serviceConnection, 1);
            serviceConnection.binding = true;
            // The flags value 65 is passed to bindService as is; a false result means the bind was
            // not started.
            if (!serviceConnection.context.bindService(serviceConnection.intent, serviceConnection.holder, 65)) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
                }
                // On failure the flag is reset and every queued task, this one included, is
                // dropped rather than run.
                serviceConnection.binding = false;
                synchronized (serviceConnection.pendingTasks) {
                    serviceConnection.pendingTasks.clear();
                }
            }
        }
    }

    /**
     * Worker loop for tag 12. Under the queue lock it claims the executor once, then takes one
     * task per pass. Each task runs outside the lock so other threads can keep adding work while
     * it runs.
     */
    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        while (true) {
            try {
                ArrayDeque queue = ((SequentialExecutor) target).queue;
                boolean hasTask = true;
                synchronized (queue) {
                    // Claiming happens only on the first pass. State 4, which toString calls
                    // RUNNING, means another worker owns the queue, so this one leaves without
                    // touching it.
                    if (!started) {
                        SequentialExecutor executor = (SequentialExecutor) target;
                        if (executor.workerState == 4) {
                            // another worker is already draining the queue
                            return;
                        }
                        // The run counter goes up each time a worker claims the executor.
                        executor.workerRunCount++;
                        executor.workerState = 4;
                        started = true;
                    }
                    Runnable runnable = (Runnable) ((SequentialExecutor) target).queue.poll();
                    payload = runnable;
                    // An empty queue sets state 1 (IDLE) while the lock is still held, so a caller
                    // that adds work after this point sees an idle executor.
                    if (runnable == null) {
                        ((SequentialExecutor) target).workerState = 1;
                        hasTask = false;
                    }
                }
                if (!hasTask) {
                    break;
                }
                // Thread.interrupted clears the flag before each task, so an interrupt left by one
                // task does not reach the next. The non-short-circuit | makes sure the clearing
                // call runs even when an interrupt was already recorded.
                interrupted = Thread.interrupted() | interrupted;
                try {
                    Runnable current = (Runnable) payload;
                    current.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) payload), e);
                } finally {
                    // Clearing payload afterwards lets toString report the state again instead of
                    // a finished task.
                    payload = null;
                }
            } catch (Throwable throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw throwable;
            }
        }
        // A normal exit also restores any interrupt that was cleared before a task.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentTag = this.tag;
        boolean changed = false;
        WorkSpec spec = null;
        Object found = null;
        // Tag 28 skips the switch and runs the logger-loading code after it. Tags 0 to 27 have
        // their own cases, and any other value takes the default case.
        if (currentTag != 28) {
            switch (currentTag) {
                // Target is the callback settings and payload a finished future. A failure goes to
                // onFailure; success records the trigger URI and moves on to the next
                // registration.
                case 0:
                    ClientSettings clientSettings = (ClientSettings) target;
                    ListenableFuture listenableFuture = (ListenableFuture) payload;
                    // The fast path reads a stored failure without going through getDone. A null
                    // result means there is no failure to read this way, and the slower check
                    // runs.
                    if (listenableFuture instanceof FailureAccess) {
                        Throwable failure = ((FailureAccess) listenableFuture).tryFastPathFailure();
                        if (failure != null) {
                            clientSettings.onFailure(failure);
                            return;
                        }
                    }
                    try {
                        // An ExecutionException passes on its cause, while RuntimeExceptions and
                        // Errors are passed on themselves.
                        FutureUtils.getDone(listenableFuture);
                    } catch (ExecutionException e) {
                        clientSettings.onFailure(e.getCause());
                        return;
                    } catch (RuntimeException e) {
                        clientSettings.onFailure(e);
                        return;
                    } catch (Error e) {
                        clientSettings.onFailure(e);
                        return;
                    }
                    ConsentManager consentManager = (ConsentManager) clientSettings.host;
                    consentManager.checkOnWorker();
                    AppMeasurementCore appMeasurementCore = (AppMeasurementCore) consentManager.core;
                    PrefStore prefStore = appMeasurementCore.prefs;
                    AppMeasurementCore.checkComponent(prefStore);
                    // The stored sources map each source id to the timestamp of its last
                    // registered trigger.
                    SparseArray uriSources = prefStore.loadTriggerUriSources();
                    UriTrigger uriTrigger = (UriTrigger) clientSettings.data;
                    // put replaces any entry with the same source, so re-registering a source
                    // keeps one entry with the newer timestamp.
                    uriSources.put(uriTrigger.source, uriTrigger.timestamp);
                    PrefStore prefStore2 = appMeasurementCore.prefs;
                    AppMeasurementCore.checkComponent(prefStore2);
                    // The map is flattened into two parallel arrays in SparseArray key order. For
                    // example, a stored map {1:100} plus a trigger for source 2 at time 200 gives
                    // uriSources [1,2] and uriTimestamps [100,200].
                    int[] sourceIds = new int[uriSources.size()];
                    long[] timestamps = new long[uriSources.size()];
                    for (int i = 0; i < uriSources.size(); i++) {
                        sourceIds[i] = uriSources.keyAt(i);
                        timestamps[i] = ((Long) uriSources.valueAt(i)).longValue();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putIntArray("uriSources", sourceIds);
                    bundle.putLongArray("uriTimestamps", timestamps);
                    prefStore2.triggerUris.put(bundle);
                    // The pending flag and attempt counter are reset once the save has succeeded.
                    consentManager.triggerPending = false;
                    consentManager.triggerAttempts = 1;
                    ConsentSettings consentSettings = appMeasurementCore.logger;
                    AppMeasurementCore.checkLogger(consentSettings);
                    consentSettings.verbose.logValue(uriTrigger.uri, "Successfully registered trigger URI");
                    // Registration of the next URI starts only after this one has been saved and
                    // logged, so URIs are handled one at a time.
                    consentManager.registerNextTriggerUri();
                    return;
                // Logs the fixed FAILED response with the codes 24 and 3, then passes the same
                // response to the callback.
                case 1:
                    BillingConnection billingConnection = (BillingConnection) payload;
                    BillingCallback billingCallback = (BillingCallback) target;
                    BillingResponse failedResponse = BillingResponses.FAILED;
                    billingConnection.logResult(24, 3, failedResponse);
                    billingCallback.onResult(failedResponse);
                    return;
                case 2:
                    ClientSettings billingSettings = (ClientSettings) payload;
                    BillingResponse setupResponse = (BillingResponse) target;
                    // An exception thrown by the listener is logged, not rethrown, so it does not
                    // reach the thread running this task.
                    try {
                        ((BillingConnection) billingSettings.host).stateListener.onBillingSetupFinished(setupResponse);
                    } catch (Throwable t) {
                        BillingLog.warn("BillingClient", "Exception calling onBillingSetupFinished.", t);
                    }
                    return;
                // Runs the target string as JavaScript in the owner's web view; with a null
                // callback, no result is delivered.
                case 3:
                    ((GalleryWorker) ((ScriptHost) payload).owner).webView.evaluateJavascript((String) target, null);
                    return;
                // Unregisters the target lifecycle callbacks from the payload application.
                case 4:
                    ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) target);
                    return;
                case 5:
                    LoadRequest loadRequest = (LoadRequest) target;
                    AdViewBase adView = (AdViewBase) payload;
                    try {
                        // An IllegalStateException from load is reported under the
                        // "BaseAdView.loadAd" label and not rethrown.
                        adView.manager.load(loadRequest.params);
                        return;
                    } catch (IllegalStateException e) {
                        ErrorReporter.forContext(adView.getContext()).report("BaseAdView.loadAd", e);
                        return;
                    }
                case 6:
                    EventUploader eventUploader = ((AppMeasurementDynamiteService) target).b_2.eventUploader();
                    BundleReceiver receiver = (BundleReceiver) payload;
                    // The worker-thread and active checks run before the client record is built.
                    // The record and the receiver are then queued as a call with the value 16.
                    eventUploader.ensureOnWorker();
                    eventUploader.ensureActive();
                    ClientRecord clientRecord = eventUploader.buildClientRecord(false);
                    eventUploader.enqueue(new QueuedCall(eventUploader, clientRecord, receiver, 16, false));
                    return;
                // Clears a conditional user property described by the payload bundle by sending a
                // conditional event with an empty value and the bundle's expired-event details.
                case 7:
                    ConsentManager consentManager2 = (ConsentManager) target;
                    consentManager2.checkOnWorker();
                    consentManager2.checkActive();
                    Bundle bundle2 = (Bundle) payload;
                    String name = bundle2.getString("name");
                    // The property name must be non-empty.
                    Checks.checkNotEmpty(name);
                    AppMeasurementCore appMeasurementCore2 = (AppMeasurementCore) consentManager2.core;
                    // When measurement is disabled, only a debug message is logged and nothing is
                    // sent.
                    if (!appMeasurementCore2.isEnabled()) {
                        ConsentSettings consentSettings2 = appMeasurementCore2.logger;
                        AppMeasurementCore.checkLogger(consentSettings2);
                        consentSettings2.debug.log("Conditional property not cleared since app measurement is disabled");
                        return;
                    }
                    EventEventParams eventEventParams = new EventEventParams(0L, null, name, "");
                    EventData eventData;
                    try {
                        ValueHelper valueHelper = appMeasurementCore2.valueHelper;
                        AppMeasurementCore.checkComponent(valueHelper);
                        bundle2.getString("app_id");
                        eventData = valueHelper.createEvent(bundle2.getString("expired_event_name"), bundle2.getBundle("expired_event_params"), "", bundle2.getLong("creation_timestamp"), 0L, true);
                    } catch (IllegalArgumentException e) {
                        // If the expired event cannot be built (IllegalArgumentException), the
                        // branch stops quietly and nothing is sent.
                        return;
                    }
                    // The event takes the app id, active flag, trigger name, trigger timeout and
                    // time-to-live from the bundle, and a zero-valued property named by "name".
                    ConditionalEvent conditionalEvent = new ConditionalEvent(bundle2.getString("app_id"), "", eventEventParams, bundle2.getLong("creation_timestamp"), bundle2.getBoolean("active"), bundle2.getString("trigger_event_name"), null, bundle2.getLong("trigger_timeout"), null, bundle2.getLong("time_to_live"), eventData);
                    appMeasurementCore2.eventUploader().sendConditionalEvent(conditionalEvent);
                    return;
                // Payload is the Boolean enabled value, passed along with true.
                case 8:
                    ((ConsentManager) target).setEnabled((Boolean) payload, true);
                    return;
                case 9:
                    ConsentManager consentManager3 = (ConsentManager) payload;
                    AppIdentity appIdentity = ((AppMeasurementCore) consentManager3.core).appIdentity();
                    String newId = (String) target;
                    String oldId = appIdentity.instanceId;
                    // A change counts only when there was an earlier id that differs. For example,
                    // "a" to "b" or "a" to null counts, while null to "b" or "a" to "a" does not.
                    if (oldId != null && !oldId.equals(newId)) {
                        changed = true;
                    }
                    appIdentity.instanceId = newId;
                    // onIdChanged runs only after the new id has been stored, so it sees the new
                    // value.
                    if (changed) {
                        ((AppMeasurementCore) consentManager3.core).appIdentity().onIdChanged();
                        return;
                    }
                    return;
                // Passes the disconnected component on to the uploader.
                case 10:
                    ((ServiceBinder) target).uploader.onServiceDisconnected((ComponentName) payload);
                    return;
                // The service reference is cleared first, whatever the status.
                case 11:
                    EventUploader uploader = ((ServiceBinder) target).uploader;
                    uploader.service = null;
                    // Any status code other than 7777 reconnects at once. Code 7777 schedules a
                    // retry instead.
                    if (((ConnectionStatus) payload).code != 7777) {
                        uploader.reconnect();
                        return;
                    }
                    // A single-thread scheduler is created on first use and kept on the uploader,
                    // so later retries reuse it.
                    if (uploader.retryExecutor == null) {
                        uploader.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    // The retry runs after the RECONNECT_DELAY flag value, in milliseconds.
                    uploader.retryExecutor.schedule(new PostedTask(this, 12), ((Long) FlagConfig.RECONNECT_DELAY.value(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                // Worker branch; see drainQueue.
                case 12:
                    try {
                        drainQueue();
                        return;
                    } catch (Error error) {
                        // If an Error escapes, the state is set back to 1 under the queue lock.
                        // Otherwise it would stay at 4, and drainQueue would return early for
                        // every later worker.
                        synchronized (((SequentialExecutor) target).queue) {
                            ((SequentialExecutor) target).workerState = 1;
                            throw error;
                        }
                    }
                // Handles a sign-in response. In every branch the sign-in client is disconnected
                // at the end.
                case 13:
                    SignInCoordinator coordinator = (SignInCoordinator) target;
                    SignInResponse response = (SignInResponse) payload;
                    ConnectionStatus status = response.connectionStatus;
                    // A status code of 0 means sign-in succeeded; any other code is reported as a
                    // failure as is.
                    if (status.code == 0) {
                        ResolveAccountResponse accountResponse = response.accountResponse;
                        // A successful sign-in must carry an account response.
                        Checks.checkNotNull(accountResponse);
                        ConnectionStatus resolveStatus = accountResponse.resolveStatus;
                        // Sign-in succeeded but account resolution failed. This is logged as a wtf
                        // and reported with the resolve status.
                        if (resolveStatus.code != 0) {
                            String statusText = String.valueOf(resolveStatus);
                            Exception exception = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(statusText), exception);
                            coordinator.callbacks.onFailed(resolveStatus);
                            coordinator.client.disconnect();
                            return;
                        }
                        ClientConnectionCallbacks callbacks = coordinator.callbacks;
                        IBinder accessorBinder = accountResponse.accountAccessorBinder;
                        AccountAccessor accessor;
                        if (accessorBinder == null) {
                            accessor = null;
                        } else {
                            int stubVersion = AccountAccessorStub.stubVersion;
                            IInterface localInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            // An accessor in the same process is used directly; otherwise calls go
                            // through a proxy over the binder.
                            if (localInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) localInterface;
                            } else {
                                accessor = new BinderInterfaceProxy(accessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 5);
                            }
                        }
                        Set scopes = coordinator.scopes;
                        // Both an accessor and scopes are needed. If either is missing, a failure
                        // with code 4 is reported.
                        if (accessor != null && scopes != null) {
                            callbacks.accountAccessor = accessor;
                            callbacks.scopeSet = scopes;
                            // The accessor and scopes are stored either way, but the remote
                            // service is fetched only when the callbacks are already connected.
                            if (callbacks.connected) {
                                ((ApiClient) callbacks.apiClient).getRemoteService(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            callbacks.onFailed(new ConnectionStatus(4, null, null));
                        }
                    } else {
                        coordinator.callbacks.onFailed(status);
                    }
                    coordinator.client.disconnect();
                    return;
                // Passes the target to the payload consumer.
                case 14:
                    ((BillingConsumer) payload).accept(target);
                    return;
                // Starts change animations for the batch of pending changes in the payload, then
                // removes the batch.
                case 15:
                    ThreadUtils animator = (ThreadUtils) target;
                    ArrayList changes = (ArrayList) payload;
                    Iterator iterator = changes.iterator();
                    while (iterator.hasNext()) {
                        ChangeInfo changeInfo = (ChangeInfo) iterator.next();
                        ArrayList changeAnimations = animator.changeAnimations;
                        long duration = animator.changeDuration;
                        RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                        View view = oldHolder == null ? null : oldHolder.itemView;
                        RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                        View newView = newHolder != null ? newHolder.itemView : null;
                        // The old view moves by the distance from the start to the end position
                        // and fades to 0. For example, fromX 10 and toX 40 gives translationX 30.
                        if (view != null) {
                            ViewPropertyAnimator oldAnimation = view.animate().setDuration(duration);
                            // Each holder is added to changeAnimations before its animation
                            // starts.
                            changeAnimations.add(changeInfo.oldHolder);
                            oldAnimation.translationX(changeInfo.toX - changeInfo.fromX);
                            oldAnimation.translationY(changeInfo.toY - changeInfo.fromY);
                            oldAnimation.alpha(0.0f).setListener(new ChangeAnimatorListener(animator, changeInfo, oldAnimation, view, 0)).start();
                        }
                        // The new view animates back to zero translation and full opacity over the
                        // same duration as the old one.
                        if (newView != null) {
                            ViewPropertyAnimator newAnimation = newView.animate();
                            changeAnimations.add(changeInfo.newHolder);
                            newAnimation.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ChangeAnimatorListener(animator, changeInfo, newAnimation, newView, 1)).start();
                        }
                    }
                    // The batch is emptied and then removed from pendingChanges, so it is not
                    // animated again.
                    changes.clear();
                    animator.pendingChanges.remove(changes);
                    return;
                // Runs a continuation once the payload task is finished and completes the
                // continuation's result task with its outcome.
                case 16:
                    Task task = (Task) payload;
                    // A cancelled earlier task cancels the result without calling the
                    // continuation.
                    if (((LinkedList) task).canceled) {
                        ((TaskContinuation) target).resultTask.cancel();
                        return;
                    }
                    Object result;
                    try {
                        // A TaskFailure is unwrapped to its cause when that cause is an Exception;
                        // otherwise the TaskFailure itself becomes the result's exception.
                        result = ((TaskContinuation) target).continuation.then(task);
                    } catch (TaskFailure failure) {
                        if (failure.getCause() instanceof Exception) {
                            ((TaskContinuation) target).resultTask.setException((Exception) failure.getCause());
                            return;
                        } else {
                            ((TaskContinuation) target).resultTask.setException(failure);
                            return;
                        }
                    } catch (Exception e) {
                        ((TaskContinuation) target).resultTask.setException(e);
                        return;
                    }
                    ((TaskContinuation) target).resultTask.setResult(result);
                    return;
                // The listener is read under its lock, and a null listener means nothing is
                // notified.
                case 17:
                    TaskSuccessListener failureCaller = (TaskSuccessListener) target;
                    synchronized (failureCaller.lock) {
                        ConfigListener configListener = (ConfigListener) failureCaller.listener;
                        if (configListener != null) {
                            Exception exception = ((Task) payload).getException();
                            // The finished task must carry an exception when this branch runs.
                            Checks.checkNotNull(exception);
                            configListener.onFailure(exception);
                        }
                    }
                    return;
                // Runs the target Callable and completes the payload task with its result.
                case 18:
                    LinkedList taskResult = (LinkedList) payload;
                    try {
                        taskResult.setResult(((Callable) target).call());
                        return;
                    } catch (Exception e) {
                        taskResult.setException(e);
                        return;
                    } catch (Throwable t) {
                        taskResult.setException(new RuntimeException(t));
                        return;
                    }
                // Logs the work id, then hands the spec to the tracker's scheduler.
                case 19:
                    WorkLogger workLogger = WorkLogger.get();
                    String trackerTag = DelayedWorkTracker.TAG;
                    WorkSpec workSpec = (WorkSpec) payload;
                    workLogger.debug(trackerTag, "Scheduling work " + workSpec.id);
                    ((DelayedWorkTracker) target).scheduler.schedule(workSpec);
                    return;
                // Delivers the payload bundle to the relay's callback.
                case 20:
                    ((TabsCallbackRelay) target).callback.deliver((Bundle) payload);
                    return;
                case 21:
                    AdRequest2 adRequest2 = (AdRequest2) payload;
                    Executor executor = (Executor2) target;
                    AdsContext adsContext = AdsContext.INSTANCE;
                    ReadinessChecker checker = adsContext.readiness;
                    Context context = adRequest2.context;
                    // If the request is not ready, this call only prepares readiness and does not
                    // run the request. A ready request runs as an AdRequestTask on the target
                    // executor.
                    if (!checker.isReady(context, adRequest2.requestKey, adRequest2.requestData)) {
                        adsContext.readiness.prepare(context, adRequest2.requestKey, adRequest2.requestData);
                    } else {
                        executor.execute(new AdRequestTask(adRequest2, 4));
                    }
                    return;
                // Removes the session whose key is the target string.
                case 22:
                    ((SessionStore) payload).state.activeSessions.remove((String) target);
                    return;
                // See bindAndRun.
                case 23:
                    bindAndRun();
                    return;
                // Sends an end-session call through the bound service; if no service is bound,
                // nothing is sent.
                case 24:
                    SessionClient sessionClient = (SessionClient) payload;
                    Bundle sessionBundle = (Bundle) target;
                    try {
                        ServiceConnection2 serviceConnection2 = sessionClient.connection;
                        SessionService sessionService = (SessionService) serviceConnection2.service;
                        if (sessionService != null) {
                            BinderProxy proxy = (SessionServiceProxy) sessionService;
                            Parcel parcel = proxy.obtainParcel();
                            int parcelFlags = ParcelCompat.flags;
                            // The int 1 before the bundle marks it as present, the usual way a
                            // non-null parcelable is written to a Parcel.
                            parcel.writeInt(1);
                            sessionBundle.writeToParcel(parcel, 0);
                            // The call uses transaction code 3.
                            proxy.transact(parcel, 3);
                        }
                        return;
                    } catch (RemoteException e) {
                        Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", e);
                        return;
                    }
                // Starts constraint tracking for the payload work id, if a worker for that id is
                // running.
                case 25:
                    WorkProcessor processor = ((ConstraintScheduler) target).workManager.processor;
                    String workId = (String) payload;
                    // The worker is looked up under the processor's lock; an unknown id leaves
                    // found null, and nothing further is done.
                    synchronized (processor.lock) {
                        WorkerWrapper wrapper = processor.findWorker(workId);
                        if (wrapper != null) {
                            spec = wrapper.workSpec;
                            found = spec;
                        }
                    }
                    // Only specs with constraints other than NONE are tracked. Both the spec and
                    // its listening job are stored under the generational id while the scheduler
                    // lock is held.
                    if (found != null && !Equality.areEqual(WorkConstraints.NONE, spec.constraints)) {
                        synchronized (((ConstraintScheduler) target).lock) {
                            ((ConstraintScheduler) target).trackedSpecs.put(WorkSpecs.generationalId(spec), found);
                            ConstraintScheduler scheduler = (ConstraintScheduler) target;
                            Pending job = ConstraintWatcher.listen(scheduler.constraintsTracker, spec, (Dispatcher) ((DispatcherHolder) scheduler.taskExecutor).dispatcher, scheduler);
                            ((ConstraintScheduler) target).jobs.put(WorkSpecs.generationalId(spec), job);
                        }
                        return;
                    }
                    return;
                // Posts a ScheduledCall for the load task with the value 25 to the component's
                // handler queue, then flushes the queue.
                case 26:
                    AdWrapper adWrapper = (AdWrapper) payload;
                    AdLoadTask adLoadTask = (AdLoadTask) target;
                    String registryKey = ChromeHandlerRegistry.key;
                    AdComponent component = (AdComponent) adWrapper.delegate;
                    ScheduledCall call = new ScheduledCall(adLoadTask, 16);
                    HandlerQueue handlerQueue = component.graph.handlerQueue;
                    handlerQueue.post(25, call);
                    handlerQueue.flush();
                    return;
                // put may block until the queue has room. If the thread is interrupted, the
                // interrupt flag is set again and the item is dropped.
                case 27:
                    try {
                        ((BlockingQueueHolder) target).queue.put((QueueItem) payload);
                        return;
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                // Loads the target URL into the command's web view when one is attached.
                default:
                    WebViewCommand command = (WebViewCommand) payload;
                    String url = (String) target;
                    AdWebView webView = command.webView;
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                    return;
            }
        }
        // Tag 28: nothing happens unless the DYNAMITE_CLEARCUT flag reads true.
        FlagKey clearcutFlag = CoreFlags.DYNAMITE_CLEARCUT;
        boolean clearcutEnabled = (Boolean) FlagRegistry.INSTANCE.reader.read(clearcutFlag);
        Context context2 = (Context) target;
        IntentFileOpener intentFileOpener = (IntentFileOpener) payload;
        if (clearcutEnabled) {
            try {
                try {
                    // Any exception while loading the class and looking up its interface becomes a
                    // DynamiteLoadException.
                    IBinder binder = (IBinder) ColorUtils.load(context2).instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                    int loaderVersion = ClearcutLoader.loaderVersion;
                    // An IClearcut object in the same process is used directly; otherwise a proxy
                    // over the binder is used. A null binder leaves found null.
                    if (binder != null) {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                        if (queryLocalInterface instanceof ClearcutInterface) {
                            found = (ClearcutInterface) queryLocalInterface;
                        } else {
                            found = new AdRequestProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", 3);
                        }
                    }
                } catch (Exception e) {
                    throw new DynamiteLoadException(e);
                }
                // With found null, the call below throws NullPointerException, which ends up at
                // the same warning as a failed load.
                intentFileOpener.clearcut = found;
                WrappedObject wrappedContext = new WrappedObject(context2);
                ((AdRequestProxy) (ClearcutInterface) intentFileOpener.clearcut).sendRequest(wrappedContext);
                // busy is set only after the wrapped context has been sent without error.
                intentFileOpener.busy = true;
                return;
            } catch (DynamiteLoadException | RemoteException | NullPointerException e) {
                // loading failed; reported below
            }
            // Reached after any load failure, RemoteException or NullPointerException above.
            Logger.warn("Cannot dynamite load clearcut");
        }
    }

    /**
     * Gives readable forms only for tags 0 and 12.
     */
    @Override
    public String toString() {
        String str;
        switch (this.tag) {
            // Describes the tag-0 callback through a holder named after this class, with the
            // settings object attached as a value node.
            case 0:
                GoalsProgressHolder holder = new GoalsProgressHolder(TaggedRunnable.class.getSimpleName());
                ClientSettings callback = (ClientSettings) target;
                ValueNode node = new ValueNode(5, false);
                ((ValueNode) holder.tail).next = node;
                holder.tail = node;
                node.value = callback;
                return holder.toString();
            // While a task is running it is shown. Otherwise the executor state is named: 1 IDLE,
            // 2 QUEUING, 3 QUEUED, 4 RUNNING, and "null" for any other value.
            case 12:
                Runnable running = (Runnable) payload;
                if (running != null) {
                    str = "SequentialExecutorWorker{running=" + running + "}";
                } else {
                    StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((SequentialExecutor) target).workerState;
                    sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    sb.append("}");
                    str = sb.toString();
                }
                return str;
            default:
                return super.toString();
        }
    }
}
