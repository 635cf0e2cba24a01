/*
 * Sends a request to a remote service. accept casts its arguments to a client and a task
 * completion, then wraps the completion in a StatusCallback. It writes that callback as a strong
 * binder, followed by the stored name, and transacts with a code chosen by type. The Context
 * constructor always sets type 0 and resolves the name through ContextResolver only when the
 * source asks for it.
 */
package paradise.binder;

import android.content.Context;
import android.os.Parcel;

import paradise.api.RemoteCallback;
import paradise.client.RemoteClient;
import paradise.remote.SharedClient;
import paradise.tasks.TaskCompletion;

public final class BrokerConsumer implements RemoteCallback {
    public static volatile SharedClient sharedInstance;
    public static final Object LOCK = new Object();
    public final int type;
    public final String name;

    /**
     * The type picks the transaction in accept: 1 selects code 11 and any other value, including
     * the 0 set by the other constructor, selects code 5.
     */
    public BrokerConsumer(String str, int i) {
        this.type = i;
        this.name = str;
    }

    public BrokerConsumer(Context context, ConfigSource source) {
        this.type = 0;
        String resolvedName;
        // When resolution is not needed, the source's name is used unchanged.
        if (source.needsResolution()) {
            resolvedName = ContextResolver.resolve(context, source.getName());
        } else {
            resolvedName = source.getName();
        }
        this.name = resolvedName;
    }

    public void accept(Object obj, Object obj2) {
        int i = this.type;
        String str = this.name;
        TaskCompletion taskCompletion = (TaskCompletion) obj2;
        RemoteClient client = (AnalyticsService) obj;
        // A Parcel is read in the order it was written, so the callback binder must stay first and
        // the name second.
        switch (i) {
            case 1: {
                int callbackCode = CallbackBinder.CODE;
                StatusCallback callback = new StatusCallback(taskCompletion);
                BinderProxy proxy = (AnalyticsServiceStub) client.getService();
                Parcel data = proxy.obtainData();
                ParcelHelper.writeStrongBinder(data, callback);
                data.writeString(str);
                // The empty string and the null are separate entries, so code 11 carries three
                // strings after the binder, while code 5 carries only the name.
                data.writeString("");
                data.writeString(null);
                proxy.transact(data, 11);
                return;
            }
            default: {
                int callbackCode = CallbackBinder.CODE;
                StatusCallback callback = new StatusCallback(taskCompletion);
                BinderProxy proxy = (AnalyticsServiceStub) client.getService();
                Parcel data = proxy.obtainData();
                ParcelHelper.writeStrongBinder(data, callback);
                data.writeString(str);
                proxy.transact(data, 5);
                return;
            }
        }
    }
}
