/*
 * A single Runnable type that carries out one of fifteen numbered actions or a default one, chosen
 * by the kind given at construction and applied to a target whose class depends on that kind.
 * NoOpInitializer and LightweightAdsCallbacks post it to the main thread handler, and kind 12
 * reposts itself on each animation frame. Each case casts target to its own class, so a kind
 * paired with the wrong target fails with ClassCastException when run() is called. Kinds outside 0
 * to 14 fall to the default branch, which treats the target as an AppSetIdClient.
 */
package paradise.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.garrorel.crossstitch.R;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.WeakHashMap;

import paradise.ads4.AdLoadCallback;
import paradise.ads4.ContentFlags;
import paradise.ads4.ContentHashThread;
import paradise.ads4.InitListener;
import paradise.log.Logger;
import paradise.appset.AppSetIdClient;
import paradise.callback.CompletionCallback;
import paradise.common.Tasks;
import paradise.auth.ConfigSource;
import paradise.billing.ConnectionHolder;
import paradise.ads3.ContentHashConfig;
import paradise.ads3.ContentHashTask;
import paradise.dispatch2.MultiDispatch;
import paradise.trust.ArrayUtils2;
import paradise.drag.BottomSheetCallbacks;
import paradise.hsdp.HsdpSessionClient;
import paradise.hsdp.Overlay;
import paradise.hsdp.ServiceConnection2;
import paradise.render.GoalsProgressHolder;
import paradise.messaging.MessageSender;
import paradise.overlay.OverlayLauncher;
import paradise.overlay.VisibilityAnimationListener;
import paradise.scroll.ScrollAnimator;
import paradise.scroll.ScrollInterpolator;
import paradise.screen.ActivityCloser;
import paradise.screen.Controller;
import paradise.sheet.BottomSheetHolder;
import paradise.tasks.PendingTask;
import paradise.token.TokenInfo;
import paradise.token.TokenRefresher;
import paradise.view.ViewCompat2;
import paradise.widget.MotionTarget;

// Runs one of several posted tasks, chosen by kind, on the given target.
public final class CallbackRunnable implements Runnable {

  /**
   * Selects the branch in run(): 0 to 14 pick a case, and any other value runs the app set ID
   * cleanup.
   */
  public final int kind;
  /**
   * The object the chosen branch acts on. Only kind 1 accepts a null target.
   */
  public final Object target;

