/*
 * Client-side binder proxy for the remote request service. sendRequest writes the wrapped request
 * as a binder, then an empty string, and sends the parcel as transaction 2 through BaseProxy.
 */
package paradise.ads4;

import android.os.IBinder;
import android.os.Parcel;

import paradise.binder.BaseProxy;
import paradise.remote.WrappedObject;

/** Binder-прокси удалённого сервиса запросов. */
public final class AdRequestProxy extends BaseProxy implements RemoteRequestApi {

    /**
     * Конструктор прокси
     *
     * @param remote Клиентский Binder
     */
    public AdRequestProxy(IBinder remote, String descriptor, int code) {
        super(remote, descriptor, code);
    }

    @Override
    public final void sendRequest(
            WrappedObject adRequestParcel) {
        Parcel _data = obtainData();

        ParcelUtils.writeBinder(_data, adRequestParcel);
        // Fields are written in a fixed order, binder first and then the string. Reordering them
        // changes the wire layout of transaction 2.
        _data.writeString("");

        sendTransaction(_data, 2);
    }
}
