/*
 * Supplier that returns the result of one static yc2 method applied to the stored source: kind 0
 * uses a, kind 1 uses b, and any other kind uses c.
 */
package paradise.dispatch2;

import yads.yc2;

public final class DelegatingSupplier implements paradise.cg.a {
	public final int kind;
	public final yc2 source;

	public DelegatingSupplier(yc2 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			case 0 -> yc2.a(source);
			case 1 -> yc2.b(source);
			default -> yc2.c(source);
		};
	}
}
