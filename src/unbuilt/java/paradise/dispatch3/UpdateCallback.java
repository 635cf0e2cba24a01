/*
 * Runs one of many small tasks, chosen by an integer tag fixed at construction, each of which
 * casts the stored payload to the type that task expects. Some branches do real work here:
 * recreating an activity through reflection on older API levels, stepping every running spring
 * animation by one frame and reposting itself on the Choreographer, and loading an emoji font
 * whose result or error is reported to a callback under a lock. Other branches only run a one-shot
 * task, restore fragment state, settle a sheet, or pass the payload to a method of another class.
 * No state is shared between branches, and a payload of the wrong type for its tag fails with
 * ClassCastException.
 */
package paradise.dispatch3;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Ib;
import io.appmetrica.analytics.impl.t2;
import io.appmetrica.analytics.impl.y1;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.concurrent.TimedSemaphore;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;

import paradise.billing.CellStyle;
import paradise.action.Cancelable;
import paradise.config.Config;
import paradise.font.FontLoader;
import paradise.trust.BlockCodec;
import paradise.fragment.StateHolder;
import paradise.fragment.FragmentManager;
import paradise.fragment.Fragment;
import paradise.connect.Connector;
import paradise.ads4.ClientSettings;
import paradise.ads4.ColorMapper;
import paradise.ads4.MultiTaskRunnable;
import paradise.concurrent.TaggedRunnable;

import yads.as3;
import yads.aw3;
import yads.cg3;
import yads.cs3;
import yads.g60;
import yads.hl2;
import yads.mw4;
import yads.n51;
import yads.nh0;
import yads.nw4;
import yads.om1;

/**
 * Holds no mutable state of its own, so the same instance can be posted repeatedly and always
 * takes the same branch; the payload is cast without checks.
 */
