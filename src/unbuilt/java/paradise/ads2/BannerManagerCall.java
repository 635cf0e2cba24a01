/*
 * Holds the arguments for creating a banner ad manager and overrides the three ClientCall hooks: a
 * remote creator call, a local factory call, or a no-op fallback. LayoutHost runs it through
 * execute and casts the result to ColumnsController.
 */
package paradise.ads2;

import android.content.Context;

import java.util.Objects;

import paradise.ads4.AdapterProvider;
import paradise.remote.ObjectWrapper;

public final class BannerManagerCall extends ClientCall {
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final AdapterProvider signals;
    public final AdManagerFactory factory;

    public BannerManagerCall(AdManagerFactory adService, Context context, AdSizeParcel adSize, String adUnitId, AdapterProvider adapterProvider) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.signals = adapterProvider;
        // Fails at construction with a NullPointerException on a null factory, because createLocal
        // dereferences it later.
        Objects.requireNonNull(adService);
        this.factory = adService;
    }

    @Override
    public final Object createFallback() {
        // Logs the fallback under the "banner" label, then returns a manager that does nothing.
        AdManagerFactory.logFallback(this.context, "banner");
        return new NoOpAdManager();
    }

    @Override
    public final Object createLocal() {
        // The cast throws ClassCastException if localFactory holds any other type.
        LocalAdManagerFactory localFactory = (LocalAdManagerFactory) this.factory.localFactory;
        Context context = this.context;
        AdSizeParcel adSize = this.adSize;
        String adUnitId = this.adUnitId;
        AdapterProvider adapterProvider = this.signals;
        return localFactory.create(context, adSize, adUnitId, adapterProvider, 1);
    }

    @Override
    public final Object createRemote(RemoteAdManagerCreator creator) {
        // The context is wrapped in an ObjectWrapper for the remote creator, and the fixed number
        // is passed as the last argument.
        return creator.createBannerManager(new ObjectWrapper(this.context), this.adSize, this.adUnitId, this.signals, 262180000);
    }
}
