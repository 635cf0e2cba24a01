/*
 * Singleton supplier backed by a LazyProvider that is built from a ClientConfigFactory. get reads
 * the provider's value field directly and casts it to ClientConfig.
 */
package paradise.binder;

import paradise.util.LazyProvider;
import paradise.util.Supplier2;

public final class SupplierHolder implements Supplier2 {
    public static final SupplierHolder INSTANCE = new SupplierHolder();
    public final LazyProvider provider;

    public SupplierHolder() {
        ClientConfigFactory factory = new ClientConfigFactory();
        this.provider = new LazyProvider(factory);
    }

    @Override
    public final Object get() {
        return (ClientConfig) this.provider.value;
    }
}
