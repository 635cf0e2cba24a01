/*
 * Function that forwards its argument, together with the stored ak5 source, to a static ak5 method
 * chosen by kind.
 */
package paradise.dispatch2;

import yads.ak5;
import yads.cg0;

public final class DelegatingFunctionByKind implements paradise.cg.l {
	public final int kind;
	public final ak5 source;

	public DelegatingFunctionByKind(ak5 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke(Object o) {
		return switch (kind) {
			// Kind 0 expects a cg0 and kind 1 a String, both for ak5.a; any other kind expects a
			// String for ak5.b. An argument of another type throws ClassCastException.
			case 0 -> {
				cg0 source1 = (cg0) o;
				ak5 source = this.source;
				yield ak5.a(source, source1);
			}
			case 1 -> {
				String source1 = (String) o;
				ak5 source = this.source;
				yield ak5.a(source, source1);
			}
			default -> {
				String source1 = (String) o;
				ak5 source = this.source;
				yield ak5.b(source, source1);
			}
		};
	}
}
