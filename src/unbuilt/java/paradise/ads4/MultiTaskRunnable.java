/*
 * Runs one of many small, unrelated jobs behind a single Runnable, picked by the opcode fixed at
 * construction. Each constructor stores two untyped operands, and run() casts them to the types
 * that branch expects, so the operand order given to a constructor must match the case that reads
 * them. The branches cover future and task result propagation, measurement and billing callbacks,
 * binder calls, RecyclerView move and swipe animations, preference loading, web view engine setup
 * and screenshot capture. A few branches post the same instance again so it retries later. Opcodes
 * 24 and 28 hand off to the private helpers.
 */
package paradise.ads4;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

// Shared Runnable for many small tasks; the opcode selects which one runs.
public final class MultiTaskRunnable implements Runnable {
	/**
	 * Chooses the branch in run() and in toString(); any value outside 0–28 falls through to the
	 * screenshot branch.
	 */
	public final int opcode;
	/**
	 * Untyped operand whose cast depends on the opcode; for example a DelegatingFuture for opcode
	 * 0 or a SwipeDismissBehavior for opcode 19.
	 */
	public final Object second;
	/**
	 * Untyped operand paired with second; for opcode 19 it is the View that is settling and
	 * reposting.
	 */
	public final Object first;
	/**
	 * Read only by opcode 19, where it decides whether a finished settle calls the dismiss
	 * listener.
	 */
	public boolean dismiss;

	public MultiTaskRunnable(Object second, int opcode, Object first, boolean flag) {
		this.opcode = opcode;
		this.first = first;
		this.second = second;
	}

	/**
	 * General constructor; note that its operand order (first, second) differs from the
	 * four-argument one (second, ..., first).
	 */
	public MultiTaskRunnable(Object first, Object second, int opcode) {
		this.opcode = opcode;
		this.first = first;
		this.second = second;
	}

	/**
	 * Builds the install referrer task (opcode 6): the service binder goes in first and the
	 * request that supplies the package name and measurement core goes in second.
	 */
	public MultiTaskRunnable(paradise.config.InstallReferrerRequest request, paradise.binder.InstallReferrerService service,
			paradise.config.InstallReferrerRequest other) {
		this.opcode = 6;
		this.first = service;
		this.second = request;
	}

	/**
	 * Builds the current-screen task (opcode 9); the client is required, while a null screen is
	 * allowed and sent as an empty screen.
	 */
	public MultiTaskRunnable(paradise.config.ServiceClient client, paradise.config.ScreenInfo screen) {
		this.opcode = 9;
		this.first = screen;
		this.second = Objects.requireNonNull(client);
	}

	/**
	 * Builds the settle loop (opcode 19) that reposts itself on each animation frame until the
	 * drag helper stops moving the view.
	 */
	public MultiTaskRunnable(SwipeDismissBehavior behavior, View view, boolean flag) {
		this.opcode = 19;
		this.second = behavior;
		this.first = view;
		this.dismiss = flag;
	}

	/**
	 * Builds the deferred swipe dispatch (opcode 14) that retries through RecyclerView.post until
	 * the list is idle.
	 */
	public MultiTaskRunnable(paradise.recycler.ItemTouchHelper helper, paradise.recycler.RecoverAnimation animation, int unused) {
		this.opcode = 14;
		this.second = helper;
		this.first = animation;
	}

