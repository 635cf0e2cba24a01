/*
 * Binder interface with two queries answered by the remote side and one event report;
 * RemoteSignalProxy implements it with transaction codes 1 to 3.
 */
package paradise.ads3;

import android.os.IInterface;

import paradise.parcels.RequestParcel;
import paradise.remote.RemoteService;

public interface SignalInterface extends IInterface {
    boolean hasAsset(RemoteService wrapper, String str, String str2);

    void reportEvent(RemoteService wrapper);

    boolean shouldHandle(RemoteService wrapper, RequestParcel request);
}
