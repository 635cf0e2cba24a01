/*
 * Singleton provider. Its get returns field b of a paradise.u8.m built from a HolderFactory, cast
 * to ServiceImpl, so a value of any other type throws ClassCastException there.
 */
package paradise.binder;

public final class ServiceHolder implements paradise.u8.j {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public final paradise.u8.m provider;

    public ServiceHolder() {
        HolderFactory factory = new HolderFactory();
        this.provider = new paradise.u8.m(factory);
    }

    @Override
    public final Object get() {
        ServiceImpl value = (ServiceImpl) this.provider.b;
        return value;
    }
}
