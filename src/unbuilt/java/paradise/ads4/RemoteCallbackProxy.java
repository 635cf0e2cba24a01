/*
 * Implements tp on top of paradise.c7.q6, built from an IBinder. c sends the parcel from P0
 * through M1 with code 1, and v writes its int into such a parcel before sending it with code 2.
 */
package paradise.ads4;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteCallbackProxy extends paradise.c7.q6 implements tp {
    public RemoteCallbackProxy(IBinder binder, String descriptor, int value) {
        super(binder, descriptor, value);
    }

    @Override
    public final void c() {
        M1(P0(), 1);
    }

    @Override
    public final void v(int value) {
        Parcel p0 = P0();
        p0.writeInt(value);

        M1(p0, 2);
    }
}
