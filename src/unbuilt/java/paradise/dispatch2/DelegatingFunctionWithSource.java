/*
 * Function that passes its argument and the stored s41 source to one of the p41.a overloads.
 */
package paradise.dispatch2;

import android.graphics.drawable.Drawable;

import yads.ii2;
import yads.p41;
import yads.s41;
import yads.s51;

public final class DelegatingFunctionWithSource implements paradise.cg.l {
	public final int kind;
	public final s41 source;

	public DelegatingFunctionWithSource(s41 source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke(Object o) {
		// Kind fixes the expected argument type, and with it the overload: kind 0 takes an s51,
		// kind 1 a Drawable, and any other kind an ii2. An argument of a different type throws
		// ClassCastException.
		return switch (kind) {
			case 0 -> {
				s41 source = this.source;
				s51 value = (s51) o;
				yield p41.a(source, value);
			}
			case 1 -> {
				s41 source = this.source;
				Drawable value = (Drawable) o;
				yield p41.a(source, value);
			}
			default -> {
				s41 source = this.source;
				ii2 value = (ii2) o;
				yield p41.a(source, value);
			}
		};
	}
}
