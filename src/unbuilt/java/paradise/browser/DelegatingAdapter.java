/*
 * Routes calls from several unrelated interfaces to one wrapped object, casting it to whatever
 * type each method needs: a navigation callback, a nested scroll view, a typed value table, a
 * controller, a map of initializers, a holder or a cancellable continuation. Only the methods that
 * match the object passed in can be used, and the rest fail on the cast.
 */
package paradise.browser;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import paradise.ads4.Attachable;
import paradise.ads4.Listener;
import paradise.controller.Controller;
import paradise.coroutines.CancellableContinuation;
import paradise.events.EventHandler;
import paradise.fragments.SpecialEffectsUtils;
import paradise.functions.Function1;
import paradise.holder.Holder;
import paradise.initializer.Initializer;
import paradise.initializer.InitializerArray;
import paradise.internal.Intrinsics;
import paradise.internal.TypeKey;
import paradise.lazy.LazyValue;
import paradise.log.Logger;
import paradise.provider.Provider;
import paradise.registry.Registry;
import paradise.result.ResultKt;
import paradise.scroll.Scrollable;
import paradise.tasks.LinkedList;
import paradise.tasks.TaskCallback;
import paradise.values.TypedValues;
import paradise.writer.ParcelWritable;
import paradise.writer.ParcelWriter;

public final class DelegatingAdapter implements Scrollable, Attachable, Provider, EventHandler, ParcelWritable, TaskCallback {
    /**
     * Set once by a constructor and cast anew on every call, so one instance serves only the
     * interfaces whose cast matches this object.
     */
    public final Object target;

    public DelegatingAdapter(final Object target) {
        this.target = target;
    }

    /**
     * The owner argument is not stored.
     */
    public DelegatingAdapter(final Object owner, final Object target) {
        this.target = target;
    }

    public DelegatingAdapter() {
        // Starts an empty insertion-ordered map that registerInitializer fills and
        // buildInitializers reads.
        this.target = new LinkedHashMap<>();
    }

    @Override
    public void onError(final Bundle bundle) {
        // A null target makes the call a no-op, and a RemoteException is logged rather than
        // rethrown, so the caller never sees it; onShown and onDismissed follow the same pattern.
        final NavigationCallback navigationCallback = (NavigationCallback) this.target;
        if (navigationCallback != null) {
            try {
                navigationCallback.onError(bundle);
            } catch (RemoteException ex) {
                Logger.error("RemoteException in onError", ex);
            }
        }
    }

    @Override
    public void onShown(final Bundle bundle) {
        final NavigationCallback navigationCallback = (NavigationCallback) this.target;
        if (navigationCallback != null) {
            try {
                navigationCallback.onShown(bundle);
            } catch (RemoteException ex) {
                Logger.error("RemoteException in onShown", ex);
            }
        }
    }

    @Override
    public void onDismissed(final Bundle bundle) {
        final NavigationCallback navigationCallback = (NavigationCallback) this.target;
        if (navigationCallback != null) {
            try {
                navigationCallback.onDismissed(bundle);
            } catch (RemoteException ex) {
                Logger.error("RemoteException in onDismissed", ex);
            }
        }
    }

    @Override
    public boolean fling(final float n) {
        // A zero velocity returns false and leaves any running scroller animation untouched.
        if (n == 0.0f) {
            return false;
        }
        // The running scroller animation is aborted first; the float velocity is then truncated
        // toward zero for the view call, e.g. -1234.7f becomes -1234.
        this.stopFling();
        ((NestedScrollView) this.target).k((int) n);
        return true;
    }

    @Override
    public float getScrollFactor() {
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public void writeTo(final ParcelWriter parcelWriter) {
        final TypedValues typedValues = (TypedValues) this.target;
        // Type codes: 1 long, 2 double, 3 string, 4 blob, 5 null
        for (int length = typedValues.types.length, i = 1; i < length; ++i) {
            // Indices run from 1 to types.length - 1, so index 0 is never visited; each slot's
            // type code picks both the value array read at that index and the writer call, which
            // gets the same index as its position.
            final int n = typedValues.types[i];
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                // A code outside 1 to 5, such as 0, writes nothing for that index.
                                continue;
                            }
                            parcelWriter.writeNull(i);
                        } else {
                            final byte[] array = typedValues.blobValues[i];
                            Intrinsics.checkNotNull(array);
                            parcelWriter.writeBlob(i, array);
                        }
                    } else {
                        final String s = typedValues.stringValues[i];
                        Intrinsics.checkNotNull(s);
                        parcelWriter.writeString(i, s);
                    }
                } else {
                    parcelWriter.writeDouble(i, typedValues.doubleValues[i]);
                }
            } else {
                parcelWriter.writeLong(i, typedValues.longValues[i]);
            }
        }
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) this.target).mScroller.abortAnimation();
    }

    @Override
    public void notifyEvent(final int n, final String s, final String s2, final boolean b) {
        // All four arguments are ignored; the controller's listener, if set, is only told that an
        // event happened.
        final Listener listener = ((Controller) this.target).listener;
        if (listener != null) {
            listener.onEvent();
        }
    }

    public final void registerInitializer(final TypeKey typeKey, final Function1 function1) {
        final Map map = (LinkedHashMap) this.target;
        // A second registration for the same TypeKey throws instead of replacing the first, so the
        // map keeps one Initializer per key in registration order.
        if (!map.containsKey(typeKey)) {
            map.put(typeKey, new Initializer(typeKey, function1));
            return;
        }
        throw new IllegalArgumentException(SpecialEffectsUtils.concat3("A `initializer` with the same `clazz` has already been added: ", typeKey.getName(), "."));
    }

    public final InitializerArray buildInitializers() {
        final Collection values = ((LinkedHashMap) this.target).values();
        Intrinsics.checkNotNullExpressionValue(values, "initializers");
        // Values come out in insertion order, and an empty map yields an empty InitializerArray.
        final Initializer[] array = (Initializer[]) values.toArray(new Initializer[0]);
        return new InitializerArray((Initializer[]) Arrays.copyOf(array, array.length));
    }

    @Override
    public final Object get() {
        // The registry is read from the holder on each call and wrapped in a new LazyValue every
        // time.
        final Registry registry = (Registry) ((Holder) this.target).value;
        return new LazyValue(registry);
    }

    @Override
    public final String getTag() {
        return ((TypedValues) this.target).tag;
    }

    @Override
    public void onComplete(final Task task) {
        // An exception takes priority and resumes the continuation with a failure; without one, a
        // canceled task cancels it with no cause, and otherwise it resumes with the task's result.
        // The canceled check casts the task to LinkedList.
        final Exception exception = task.getException();
        if (exception == null) {
            if (((LinkedList) task).canceled) {
                ((CancellableContinuation) this.target).cancel(null);
            } else {
                ((CancellableContinuation) this.target).resumeWith(task.getResult());
            }
        } else {
            ((CancellableContinuation) this.target).resumeWith(ResultKt.createFailure(exception));
        }
    }
}
