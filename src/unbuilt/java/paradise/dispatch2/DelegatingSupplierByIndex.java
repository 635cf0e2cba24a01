/*
 * Supplier that applies one of eight static yo0 methods to the stored source. Kinds 0 to 6 call h,
 * e, f, g, c, d and a in that order, and any other kind calls b.
 */
package paradise.dispatch2;

import yads.yo0;

public final class DelegatingSupplierByIndex implements paradise.cg.a {
	public final int kind;
	public final yo0 source;

	public DelegatingSupplierByIndex(yo0 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			case 0 -> yo0.h(source);
			case 1 -> yo0.e(source);
			case 2 -> yo0.f(source);
			case 3 -> yo0.g(source);
			case 4 -> yo0.c(source);
			case 5 -> yo0.d(source);
			case 6 -> yo0.a(source);
			default -> yo0.b(source);
		};
	}
}