  public CallbackRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        NoOpInitializer initializer = (NoOpInitializer) target;
        // The listener is read when the task runs, not when it was posted, so a listener set
        // through setInitListener in between is still notified. If none is set, nothing happens.
        InitListener listener = initializer.initializationListener;
        if (listener != null) {
          try {
            if (false) {
              throw (RemoteException) null;
            }
            // Completion is reported with an empty status list, and a RemoteException from the
            // listener is only logged as a warning.
            listener.onComplete(Collections.EMPTY_LIST);
          } catch (RemoteException e) {
            Logger.warn("Could not notify onComplete event.", e);
          }
        }
        break;
      }
      case 1: {
        // LightweightAdsCallbacks posts kind 1 when it declines to load an ad; a null callback is
        // skipped.
        AdLoadCallback callback = (AdLoadCallback) target;
        if (callback != null) {
          try {
            if (false) {
              throw (RemoteException) null;
            }
            // Always asks the caller to fall back with argument 1; remote failures are logged
            // rather than thrown.
            callback.onFallback(1);
          } catch (RemoteException e) {
            Logger.error("#007 Could not call remote method.", e);
          }
        }
        break;
      }
      case 2: {
        // Clicks the view held at d_2.h of the text input layout, then calls
        // jumpDrawablesToCurrentState so its drawables show the new state at once, without
        // transition animation.
        View button = ((TextInputLayout) target).d_2.h;
        button.performClick();
        button.jumpDrawablesToCurrentState();
        break;
      }
      case 3: {
        TokenRefresher refresher = (TokenRefresher) target;
        boolean needsRefresh;
        // The needsRefresh check and the setting of refreshing both happen under the refresher's
        // lock, and the token work below runs after that lock is released.
        synchronized (refresher) {
          needsRefresh = refresher.needsRefresh();
          if (needsRefresh) {
            synchronized (refresher) {
              refresher.refreshing = true;
            }
          }
        }
        if (needsRefresh) {
          TokenInfo current = refresher.tokenStorage.getToken();
          refresher.clock.getClass();
          Date expiryDate = current.expiry;
          // While the stored token's expiry is still in the future, only a later refresh is
          // scheduled. Once now reaches or passes the expiry, the primary and secondary config
          // tasks are fetched.
          if (new Date(System.currentTimeMillis()).before(expiryDate)) {
            refresher.scheduleRefresh();
          } else {
            ConfigSource source = (ConfigSource) refresher.configSource;
            PendingTask primaryTask = source.getPrimary();
            PendingTask secondaryTask = source.getSecondary();
            // The success listener receives both source tasks. A completion listener is then
            // attached to a second combine over getTask, and both listeners run on the refresher's
            // executor.
            PendingTask getTask = Tasks.combine(primaryTask, secondaryTask)
                    .addOnSuccessListener(refresher.executor, new CompletionCallback(refresher, 13, primaryTask, secondaryTask));
            Tasks.combine(getTask)
                    .addOnCompleteListener(refresher.executor, new MultiDispatch(refresher, getTask, 8));
          }
        }
        break;
      }
      case 4: {
        ActivityCloser closer = (ActivityCloser) target;
        // The activity is finished only if shouldFinish is set at the moment the task runs.
        if (closer.shouldFinish) {
          closer.activity.finish();
        }
        break;
      }
      case 5: {
        ((Controller) target).dismiss();
        break;
      }
      case 6: {
        OverlayLauncher launcher1 = (OverlayLauncher) target;
        // isReady makes the animation start at most once per launcher, even if this task is posted
        // again. The kind 1 listener is attached before startAnimation so that it is in place from
        // the first callback.
        if (!launcher1.isReady) {
          launcher1.isReady = true;
          Animation animation = (Animation) launcher1.adMetadata;
          animation.setAnimationListener(new VisibilityAnimationListener(launcher1, 1));
          ((View) launcher1.adRequest).startAnimation(animation);
        }
        break;
      }
      case 7: {
        MessageSender sender = (MessageSender) target;
        Thread thread = Thread.currentThread();
        sender.getClass();
        // Flushes the sender on whichever thread runs this task.
        sender.flush();
        break;
      }
      case 8: {
        ContentHashTask task = (ContentHashTask) target;
        // Fetching starts only when the task is enabled, either the content length or the
        // fingerprints are still missing, and the ENABLE_CONTENT_FETCHING flag is true.
        if (task.enabled && (!task.hasContentLength() || !task.hasFingerprints()) && ((Boolean) ContentFlags.ENABLE_CONTENT_FETCHING.get())) {
          synchronized (task.lock) {
            if (Looper.getMainLooper() != null) {
              // The thread is created lazily under task.lock and then reused, so later runs find
              // the same instance.
              if (task.contentHashThread == null) {
                task.contentHashThread = new ContentHashThread();
              }
              ContentHashThread thread = task.contentHashThread;
              boolean alreadyStarted;
              // started is read and set under the thread's monitor, so only the first caller
              // reaches start() and later callers just log. A Thread can be started only once, and
              // a second start() would throw IllegalThreadStateException.
              synchronized (thread.monitor) {
                alreadyStarted = thread.started;
                if (alreadyStarted) {
                  int logLevel = ContentHashConfig.level;
                  Logger.debug("Content hash thread already started, quitting...");
                } else {
                  thread.started = true;
                }
              }
              if (!alreadyStarted) {
                thread.start();
              }
              int logLevel = ContentHashConfig.level;
              Logger.verbose("start fetching content...");
            }
          }
        }
        break;
      }
      case 9: {
        GoalsProgressHolder holder = (GoalsProgressHolder) target;
        Activity activity = (Activity) holder.activity;
        View view = (View) holder.loadingView;
        // Nothing happens without a loading view. In picture-in-picture mode the holder exits that
        // mode instead of resizing the window.
        if (view != null) {
          if (!activity.isInPictureInPictureMode()) {
            try {
              WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
              if (params != null) {
                // Height is the smaller of the dimension resource and 60% of the screen height.
                // For example, a 2000 px screen caps it at 1200 px, so a 1400 px dimension becomes
                // 1200.
                params.height = Math.min(activity.getResources().getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height), (int) ((float) ArrayUtils2.screenHeight(activity) * 0.6f));
                // Screens wider than 640 dp get a fixed width of 640 dp converted to pixels; at
                // exactly 640 dp or less, the window fills the width.
                if (activity.getResources().getConfiguration().screenWidthDp > 640) {
                  params.width = ArrayUtils2.dpToPx(activity, 640);
                } else {
                  params.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                WindowManager manager3 = (WindowManager) holder.windowManager;
                // A RuntimeException from updating the window, such as the one thrown for a view
                // that is not attached, is logged and ends this branch.
                manager3.updateViewLayout(view, params);
                Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
              }
            } catch (RuntimeException ex) {
              Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", ex);
            }
          } else {
            holder.exitPip();
          }
        }
        break;
      }
      case 10: {
        ConnectionHolder holder = (ConnectionHolder) target;
        ServiceConnection2 connection = (ServiceConnection2) holder.connection;
        // Unlinking, clearing the service and notifying happen only while a service is held, but
        // connected is cleared in every case.
        if (connection.service != null) {
          // Level 4 is Log.INFO, so this message is logged only if INFO is enabled for the tag.
          if (Log.isLoggable("ServiceConnMgrImpl", 4)) Log.i("ServiceConnMgrImpl", "unlinkToDeath");
          IInterface iface = connection.service;
          iface.getClass();
          // The death recipient is removed before the service reference is cleared, so it is not
          // called later for a binder this connection has let go of.
          iface.asBinder().unlinkToDeath(connection.deathRecipient, 0);
          connection.service = null;
          Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
          connection.notifyDisconnected();
        }
        connection.connected = false;
        break;
      }
      case 11: {
        HsdpSessionClient client = (HsdpSessionClient) target;
        Iterator iterator = client.overlays.values().iterator();
        // Each overlay is closed with code 4 and removed through the iterator, which avoids a
        // ConcurrentModificationException and empties the map as it goes.
        while (iterator.hasNext()) {
          ((Overlay) iterator.next()).close(4);
          iterator.remove();
        }
        Log.d("HsdpClientImpl", "HSDP overlays: empty");
        break;
      }
      case 12: {
        ScrollAnimator animator = (ScrollAnimator) target;
        MotionTarget target1 = animator.target;
        ScrollInterpolator interpolator = animator.interpolator;
        // Once running is false, the task neither scrolls nor reposts itself, which ends the frame
        // loop.
        if (animator.running) {
          // On the first frame, timing is reset to the current animation time; an endTimeMillis of
          // -1 means no end has been set yet.
          if (animator.firstFrame) {
            animator.firstFrame = false;
            interpolator.startTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            interpolator.endTimeMillis = -1L;
            interpolator.lastFrameMillis = interpolator.startTimeMillis;
            interpolator.fraction = 0.5f;
          }
          // Stops once an end time is set and its duration has also passed, or once the list can
          // no longer scroll. For example, with an end of 1000 and a duration of 500, it stops
          // after time 1500.
          if (interpolator.endTimeMillis > 0L && AnimationUtils.currentAnimationTimeMillis() > interpolator.endTimeMillis + (long) interpolator.durationMillis) {
            animator.running = false;
          } else if (!animator.canScroll()) {
            animator.running = false;
          } else {
            // When cancelPending is set, one ACTION_CANCEL event goes to the target before
            // scrolling, and the event is recycled right after.
            if (animator.cancelPending) {
              animator.cancelPending = false;
              long now = SystemClock.uptimeMillis();
              MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
              target1.onTouchEvent(event);
              event.recycle();
            }
            // A zero lastFrameMillis means timing was never initialized, so no delta can be
            // computed.
            if (interpolator.lastFrameMillis == 0L) {
              throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            float interpolatedFraction = interpolator.interpolate(currentTimeMillis);
            long elapsedTime = currentTimeMillis - interpolator.lastFrameMillis;
            interpolator.lastFrameMillis = currentTimeMillis;

            // The multiplier -4f²+4f is 0 at fractions 0 and 1 and peaks at 1 when the fraction is
            // 0.5. With f = 0.5, 16 ms elapsed and a scale of 2, the list scrolls by 1 × 16 × 2 =
            // 32 px. The int cast truncates toward zero.
            int velocity1 = (int) ((-4f * interpolatedFraction * interpolatedFraction + 4f * interpolatedFraction) * elapsedTime * interpolator.scale);

            animator.listView.scrollListBy(velocity1);
            WeakHashMap tags2 = ViewCompat2.tags;
            // Reposting on the next animation frame keeps the scroll going until one of the stop
            // conditions above clears running.
            target1.postOnAnimation(this);
          }
        }
        break;
      }
      case 13: {
        BottomSheetHolder holder = (BottomSheetHolder) target;
        holder.pending = false;
        BottomSheetBehavior behavior = (BottomSheetBehavior) holder.sheet;
        BottomSheetCallbacks callbacks = behavior.Q;
        // With draggable callbacks, the settle to settleState is scheduled again. Otherwise
        // settleState goes straight to G, but only when P equals 2.
        if (callbacks != null && callbacks.isDraggable()) {
          holder.scheduleSettle(holder.settleState);
        } else if (behavior.P == 2) {
          behavior.G(holder.settleState);
        }
        break;
      }
      case 14: {
        BottomSheetCallbacks callbacks = (BottomSheetCallbacks) target;
        // Reports state 0 to the bottom sheet callbacks.
        callbacks.notifyStateChanged(0);
        break;
      }
      default: {
        AppSetIdClient client = (AppSetIdClient) target;
        Context context = (Context) client.context;
        // -1 marks a missing last-used time, and in that case nothing is cleared.
        long lastUsedTime = AppSetIdClient.prefs(context).getLong("app_set_id_last_used_time", -1L);
        long l2 = -1L;
        if (lastUsedTime != -1L) {
          // The ID expires 390 days after it was last used.
          long l = lastUsedTime + 33696000000L;
          l2 = l;
        }
        // For a last use at time t ms, clearing happens on the first run strictly after t +
        // 33,696,000,000; a run at exactly that time changes nothing.
        if (l2 == -1L) {
          // Nothing to clear
        } else if (System.currentTimeMillis() > l2) {
          // commit() writes synchronously and returns false on failure. Each of the two removals
          // is attempted and logged separately, so a failure of the first does not skip the
          // second.
          if (!AppSetIdClient.prefs(context).edit().remove("app_set_id").commit()) {
            String valueOf = String.valueOf(context.getPackageName());
            Log.e(
                "AppSet",
                valueOf.length() != 0
                    ? "Failed to clear app set ID generated for App ".concat(valueOf)
                    : new String("Failed to clear app set ID generated for App "));
          }
          if (!context.getSharedPreferences("app_set_id_storage", 0)
              .edit()
              .remove("app_set_id_last_used_time")
              .commit()) {
            String valueOf = String.valueOf(context.getPackageName());
            Log.e(
                "AppSet",
                valueOf.length() != 0
                    ? "Failed to clear app set ID last used time for App ".concat(valueOf)
                    : new String("Failed to clear app set ID last used time for App "));
          }
        }
        break;
      }
    }
  }
}
