package paradise.dispatch2;

import yads.al4;
import yads.im2;

/**
 * Kind 0 goes through al4.a; any other kind calls im2.a directly.
 */
public final class DelegatingSupplierByKind implements paradise.cg.a {
	public final int kind;
	public final im2 source;

	public DelegatingSupplierByKind(im2 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		return switch (kind) {
			case 0 -> al4.a(source);
			default -> im2.a(source);
		};
	}
}