	/**
	 * Creates a hidden web view engine, wires its load, reload and timeout handling to the
	 * reference, then starts loading the configured source. The reference is settled by a loaded
	 * callback, the /jsLoaded handler, or the timeout task posted at the end.
	 */
	private void loadJavascriptEngine() {
		JsEngineReference reference = (JsEngineReference) this.second;
		paradise.common.EngineParams params = (paradise.common.EngineParams) this.first;
		// Taken before creation so the callbacks and the timeout task can all measure load time
		// from the same start.
		long startTime = System.currentTimeMillis();
		// One list is shared by the loaded callback and the timeout task, so both work on the same
		// collected entries.
		ArrayList list = new ArrayList<>();
		JsEngine engine;
		try {
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before createJavascriptEngine");
			Context context = (Context) params.context;
			paradise.client.VersionInfo versionInfo = (paradise.client.VersionInfo) params.versionInfo;
			engine = new JsEngine();
			engine.webView = WebViewFactory.create(context, new paradise.audio.Status(0, 0, 0), "", false, false, null, null,
					versionInfo, null, null, new WebViewOptions(), null, null, null, null, null);
			// The engine only runs script and is never shown, so drawing is switched off.
			engine.webView.getView().setWillNotDraw(true);
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > After createJavascriptEngine");
		} catch (Throwable error) {
			paradise.log.Logger.error("Error creating webview.", error);
			paradise.adclient.AdsConfig config = paradise.adclient.AdsConfig.INSTANCE;
			if ((Boolean) config.flagStore.get(Flags.REPORT_ENGINE_CREATE_ERROR)) {
				reference.rejectWithError("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", error);
			} else if ((Boolean) config.flagStore.get(Flags.SAMPLE_ENGINE_ERRORS)) {
				paradise.runtime.AdsContext.INSTANCE.errorReporter.reportSampled("SdkJavascriptFactory.loadJavascriptEngine", error);
				reference.reject();
			} else {
				paradise.runtime.AdsContext.INSTANCE.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", error);
				reference.reject();
			}
			// Returning here matters because the code below dereferences engine, which is unset on
			// this path.
			return;
		}

		paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before setting new engine loaded listener");
		paradise.config.EngineLoadedCallback loadedCallback = new paradise.config.EngineLoadedCallback(params, list, startTime,
				reference, engine);
		Listener webView = engine.webView;
		if (webView != null) {
			// Only attached when the engine has a web view; the TaskWrapper with tag 11 carries
			// the callback into the client's listener slot.
			webView.getWebViewClient().engineLoadedListener = new TaskWrapper(loadedCallback, 11);
		}

		paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
		// Handlers are registered before any load is scheduled below.
		engine.registerHandler("/jsLoaded", new JsLoadedHandler(params, startTime, reference, engine));
		paradise.executors.DelegatingAdapter adapter = new paradise.executors.DelegatingAdapter(28);
		ReloadRequestHandler reloadHandler = new ReloadRequestHandler(params, engine, adapter);
		// The adapter and the handler refer to each other, so the delegate is set only after both
		// objects exist.
		adapter.delegate = reloadHandler;
		paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
		// Reload requests are accepted from any package unless ONLY_GMS_RELOAD is set; in that
		// case only the one package named here registers the handler.
		if (!(Boolean) ReloadFlags.ONLY_GMS_RELOAD.get()
				|| TextUtils.equals(((Context) params.context).getPackageName(), "com.google.android.gms")) {
			engine.registerHandler("/requestReload", reloadHandler);
		}

		String source = (String) params.source;
		paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > javascriptPath: " + source);
		// The source picks the load path. A path ending in ".js" is wrapped in a minimal page with
		// a script tag, text starting with "<html>" is loaded as markup through opcode 27, and
		// anything else goes to the wrapper task. The checks are case sensitive and tested in this
		// order.
		if (source.endsWith(".js")) {
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before newEngine.loadJavascript");
			paradise.ads3.ContentHashConfig.debug("loadJavascript on adWebView from path: " + source);
			String html = "<!DOCTYPE html><html><head><script src=\"" + source + "\"></script></head><body></body></html>";
			JsEngine.runOnUi(new JsEngineTask(engine, html, 0));
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > After newEngine.loadJavascript");
		} else if (source.startsWith("<html>")) {
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before newEngine.loadHtml");
			paradise.ads3.ContentHashConfig.debug("loadHtml on adWebView from html");
			// Uses the (first, second, opcode) constructor, so opcode 27 reads the engine from
			// first and the markup from second.
			JsEngine.runOnUi(new MultiTaskRunnable(engine, source, 27));
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > After newEngine.loadHtml");
		} else {
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
			paradise.ads3.ContentHashConfig.debug("loadHtmlWrapper on adWebView from path: " + source);
			JsEngine.runOnUi(new paradise.runnables.IndexedTask(engine, source, 29));
			paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
		}

		paradise.ads3.ContentHashConfig.debug("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
		Handler uiHandler = paradise.adutil.MainThreadHandlers.uiHandler;
		// The timeout task shares the reference, engine, list and start time, so it can settle the
		// load if no callback does so first.
		EngineTimeoutTask timeoutTask = new EngineTimeoutTask(params, reference, engine, list, startTime, 0);
		// The delay comes from ENGINE_LOAD_TIMEOUT_MS and is counted in milliseconds from posting,
		// not from startTime.
		uiHandler.postDelayed(timeoutTask,
				((Integer) paradise.adclient.AdsConfig.INSTANCE.flagStore.get(Flags.ENGINE_LOAD_TIMEOUT_MS)).intValue());
	}

	/**
	 * Runs the wrapped task and then, in finally, asks the serial executor to schedule its next
	 * task, so the queue keeps moving even if the task throws.
	 */
	private void runAndRelease() {
		try {
			((Runnable) this.second).run();
		}
		finally {
			// scheduleNext is called while holding the executor's own lock, which keeps its queue
			// state consistent with the other code that uses that lock.
			synchronized(((paradise.work.SerialExecutor) this.first).lock) {
				((paradise.work.SerialExecutor) this.first).scheduleNext();
			}
		}
	}

	@Override // java.lang.Runnable
	public final void run() {
		switch(this.opcode) {
			case 0: {
				DelegatingFuture future = (DelegatingFuture) this.second;
				ListenableFuture input = (ListenableFuture) this.first;
				// Fast path that copies a known failure without calling getDone; the input is
				// expected to be done already.
				if (input instanceof FailureAccess) {
					Throwable failure = ((FailureAccess) input).tryGetFailure();
					if (failure != null) {
						future.setException(failure);
						return;
					}
				}

				Object value;
				try {
					value = Futures.getDone(input);
				}
				catch (ExecutionException e) {
					future.setException(e.getCause());
					return;
				}
				catch (Throwable t) {
					future.setException(t);
					return;
				}

				future.set(value);
				return;
			}
			case 1: {
				paradise.billing.BillingClientImpl client = (paradise.billing.BillingClientImpl) this.first;
				paradise.billing.BillingResult result = (paradise.billing.BillingResult) this.second;
				// The result is forwarded with a null purchase list; when no listener is set it is
				// only logged.
				if ((paradise.billing.PurchasesUpdatedListener) client.broadcastManager.listener != null) {
					((paradise.billing.PurchasesUpdatedListener) client.broadcastManager.listener).onPurchasesUpdated(result, null);
				} else {
					paradise.billingutil.BillingLogger.warn("BillingClient", "No valid listener is set in BroadcastManager");
				}
				return;
			}
			case 2: {
				// Always answers with the fixed error result and an empty product list, after
				// logging it with the codes passed to logResult.
				paradise.billing.BillingClientImpl client = (paradise.billing.BillingClientImpl) this.first;
				paradise.billing.ProductDetailsResponseListener listener = (paradise.billing.ProductDetailsResponseListener) this.second;
				paradise.billing.BillingResult result = paradise.billing.BillingResults.ERROR_RESULT;
				client.logResult(24, 7, result);
				paradise.billingutil.ArrayImmutableList empty = paradise.billingutil.ArrayImmutableList.EMPTY;
				listener.onProductDetailsResponse(result, new paradise.billing.ProductDetailsResult(empty));
				return;
			}
			case 3:
				((paradise.webview.ClickTracker) ((paradise.webview.WebViewHolder) this.first).tracker).webView
						.evaluateJavascript((String) this.second, null);
				return;
			case 4:
				((paradise.support.ValueSlot) this.first).value = this.second;
				return;
			case 5: {
				paradise.adloader.AdLoader loader = (paradise.adloader.AdLoader) this.first;
				paradise.adclient.AdRequestData request = (paradise.adclient.AdRequestData) this.second;
				try {
					// The request data is converted to a parcel with the loader's context just
					// before the remote call; a RemoteException is logged and dropped.
					loader.service.loadAd(paradise.adclient.AdRequestParcels.from(loader.context, request));
				}
				catch (RemoteException e) {
					paradise.log.Logger.error("Failed to load ad.", e);
				}
				return;
			}
			case 6: {
				// Asks the install referrer service for data on a worker thread, sending the
				// package name in a Bundle over binder transaction code 1.
				paradise.config.InstallReferrerRequest request = (paradise.config.InstallReferrerRequest) this.second;
				paradise.config.AppMeasurementCore core = ((paradise.config.InstallReferrerConnection) request.connection).core;
				paradise.config.DeviceInfo deviceInfo = core.deviceInfo;
				paradise.config.AppMeasurementCore.checkInitialized(deviceInfo);
				// The worker-thread check runs before any binder work is started.
				deviceInfo.checkOnWorkerThread();
				Bundle bundle = new Bundle();
				bundle.putString("package_name", (String) request.packageName);
				paradise.binder.InstallReferrerService service = (paradise.binder.InstallReferrerService) this.first;
				try {
					paradise.binder.BinderProxy proxy = (paradise.binder.InstallReferrerProxy) service;
					Parcel data = proxy.obtainData();
					paradise.binder.ParcelHelper.writeTyped(data, bundle);
					Parcel reply = proxy.transact(data, 1);
					Bundle response = (Bundle) paradise.binder.ParcelHelper.readTyped(reply, Bundle.CREATOR);
					// The reply parcel is recycled once the Bundle has been read; a null Bundle is
					// only logged as a warning.
					reply.recycle();
					if (response == null) {
						paradise.config.ConsentSettings log = core.consentSettings;
						paradise.config.AppMeasurementCore.checkInitialized(log);
						log.warning.log("Install Referrer Service returned a null response");
					}
				}
				catch (Exception e) {
					paradise.config.ConsentSettings log = core.consentSettings;
					paradise.config.AppMeasurementCore.checkInitialized(log);
					log.warning.logWithValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
				}

				paradise.config.DeviceInfo workerCheck = core.deviceInfo;
				paradise.config.AppMeasurementCore.checkInitialized(workerCheck);
				workerCheck.checkOnWorkerThread();
				throw new IllegalStateException("Unexpected call on client side");
			}
			case 7: {
				// Installs an event interceptor on the consent manager, on its worker thread and
				// only while the manager is active.
				paradise.config.ConsentManager manager = ((AppMeasurementDynamiteService) this.second).b_2.consentManager;
				paradise.config.AppMeasurementCore.checkActive(manager);
				EventInterceptor interceptor = (EventInterceptor) this.first;
				manager.checkOnWorkerThread();
				manager.checkActive();
				EventInterceptor current = manager.eventInterceptor;
				// Setting the same interceptor again is allowed. A different one is accepted only
				// when none is set yet; otherwise checkState fails.
				if (interceptor != current) {
					paradise.checks.Preconditions.checkState("EventInterceptor already set.", current == null);
				}

				manager.eventInterceptor = interceptor;
				return;
			}
			case 8: {
				paradise.config.ServiceClient client = (paradise.config.ServiceClient) this.second;
				paradise.config.MeasurementService service = client.service;
				paradise.config.AppMeasurementCore core = (paradise.config.AppMeasurementCore) client.core;
				// Without a connected service the reset is only logged. Once a call was tried,
				// onServiceUsed runs even if it raised a RemoteException.
				if (service == null) {
					paradise.config.ConsentSettings log = core.consentSettings;
					paradise.config.AppMeasurementCore.checkInitialized(log);
					log.warning.log("Failed to reset data on the service: not connected to service");
				} else {
					try {
						service.resetData((paradise.config.AppMetadata) this.first);
					}
					catch (RemoteException e) {
						paradise.config.ConsentSettings log = core.consentSettings;
						paradise.config.AppMeasurementCore.checkInitialized(log);
						log.warning.logWithValue(e, "Failed to reset data on the service: remote exception");
					}

					client.onServiceUsed();
				}
				return;
			}
			case 9: {
				paradise.config.ServiceClient client = (paradise.config.ServiceClient) this.second;
				paradise.config.MeasurementService service = client.service;
				paradise.config.AppMeasurementCore core = (paradise.config.AppMeasurementCore) client.core;
				if (service == null) {
					paradise.config.ConsentSettings log = core.consentSettings;
					paradise.config.AppMeasurementCore.checkInitialized(log);
					log.warning.log("Failed to send current screen to service");
				} else {
					try {
						paradise.config.ScreenInfo screen = (paradise.config.ScreenInfo) this.first;
						// A null screen is sent as id 0 with null name and class; the app's
						// package name is always included.
						if (screen == null) {
							service.setCurrentScreen(0L, null, null, core.context.getPackageName());
						} else {
							service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
									core.context.getPackageName());
						}

						// Unlike opcode 8, onServiceUsed runs only after a successful call,
						// because a RemoteException skips this line.
						client.onServiceUsed();
					}
					catch (RemoteException e) {
						paradise.config.ConsentSettings log = ((paradise.config.AppMeasurementCore) client.core).consentSettings;
						paradise.config.AppMeasurementCore.checkInitialized(log);
						log.warning.logWithValue(e, "Failed to send current screen to the service");
					}
				}
				return;
			}
			case 10: {
				paradise.helpers.TypedHelper helper = (paradise.helpers.TypedHelper) this.first;
				JobParameters parameters = (JobParameters) this.second;
				Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
				((paradise.config.JobCallback) (Service) helper.service).jobFinished(parameters);
				return;
			}
			case 11: {
				paradise.refs.ListenerRef ref = (paradise.refs.ListenerRef) this.first;
				paradise.binder.ObjectBox message = (paradise.binder.ObjectBox) this.second;
				paradise.binder.UpdateListener listener = (paradise.binder.UpdateListener) ref.target;
				// With no listener the message is ignored, and a payload that fails to parse ends
				// the task quietly.
				if (listener != null) {
					paradise.binder.ConfigUpdate update;
					try {
						byte[] payload = (byte[]) message.value;
						update = paradise.binder.ConfigUpdate.parseFrom(payload, paradise.binder.ExtensionRegistry.EMPTY);
					}
					catch (paradise.binder.InvalidDataException e) {
						return;
					}

					// Drops the cached session of every fetcher named by the update and notifies at most once.
					boolean notified = false;
					// The key and fetcher checks depend only on the update, not on the subscriber,
					// so every subscriber pass repeats the same work; only the first pass that
					// finds an inactive fetcher notifies.
					for (paradise.binder.ConfigSubscriber subscriber
							: (CopyOnWriteArrayList<paradise.binder.ConfigSubscriber>) ((paradise.binder.ListenerRegistry) listener.registry).listeners) {
						Collection keys = update.getKeys();
						paradise.binder.ObjectBox entries = paradise.binder.ConfigFetcher.SUBSCRIBERS;
						boolean hasInactive = false;
						// A null or empty key list leaves hasInactive false, so nothing is
						// notified for that subscriber.
						if (keys != null && !keys.isEmpty()) {
							for (String key : (Collection<String>) keys) {
								paradise.binder.SubscriberEntry entry =
										(paradise.binder.SubscriberEntry) ((ConcurrentHashMap) entries.value).get(key);
								if (entry != null) {
									paradise.binder.ConfigFetcher fetcher = entry.fetcher;
									boolean inactive;
									// An inactive fetcher only marks the update for notification;
									// an active one may have its session cleared.
									if (!fetcher.active) {
										inactive = true;
									} else {
										paradise.binder.Session session = fetcher.session;
										// A session is dropped when it is closed, its status code
										// is 3, or the client reports it is stale.
										if (session != null && (session.closed
												|| ((paradise.common.StateCode) session.status).code == 3
												|| fetcher.client.isStale())) {
											// The condition is tested again under the fetcher
											// lock, so a session replaced by another thread in the
											// meantime is not cleared; each clear also increments
											// the version counter.
											synchronized (fetcher) {
												paradise.binder.Session current = fetcher.session;
												if (current != null && (current.closed
														|| ((paradise.common.StateCode) current.status).code == 3
														|| fetcher.client.isStale())) {
													fetcher.session = null;
													((AtomicInteger) fetcher.version.value).incrementAndGet();
												}
											}
										}
										inactive = false;
									}
									// Example: keys ["a","b"] where "a" maps to an inactive
									// fetcher and "b" has no entry gives hasInactive true, so the
									// notifier fires once on the first subscriber.
									hasInactive |= inactive;
								}
							}
						}

						if (hasInactive && !notified) {
							((paradise.binder.ChangeNotifier) listener.notifier).notifyChanged();
							notified = true;
						}
					}
				}
				return;
			}
			case 12: {
				paradise.executors.DelegatingAdapter adapter = (paradise.executors.DelegatingAdapter) this.first;
				Typeface typeface = (Typeface) this.second;
				// The font callback is held in the adapter's delegate; if it is null the typeface
				// is dropped.
				paradise.fonts.FontCallback callback = (paradise.fonts.FontCallback) adapter.delegate;
				if (callback != null) {
					callback.onFontRetrieved(typeface);
				}
				return;
			}
			case 13: {
				paradise.recycler.DefaultItemAnimator itemAnimator = (paradise.recycler.DefaultItemAnimator) this.second;
				ArrayList moves = (ArrayList) this.first;
				// Each queued move is animated from its current translation back to zero offset.
				// Example: fromX 10 and toX 40 gives deltaX 30, so X is animated; a zero delta
				// leaves that axis alone.
				for (paradise.recycler.MoveInfo move : (ArrayList<paradise.recycler.MoveInfo>) moves) {
					androidx.recyclerview.widget.q holder = move.holder;
					int fromX = move.fromX;
					int fromY = move.fromY;
					int toX = move.toX;
					int toY = move.toY;
					View view = holder.itemView;
					int deltaX = toX - fromX;
					int deltaY = toY - fromY;
					if (deltaX != 0) {
						view.animate().translationX(0f);
					}

					if (deltaY != 0) {
						view.animate().translationY(0f);
					}

					ViewPropertyAnimator animator = view.animate();
					// The holder is recorded as a running move before start, and the listener gets
					// both deltas and the animator to finish the move.
					itemAnimator.moveAnimations.add(holder);
					animator.setDuration(itemAnimator.moveDuration)
							.setListener(new paradise.recycler.MoveAnimatorListener(itemAnimator, holder, deltaX, view, deltaY, animator))
							.start();
				}

				// The batch is emptied and then removed from the pending batches, so the same list
				// is not run twice.
				moves.clear();
				itemAnimator.movesList.remove(moves);
				return;
			}
			case 14: {
				paradise.recycler.RecoverAnimation animation = (paradise.recycler.RecoverAnimation) this.first;
				androidx.recyclerview.widget.q holder = animation.viewHolder;
				paradise.recycler.ItemTouchHelper helper = (paradise.recycler.ItemTouchHelper) this.second;
				RecyclerView recyclerView = helper.recyclerView;
				// The swipe is dropped, with no retry, once the list is detached, the animation
				// was overridden, or the holder has no adapter position (-1).
				if (recyclerView != null && recyclerView.isAttachedToWindow() && !animation.overridden
						&& holder.getAbsoluteAdapterPosition() != -1) {
					androidx.recyclerview.widget.h itemAnimator = helper.recyclerView.getItemAnimator();
					// While an item animator is present and its f() returns true, the code skips
					// the scan and reposts this task.
					if (itemAnimator == null || !itemAnimator.f()) {
						ArrayList recoverAnimations = helper.recoverAnimations;
						int size = recoverAnimations.size();
						int index = 0;
						// Dispatch the swipe only when no recover animation is still running.
						while (true) {
							if (index >= size) {
								helper.callback.onSwiped(holder);
								return;
							}
							// The first recover animation that has not ended breaks the scan, and
							// the task is posted to run again later.
							if (!((paradise.recycler.RecoverAnimation) recoverAnimations.get(index)).ended) {
								break;
							}
							index++;
						}
					}
					helper.recyclerView.post(this);
				}
				return;
			}
			case 15: {
				paradise.tasks.TaskSuccessListener listener = (paradise.tasks.TaskSuccessListener) this.second;
				// The completion callback runs while holding the listener's target as a lock.
				synchronized (listener.target) {
					((paradise.tasks.CompletionListener) listener.callback).onComplete((Task) this.first);
				}
				return;
			}
			case 16: {
				paradise.tasks.TaskSuccessListener listener = (paradise.tasks.TaskSuccessListener) this.second;
				paradise.tasks.TaskImpl next;
				try {
					// Runs the continuation on the finished task's value; every failure form is
					// mapped onto the listener instead of being thrown.
					next = ((paradise.tasks.SuccessContinuation) listener.target).then(((Task) this.first).h());
				}
				catch (paradise.tasks.RuntimeExecutionException e) {
					// A RuntimeExecutionException is unwrapped when its cause is an Exception;
					// otherwise the wrapper itself is reported.
					if (e.getCause() instanceof Exception) {
						listener.onFailure((Exception) e.getCause());
						return;
					}
					listener.onFailure(e);
					return;
				}
				catch (CancellationException e) {
					listener.onCanceled();
					return;
				}
				catch (Exception e) {
					listener.onFailure(e);
					return;
				}

				// The listener is attached to the continuation's task for success, failure and
				// cancel, and those callbacks run directly on the completing thread.
				paradise.executors.DirectExecutor executor = paradise.tasks.TaskExecutors.DIRECT;
				next.addOnSuccessListener(executor, listener);
				next.addOnFailureListener(executor, listener);
				next.addOnCanceledListener(executor, listener);
				return;
			}
			case 17: {
				EventRecord record = (EventRecord) this.first;
				Long startTime = (Long) this.second;
				// Records elapsed time in milliseconds under "cld_r". Example: a start of 1000 and
				// a current elapsedRealtime of 1350 give 350.
				paradise.reporting.ReportUtil.addDuration(record, "cld_r", SystemClock.elapsedRealtime() - startTime);
				return;
			}
			case 18:
				((paradise.coroutines.CancellableContinuation) this.second)
						.resumeUndispatched((paradise.coroutines.CoroutineDispatcher) this.first);
				return;
			case 19: {
				SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.second;
				paradise.widget.BottomSheetCallbacks dragHelper = behavior.a;
				// This keeps rescheduling itself on each animation frame for as long as
				// continueSettling reports more movement; a null helper or a finished settle ends
				// the loop, and a settle that dismisses the view then tells the listener.
				if (dragHelper != null && dragHelper.continueSettling()) {
					((View) this.first).postOnAnimation(this);
				} else if (this.dismiss && behavior.getListener() != null) {
					behavior.getListener().onDismiss((View) this.first);
				}
				return;
			}
			case 20: {
				paradise.ads3.ContentHashTask task = (paradise.ads3.ContentHashTask) this.first;
				// Loads every stored ad setting into the task under its lock. Each default is the
				// field's current value, so a missing key leaves the in-memory value unchanged.
				SharedPreferences preferences = ((Context) this.second).getSharedPreferences("admob", 0);
				SharedPreferences.Editor editor = preferences.edit();
				try {
					synchronized (task.lock) {
						task.preferences = preferences;
						task.editor = editor;
						NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
						task.useHttps = task.preferences.getBoolean("use_https", task.useHttps);
						task.contentUrlOptedOut = task.preferences.getBoolean("content_url_opted_out", task.contentUrlOptedOut);
						task.contentUrlHashes = task.preferences.getString("content_url_hashes", task.contentUrlHashes);
						task.gadIdless = task.preferences.getBoolean("gad_idless", task.gadIdless);
						task.contentVerticalOptedOut = task.preferences.getBoolean("content_vertical_opted_out",
								task.contentVerticalOptedOut);
						task.contentVerticalHashes = task.preferences.getString("content_vertical_hashes",
								task.contentVerticalHashes);
						task.versionCode = task.preferences.getInt("version_code", task.versionCode);
						// When SKIP_APP_SETTINGS is on and the flag store has loaded, stored app
						// settings are ignored and replaced by empty JSON with timestamp 0.
						if ((Boolean) SettingsFlags.SKIP_APP_SETTINGS.get() && paradise.adclient.AdsConfig.INSTANCE.flagStore.loaded) {
							task.appSettings = new AppSettings("", 0L);
						} else {
							String json = task.preferences.getString("app_settings_json", task.appSettings.json);
							long lastUpdateMs = task.preferences.getLong("app_settings_last_update_ms", task.appSettings.lastUpdateMs);
							task.appSettings = new AppSettings(json, lastUpdateMs);
						}

						task.appLastBackgroundTimeMs = task.preferences.getLong("app_last_background_time_ms",
								task.appLastBackgroundTimeMs);
						task.requestInSessionCount = task.preferences.getInt("request_in_session_count",
								task.requestInSessionCount);
						task.firstAdRequestTimeMs = task.preferences.getLong("first_ad_req_time_ms", task.firstAdRequestTimeMs);
						task.neverPoolSlots = task.preferences.getStringSet("never_pool_slots", task.neverPoolSlots);
						task.displayCutout = task.preferences.getString("display_cutout", task.displayCutout);
						task.appMeasurementNpa = task.preferences.getInt("app_measurement_npa", task.appMeasurementNpa);
						task.sdAppMeasureNpa = task.preferences.getInt("sd_app_measure_npa", task.sdAppMeasureNpa);
						task.sdAppMeasureNpaTimestamp = task.preferences.getLong("sd_app_measure_npa_ts",
								task.sdAppMeasureNpaTimestamp);
						task.inspectorInfo = task.preferences.getString("inspector_info", task.inspectorInfo);
						task.linkedDevice = task.preferences.getBoolean("linked_device", task.linkedDevice);
						task.linkedAdUnit = task.preferences.getString("linked_ad_unit", task.linkedAdUnit);
						task.inspectorUiStorage = task.preferences.getString("inspector_ui_storage", task.inspectorUiStorage);
						task.tcString = task.preferences.getString("IABTCF_TCString", task.tcString);
						task.hasConsentForCookies = task.preferences.getInt("gad_has_consent_for_cookies",
								task.hasConsentForCookies);
						task.installReferrerReported = task.preferences.getBoolean("is_install_referrer_reported",
								task.installReferrerReported);
						task.totalInflightAdLimit = task.preferences.getInt("total_inflight_ad_limit", task.totalInflightAdLimit);
						task.defaultQueueCapacity = task.preferences.getInt("default_queue_capacity", task.defaultQueueCapacity);
						try {
							// A missing key parses as "{}". Invalid JSON is only logged, and
							// nativeAdvancedSettings keeps its previous value.
							String settings = task.preferences.getString("native_advanced_settings", "{}");
							task.nativeAdvancedSettings = new JSONObject(settings);
						}
						catch (JSONException e) {
							paradise.log.Logger.warn("Could not convert native advanced settings to json object", e);
						}

						// Called last and still inside the lock, so it sees every field loaded
						// above.
						task.onPreferencesLoaded();
					}
				}
				catch (Throwable e) {
					paradise.runtime.AdsContext.INSTANCE.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", e);
					paradise.ads3.ContentHashConfig.debugError("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
				}
				return;
			}
			case 21: {
				paradise.render.GoalsProgressHolder holder = (paradise.render.GoalsProgressHolder) this.first;
				View view = (View) this.second;
				Log.i("HsdpLoadingPanel", "hideLoading");
				try {
					// The view is removed only while it still has a parent, and a failure during
					// removal is logged; loadingView is cleared in either case.
					if (view.getParent() != null) {
						((WindowManager) holder.windowManager).removeView(view);
					}
				}
				catch (RuntimeException e) {
					Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
				}

				holder.loadingView = null;
				return;
			}
			case 22: {
				paradise.hpoa.HpoaClient client = (paradise.hpoa.HpoaClient) this.first;
				Bundle bundle = (Bundle) this.second;
				try {
					paradise.hpoa.HpoaConnection connection = client.connection;
					paradise.hpoaservice.HpoaService service = (paradise.hpoaservice.HpoaService) connection.service;
					// With no bound service the show request is silently skipped.
					if (service != null) {
						paradise.binder.BinderProxy proxy = (paradise.hpoaservice.HpoaServiceProxy) service;
						Parcel data = proxy.obtainData();
						// The leading 1 marks a non-null Bundle before it is written, as is done
						// for typed parcelable arguments; the call is one-way, using code 2.
						data.writeInt(1);
						bundle.writeToParcel(data, 0);
						proxy.transactOneway(data, 2);
					}
				}
				catch (RemoteException e) {
					Log.e("HpoaClientImpl", "Failed to call hpoaService.show", e);
				}
				return;
			}
			case 23: {
				paradise.coroutines.CancellableContinuation continuation = (paradise.coroutines.CancellableContinuation) this.second;
				Future future = (ListenableFuture) this.first;
				// A cancelled future cancels the continuation; otherwise the continuation resumes
				// with the value, read without being interrupted, or with the failure's cause.
				if (future.isCancelled()) {
					continuation.cancel(null);
				} else {
					try {
						continuation.resumeWith(paradise.futures.FutureUtils.getUninterruptibly(future));
					}
					catch (ExecutionException e) {
						Throwable cause = e.getCause();
						// An ExecutionException without a cause cannot be resumed as a failure, so
						// a null-pointer exception is thrown instead.
						if (cause == null) {
							paradise.kotlin.KotlinNullPointerException missingCause = new paradise.kotlin.KotlinNullPointerException();
							paradise.intrinsics.Intrinsics.sanitizeStackTrace(missingCause, paradise.intrinsics.Intrinsics.class.getName());
							throw missingCause;
						}
						continuation.resumeWith(paradise.kotlin.Results.createFailure(cause));
					}
				}
				return;
			}
			case 24:
				this.runAndRelease();
				return;
			case 25: {
				paradise.upload.UploadTask task = (paradise.upload.UploadTask) this.first;
				PendingEvent event = (PendingEvent) this.second;
				((ContextHolder) task.holder).component.queue.enqueue(event);
				return;
			}
			case 26:
				// If the task is cancelled, the future is cancelled too, with interruption
				// allowed; otherwise nothing happens.
				if (((CancellableTask) this.first).isCancelled()) {
					((Future) this.second).cancel(true);
				}
				return;
			case 27: {
				JsEngine engine = (JsEngine) this.first;
				String html = (String) this.second;
				Listener webView = engine.webView;
				// Loads the markup straight into the web view when one exists; this branch is
				// posted to the UI thread by loadJavascriptEngine.
				if (webView != null) {
					webView.loadData(html, "text/html", "UTF-8");
				}
				return;
			}
			case 28:
				this.loadJavascriptEngine();
				return;
			default: {
				// Reached for every opcode outside 0–28. It compresses the bitmap as PNG and adds
				// it to the collector's report under the collector lock.
				ScreenshotCollector collector = (ScreenshotCollector) this.first;
				Bitmap bitmap = (Bitmap) this.second;
				ByteStringOutput output = new ByteStringOutput();
				// PNG is lossless, so the quality argument of 0 does not reduce image quality.
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
				synchronized (collector.lock) {
					MessageBuilder report = collector.reportBuilder;
					MessageBuilder image = ImageData.newBuilder();
					ByteString data = output.toByteString();
					// The code calls copyOnWrite before every change to a builder's instance, and
					// the image is built before it is added to the report.
					image.copyOnWrite();
					((ImageData) image.instance).setData(data);
					image.copyOnWrite();
					((ImageData) image.instance).setMimeType("image/png");
					image.copyOnWrite();
					((ImageData) image.instance).setType(2);
					ImageData built = (ImageData) image.build();
					report.copyOnWrite();
					((Report) report.instance).addImage(built);
				}
				return;
			}
		}
	}

	@Override
	public String toString() {
		// Only the future-propagation task (opcode 0) describes itself; every other opcode uses
		// the default Object text.
		if (this.opcode != 0) {
			return super.toString();
		}

		ToStringHelper helper = new ToStringHelper(MultiTaskRunnable.class.getSimpleName(), 18);
		DelegatingFuture future = (DelegatingFuture) this.second;
		// Appends a node holding the output future to the helper's linked chain, then moves the
		// tail to it so toString includes that value.
		ValueNode node = new ValueNode(5, false);
		((ValueNode) helper.tail).next = node;
		helper.tail = node;
		node.value = future;
		return helper.toString();
	}
}
