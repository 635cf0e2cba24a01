package paradise.dispatch2;

import yads.am1;

public final class DelegatingSupplierByKindAm implements paradise.cg.a {
	public final int kind;
	public final am1 source;

	public DelegatingSupplierByKindAm(am1 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			case 0 -> am1.c(source);
			case 1 -> am1.b(source);
			default -> am1.a(source);
		};
	}
}
