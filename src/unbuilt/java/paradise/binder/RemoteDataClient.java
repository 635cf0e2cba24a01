/*
 * Client built on paradise.k6.f. fetchResource builds a request with paradise.l6.j, carrying a
 * BrokerConsumer for the given package name with code 2, and passes it to b with code 0.
 */
package paradise.binder;

import android.content.Context;
import android.util.Pair;

import paradise.ads4.jt;

public final class RemoteDataClient extends paradise.k6.f {
    public static final int DEFAULT_FLAGS = 0;

    static {
        Pair.create(new ClientFactory(11), paradise.b4.a.k(null));
    }

    public final paradise.m7.n fetchResource(String packageName) {
        paradise.l6.j builder = paradise.l6.j.b();
        builder.e = new BrokerConsumer(packageName, 2);
        return b(0, builder.a());
    }

    public RemoteDataClient(Context context, jt clientSettings, paradise.k6.b clientCallback, paradise.k6.e clientOptions) {
        super(context, clientSettings, clientCallback, clientOptions);
    }
}
