/*
 * Receives binder transactions and turns them into calls on a wrapped measurement listener. Code 1
 * unpacks an event and forwards it, code 2 reports the listener's identity hash, and any other
 * code is declined by returning false.
 */
package paradise.binder;

import android.os.Bundle;
import android.os.Parcel;

import paradise.analytics.MeasurementEventListener;

public final class EventHandlerProxy extends BinderStub implements EventHandler {
    public final MeasurementEventListener handler;

    public EventHandlerProxy(MeasurementEventListener listener) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.handler = listener;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // Matches getHandlerId, so two proxies wrapping the same listener report the same id.
            int identityHashCode = System.identityHashCode(this.handler);
            reply.writeNoException();
            reply.writeInt(identityHashCode);
        } else {
            String readString = data.readString();
            String readString2 = data.readString();
            Bundle bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
            long readLong = data.readLong();
            // Read order must match the sender's write order: two strings, a typed Bundle, then a
            // long, which becomes the first onEvent argument.
            ParcelHelper.checkFullyRead(data);
            onEvent(readLong, bundle, readString, readString2);
            reply.writeNoException();
        }
        return true;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String source, String eventName) {
        this.handler.onEvent(timestamp, bundle, source, eventName);
    }

    @Override
    public final int getHandlerId() {
        return System.identityHashCode(this.handler);
    }
}
