/*
 * Supplier that applies one of nineteen static rd0 methods to the stored source, selected by kind.
 * The mapping does not follow the method letters, so look each kind up in the switch. Kinds 0 to
 * 17 have cases; 18 and any value outside that range, including negatives, call rd0.q.
 */
package paradise.dispatch2;

import yads.rd0;

public final class DelegatingSupplierByRdIndex implements paradise.cg.a {
	public final int kind;
	public final rd0 source;

	public DelegatingSupplierByRdIndex(rd0 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			case 0 -> rd0.p(source);
			case 1 -> rd0.o(source);
			case 2 -> rd0.s(source);
			case 3 -> rd0.k(source);
			case 4 -> rd0.j(source);
			case 5 -> rd0.b(source);
			case 6 -> rd0.d(source);
			case 7 -> rd0.c(source);
			case 8 -> rd0.h(source);
			case 9 -> rd0.r(source);
			case 10 -> rd0.g(source);
			case 11 -> rd0.f(source);
			case 12 -> rd0.e(source);
			case 13 -> rd0.i(source);
			case 14 -> rd0.a(source);
			case 15 -> rd0.l(source);
			case 16 -> rd0.m(source);
			case 17 -> rd0.n(source);
			default -> rd0.q(source);
		};
	}
}
