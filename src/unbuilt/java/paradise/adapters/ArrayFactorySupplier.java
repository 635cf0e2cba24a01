package paradise.adapters;

import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;

/**
 * {@link Supplier} that passes {@link #type} and {@link #size} to the {@link ArrayUtils} call chosen by {@link #selector}.
 */
public final class ArrayFactorySupplier implements Supplier {

	public final Class type;

	public final int size;

	public final int selector;

	public ArrayFactorySupplier(int size, int selector, Class<?> type) {
		super();
		this.selector=selector;
		this.type=type;
		this.size=size;

	}

	public Object get() {
		// Only selector 0 is special; every other code uses the second ArrayUtils call.
		return switch (selector) {
		// The stored type and size are passed again on every get.
		case 0 -> ArrayUtils.m(type, size);

		default -> ArrayUtils.c(type, size);
		};
	}
}
