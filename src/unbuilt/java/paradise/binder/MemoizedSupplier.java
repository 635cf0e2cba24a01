/*
 * Shares one FlagValues holder built from a fresh FlagValuesImpl wrapped in a LazyProvider; get
 * reads the provider's value field and returns it cast to FlagValues.
 */
package paradise.binder;

import paradise.base.LazyProvider;
import paradise.base.Supplier2;

public final class MemoizedSupplier implements Supplier2 {
    public static final MemoizedSupplier INSTANCE = new MemoizedSupplier();
    public final LazyProvider supplier;

    public MemoizedSupplier() {
        FlagValuesImpl flagValues = new FlagValuesImpl();
        this.supplier = new LazyProvider(flagValues);
    }

    @Override
    public final Object get() {
        return (FlagValues) this.supplier.value;
    }
}