public final class UpdateCallback implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own cases and any other value falls
     * to the default branch.
     */
    public final int tag;
    public final Object payload;

    /**
     * The payload comes first and the tag second, the reverse of the field order.
     */
    public UpdateCallback(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every case returns right after its work, so no branch falls through into the next.
        switch (tag) {
            case 0: {
                paradise.cache.CacheLock cacheLock = (paradise.cache.CacheLock) payload;
                paradise.host.FrameHost frameHost = (paradise.host.FrameHost) cacheLock.host;
                // Wraps the CacheLock with code 3 and registers it on the host, which must be a
                // FrameView for the cast to succeed.
                SortChangeListener listener = new SortChangeListener(cacheLock, 3);
                ((paradise.frame.FrameView) frameHost).addListener(listener);
                return;
            }
            case 1:
                // Functions.run rethrows any checked exception from the runnable as an unchecked
                // one, so failures still reach the caller of run().
                Functions.run((Functions.FailableRunnable) payload);
                return;
            case 2: {
                paradise.action.PendingAction action = (paradise.action.PendingAction) payload;
                Runnable runnable = action.task;
                if (runnable != null) {
                    runnable.run();
                    // The task is cleared only after it returns normally, so a later run does
                    // nothing; if the task throws, the field stays set and it would run again.
                    action.task = null;
                }
                return;
            }
            case 3:
                Cancelable.cancel((Cancelable) payload);
                return;
            case 4: {
                // Recreates the activity, relaunching it through reflection on API 26/27 when possible.
                int one = 1;
                Activity activity = (Activity) payload;
                // A finishing activity is not recreated at all.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = paradise.recreate.Recreator.mainHandler;
                Method method = paradise.recreate.Recreator.relaunchMethod;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // The && binds tighter than ||, so this is (API 26 or 27 without the relaunch
                // method) or (neither stop method found); for example API 25 with a stop method
                // present skips this and tries the reflective path.
                if ((sdkInt == 26 || sdkInt == 27) && method == null || (paradise.recreate.Recreator.stopMethod == null && paradise.recreate.Recreator.legacyStopMethod == null)) {
                    activity.recreate();
                    return;
                }
                try {
                    // The activity's token and thread are read reflectively; if either is null,
                    // control drops to the plain recreate at the end.
                    Object token = paradise.recreate.Recreator.tokenField.get(activity);
                    if (token != null) {
                        Object mainZipEntryArray = paradise.recreate.Recreator.threadField.get(activity);
                        if (mainZipEntryArray != null) {
                            Application application = activity.getApplication();
                            // Lifecycle callbacks are registered before the relaunch so they see
                            // the new activity, and the token is handed to a task posted on the
                            // main handler.
                            paradise.recreate.RecreateCallbacks callbacks = new paradise.recreate.RecreateCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(callbacks);
                            handler.post(new MultiTaskRunnable(callbacks, token, 4));
                            // Only API 26 and 27 invoke the relaunch method; lower levels reach
                            // this path yet still call activity.recreate().
                            int useMethod = sdkInt == 26 || sdkInt == 27 ? one : 0;
                            try {
                                if (useMethod != 0) {
                                    // The nine arguments must match the reflected method's
                                    // parameter list; a mismatch makes invoke throw, the finally
                                    // still posts the cleanup, and the outer catch falls back to a
                                    // plain recreate.
                                    Object[] args = new Object[9];
                                    args[0] = token;
                                    args[1] = null;
                                    args[2] = null;
                                    args[3] = 0;
                                    Boolean falseValue = Boolean.FALSE;
                                    args[4] = falseValue;
                                    args[5] = null;
                                    args[6] = null;
                                    args[7] = falseValue;
                                    args[8] = falseValue;
                                    method.invoke(mainZipEntryArray, args);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                // Posted in a finally so the application and the registered
                                // callbacks are handed to the cleanup task whether or not the
                                // relaunch succeeded.
                                handler.post(new TaggedRunnable(application, callbacks, 4));
                            }
                            return;
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Reached when the token or thread is null or when any reflective step threw.
                activity.recreate();
                return;
            }
            case 5: {
                View view = (View) payload;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested without
                // forcing it.
                Object systemService = view.getContext().getSystemService(InputMethodManager.class);
                ((InputMethodManager) systemService).showSoftInput(view, 1);
                return;
            }
            // endOfPeriod is the TimedSemaphore hook that closes the current period so permits
            // become available for the next.
            case 6:
                ((TimedSemaphore) payload).endOfPeriod();
                return;
            case 7: {
                // Advances every running spring animation by one frame.
                paradise.spring.FrameScheduler manager = (paradise.spring.FrameScheduler) ((paradise.spring.FrameScheduler) payload).provider.scheduler;
                // Two clocks are taken: now drives frame timing and elapsed time, while
                // currentTime is compared only against start delays.
                long now = SystemClock.uptimeMillis();
                ArrayList animations = manager.animations;
                long currentTime = SystemClock.uptimeMillis();
                for (int i = 0; i < animations.size(); i++) {
                    paradise.spring.SpringMotion spring = (paradise.spring.SpringMotion) animations.get(i);
                    // Null slots mark removed animations; they are skipped here and purged below
                    // when listDirty is set.
                    if (spring == null) {
                        continue;
                    }
                    paradise.collection.SimpleMap map = manager.delayTimes;
                    Long lastTime = (Long) map.get(spring);
                    if (lastTime != null) {
                        // A spring whose delay time is at or after the current time waits; once
                        // the delay has passed its entry is dropped so it is not checked again.
                        if (lastTime >= currentTime) {
                            continue;
                        }
                        map.remove(spring);
                    }
                    long lastFrameTime = spring.lastFrameTime;
                    // The first frame only records the time and applies the current value, since
                    // there is no earlier frame to measure elapsed time from.
                    if (lastFrameTime == 0L) {
                        spring.lastFrameTime = now;
                        spring.applyValue(spring.value);
                        continue;
                    }
                    spring.lastFrameTime = now;
                    float scale = paradise.spring.SpringMotion.getScheduler().durationScale;
                    // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5 steps
                    // 32 ms; a zero scale steps Integer.MAX_VALUE ms, which brings the spring to
                    // rest at once.
                    long elapsed = scale == 0.0F ? 2147483647L : (long) ((now - lastFrameTime) / scale);
                    int finished;
                    // An end request applies any pending target first, then snaps to the final
                    // position with zero velocity and marks the spring finished.
                    if (spring.endRequested) {
                        float target = spring.pendingPosition;
                        // Float.MAX_VALUE marks that no new target is pending.
                        if (target != Float.MAX_VALUE) {
                            spring.force.finalPosition = target;
                            spring.pendingPosition = Float.MAX_VALUE;
                        }
                        spring.value = (float) spring.force.finalPosition;
                        spring.velocity = 0.0F;
                        spring.endRequested = false;
                        finished = 1;
                    } else {
                        if (spring.pendingPosition != Float.MAX_VALUE) {
                            paradise.spring.SpringModel force = spring.force;
                            double position = spring.value;
                            double velocity = spring.velocity;
                            // With a new target pending, the spring steps half the elapsed time
                            // toward the old target and half toward the new one; integer division
                            // means 17 ms becomes two 8 ms steps.
                            long half = elapsed / 2L;
                            paradise.spring.MotionState offset = force.step(position, velocity, half);
                            paradise.spring.SpringModel force2 = spring.force;
                            force2.finalPosition = spring.pendingPosition;
                            spring.pendingPosition = Float.MAX_VALUE;
                            paradise.spring.MotionState offset2 = force2.step(offset.value, offset.velocity, half);
                            spring.value = offset2.value;
                            spring.velocity = offset2.velocity;
                        } else {
                            paradise.spring.MotionState offset = spring.force.step(spring.value, spring.velocity, elapsed);
                            spring.value = offset.value;
                            spring.velocity = offset.velocity;
                        }
                        // The stepped value is kept inside [minValue, maxValue] before the rest
                        // test.
                        float clamped = spring.value = Math.min(spring.value = Math.max(spring.value, spring.minValue), spring.maxValue);
                        float velocity2 = spring.velocity;
                        paradise.spring.SpringModel force3 = spring.force;
                        force3.getClass();
                        // The spring is at rest only when both velocity and distance to the final
                        // position are under their thresholds; it then snaps exactly to the final
                        // position.
                        if (Math.abs(velocity2) < force3.velocityThreshold && Math.abs(clamped - (float) force3.finalPosition) < force3.valueThreshold) {
                            spring.value = (float) spring.force.finalPosition;
                            spring.velocity = 0.0F;
                            finished = 1;
                        } else {
                            finished = 0;
                        }
                    }
                    // Clamps once more, which also covers a snapped final position outside the
                    // bounds, then pushes the value out.
                    spring.applyValue(spring.value = Math.max(spring.value = Math.min(spring.value, spring.maxValue), spring.minValue));
                    if (finished != 0) {
                        // finish is called after the last value is applied, so listeners see the
                        // final value first.
                        spring.finish(false);
                    }
                }
                if (manager.listDirty) {
                    // Iterating backwards keeps indices valid while nulls are removed.
                    for (int i = animations.size() - 1; i >= 0; i--) {
                        if (animations.get(i) == null) {
                            animations.remove(i);
                        }
                    }
                    // On API 33 and above the duration-scale listener is unregistered once no
                    // animations remain, and its holder is cleared.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        ClientSettings settings = manager.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((paradise.spring.ScaleListener) settings.listener);
                        settings.listener = null;
                    }
                    manager.listDirty = false;
                }
                // While any animation remains, a new frame callback wrapping this manager's
                // callback is posted, so the loop continues frame by frame until the list empties.
                if (animations.size() > 0) {
                    ColorMapper mapper = manager.frameProvider;
                    UpdateCallback callback = manager.frameCallback;
                    ((Choreographer) mapper.first).postFrameCallback(new paradise.spring.FrameCallbackAdapter(callback));
                }
                return;
            }
            case 8: {
                // Fetches the emoji font, builds its typeface and metadata, and reports the result.
                FontLoader loader = (FontLoader) payload;
                Object lock;
                lock = loader.lock;
                // If the callback has been cleared there is nobody to report to, so no fetch is
                // started.
                synchronized (lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                // The labels split failures: breaking to innerFail ends one more trace section
                // before the error becomes the failure, while breaking to fail reports the failure
                // directly.
                fail:
                {
                    Throwable error;
                    innerFail:
                    {
                        paradise.provider.FontResult result;
                        Context context;
                        paradise.provider.FontResult[] results;
                        try {
                            result = loader.fetchFont();
                            int status = result.status;
                            if (status == 2) {
                                Object lock2;
                                lock2 = loader.lock;
                                synchronized (lock2) {
                                }
                            }
                            // Any non-zero fetch status becomes an exception and is reported
                            // through onFailed.
                            if (status != 0) {
                                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                            }
                            try {
                                Method method = paradise.trace.TraceHelper.traceMethod;
                                // Two trace sections are opened here, buildTypeface and then
                                // createFromFontInfo, and the paths below end them.
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                paradise.u3.FlagProvider flags = loader.flagProvider;
                                context = loader.context;
                                flags.getClass();
                                results = new paradise.provider.FontResult[]{result};
                                CellStyle style = paradise.typeface.TypefaceFactory.instance;
                                Trace.beginSection(paradise.callback.LoadCallback.traceName("TypefaceCompat.createFromFontInfo"));
                            } catch (Throwable thrown) {
                                error = thrown;
                                break innerFail;
                            }
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break fail;
                        }
                        Typeface typeface;
                        try {
                            // If typeface creation throws, the createFromFontInfo section is ended
                            // before the error goes to the innerFail path.
                            typeface = paradise.typeface.TypefaceFactory.instance.createTypeface(context, results, 0);
                        } catch (Throwable thrown) {
                            try {
                                Trace.endSection();
                                throw thrown;
                            } catch (Throwable thrown2) {
                                error = thrown2;
                                break innerFail;
                            }
                        }
                        paradise.cache.CacheLock cache;
                        try {
                            Trace.endSection();
                            // The font file named by the result is memory-mapped; a null buffer or
                            // typeface is treated as "Unable to open file."
                            MappedByteBuffer buffer = paradise.files.Tasks.mapFile(loader.context, result.source);
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                // The typeface is paired with metadata decoded from the mapped
                                // buffer; a decoding failure ends the MetadataRepo section before
                                // rethrowing.
                                cache = new paradise.cache.CacheLock(typeface, BlockCodec.decode(buffer));
                            } catch (Throwable thrown) {
                                Method method = paradise.trace.TraceHelper.traceMethod;
                                Trace.endSection();
                                throw thrown;
                            }
                            Trace.endSection();
                        } catch (Throwable thrown) {
                            error = thrown;
                            break innerFail;
                        }
                        try {
                            // Closes the buildTypeface section before the result is delivered.
                            Trace.endSection();
                            // The callback is read under the same lock used at entry, so a
                            // callback cleared meanwhile receives nothing.
                            synchronized (loader.lock) {
                                paradise.callback.LoadCallback colorUtil = loader.callback;
                                if (colorUtil != null) {
                                    colorUtil.onLoaded(cache);
                                }
                            }
                            // cleanUp runs after a successful report, just as it does after a
                            // failed one below.
                            loader.cleanUp();
                            return;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break fail;
                        }
                    }
                    try {
                        Method method = paradise.trace.TraceHelper.traceMethod;
                        Trace.endSection();
                        throw error;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Every failure, whether from the fetch, the typeface, the file or the success
                // callback itself, is reported here under the lock, followed by cleanUp.
                synchronized (loader.lock) {
                    paradise.callback.LoadCallback colorUtil = loader.callback;
                    if (colorUtil != null) {
                        colorUtil.onFailed(failure);
                    }
                }
                loader.cleanUp();
                return;
            }
            case 9:
                // Failable.run rethrows checked exceptions from the runnable as unchecked ones.
                Failable.run((FailableRunnable) payload);
                return;
            // Cases 10 to 15 only cast the payload and pass it to methods of the analytics
            // library; the cast decides which method is reached.
            case 10:
                ((B0) payload).o();
                return;
            case 11:
                Ib.a((Ib) payload);
                return;
            case 12:
                ((io.appmetrica.analytics.impl.e) payload).a();
                return;
            case 13:
                t2.a((t2) payload);
                return;
            case 14:
                y1.a((Object[]) payload);
                return;
            case 15:
                ((y1) payload).e();
                return;
            case 16: {
                paradise.sheet.BottomSheetHolder holder = (paradise.sheet.BottomSheetHolder) payload;
                // The posted flag is cleared first, so a further settle step can be posted while
                // this one runs.
                holder.settlingPosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) holder.behavior;
                paradise.drag.BottomSheetCallbacks callbacks = behavior.i;
                // If the drag callbacks report that settling continues, another settle step toward
                // the same target state is started; otherwise the target goes to behavior.s only
                // when behavior.h equals 2.
                if (callbacks != null && callbacks.continueSettling()) {
                    holder.settleTo(holder.targetState);
                } else if (behavior.h == 2) {
                    behavior.s(holder.targetState);
                }
                return;
            }
            case 17: {
                Fragment fragment = (Fragment) payload;
                StateHolder stateHolder = fragment.stateHolder;
                Bundle savedState = fragment.savedState;
                // The saved bundle is restored and then dropped, so a later run has nothing to
                // reapply.
                stateHolder.registry.restore(savedState);
                fragment.savedState = null;
                return;
            }
            case 18: {
                for (paradise.receiver.ReceiverItem item : (ArrayList<paradise.receiver.ReceiverItem>) ((FragmentManager) payload).receiverItems) {
                    // Only getClass is called on each item, which throws NullPointerException for
                    // a null entry and otherwise has no effect.
                    item.getClass();
                }
                return;
            }
            case 19: {
                Connector connector = (Connector) payload;
                // A null connector is skipped; otherwise it is cancelled with a null argument.
                if (connector != null) {
                    connector.cancel(null);
                }
                return;
            }
            case 20: {
                View view = ((paradise.render.PatternRenderer) payload).patternView;
                // Redraws on the next animation frame only while the renderer still has a view.
                if (view != null) {
                    view.postInvalidateOnAnimation();
                }
                return;
            }
            // Cases 21 to 28 and the default pass the payload to methods of other classes; the
            // default receives every tag outside 0 to 28, so its cast fails for any other payload
            // type.
            case 21:
                as3.a((cs3) payload);
                return;
            case 22:
                aw3.a((aw3) payload);
                return;
            case 23:
                cg3.a((g60) payload);
                return;
            case 24:
                cg3.a((cg3) payload);
                return;
            case 25:
                hl2.a((hl2) payload);
                return;
            case 26:
                mw4.a((nw4) payload);
                return;
            case 27:
                n51.a((Config) payload);
                return;
            case 28:
                ((nh0) payload).d();
                return;
            default:
                om1.a((om1) payload);
        }
    }
}
