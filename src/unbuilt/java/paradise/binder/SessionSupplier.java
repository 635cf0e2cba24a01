/*
 * Returns, cast to SessionState, the value held by a LazyProvider built around a
 * SessionStateFactory; the shared INSTANCE owns one such provider.
 */
package paradise.binder;

public final class SessionSupplier implements paradise.u8.Supplier2 {
    public static final SessionSupplier INSTANCE = new SessionSupplier();
    public final paradise.u8.LazyProvider holder = new paradise.u8.LazyProvider(new SessionStateFactory());

    @Override // paradise.u8.Supplier2
    public final Object get() {
        return (SessionState) this.holder.value;
    }
}
