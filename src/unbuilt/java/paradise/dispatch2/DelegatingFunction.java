/*
 * Function that forwards its argument to an overload of t61.a, together with the stored source and
 * a81 context.
 */
package paradise.dispatch2;

import yads.a81;
import yads.cr;
import yads.lm2;
import yads.t61;

public final class DelegatingFunction implements paradise.cg.l {
	public final int kind;
	public final paradise.dg.u source;
	public final a81 context;

	public DelegatingFunction(paradise.dg.u source, a81 context, int kind) {
		this.kind = kind;
		this.source = source;
		this.context = context;
	}

	@Override
	public final Object invoke(Object o) {
		return switch (kind) {
			// Kind 0 casts the argument to cr and every other kind casts it to lm2, so the cast
			// decides which t61.a overload runs.
			case 0 -> {
				a81 context = this.context;
				cr value = (cr) o;
				yield t61.a(source, context, value);
			}
			default -> {
				a81 context = this.context;
				lm2 value = (lm2) o;
				yield t61.a(source, context, value);
			}
		};
	}
}
