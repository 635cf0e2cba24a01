/*
 * Function that casts its argument to Exception and passes it, with the stored paradise.cg.p
 * source, to t61. Kind 0 calls t61.a, kind 1 calls t61.b, and any other kind calls t61.c.
 */
package paradise.dispatch2;

import yads.t61;

public final class DelegatingErrorFunction implements paradise.cg.l {
	public final int kind;
	public final paradise.cg.p source;

	public DelegatingErrorFunction(paradise.cg.p source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke(Object o) {
		return switch (kind) {
			case 0 -> t61.a(source, (Exception) o);
			case 1 -> t61.b(source, (Exception) o);
			default -> t61.c(source, (Exception) o);
		};
	}
}
