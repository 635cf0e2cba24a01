/*
 * Adapter with no state besides kind, which selects among static helpers across several
 * interfaces. These cover predicates on single numbers and on lists, a view-holder factory, a
 * consumer, a view callback and a Bundle factory. Methods without a switch ignore kind.
 */
package paradise.dispatch2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import yads.ae2;
import yads.be2;
import yads.c03;
import yads.c43;
import yads.d03;
import yads.d24;
import yads.gk5;
import yads.it1;
import yads.nu;
import yads.ou;
import yads.r41;
import yads.r63;
import yads.ra1;
import yads.rb;
import yads.rh1;
import yads.ri1;
import yads.rw1;
import yads.rz0;
import yads.se1;
import yads.so0;
import yads.t21;
import yads.tf1;
import yads.yx;
import yads.z95;
import yads.zd2;

public final class DelegatingValueAdapter implements z95, c03, nu, paradise.p0.t, yx, d03, be2, so0 {
	public final int kind;

	@Override
	public boolean a(Object value) {
		// Each kind fixes the boxed type the value must have: kinds 0, 8 and 15 unbox a Double,
		// and the rest unbox a Long, so any other type throws ClassCastException. Kinds 12 and 26
		// pass the Long still boxed. The others unbox it, so a null there throws
		// NullPointerException. Example: kind 6 with 5L calls ra1.b(5).
		return switch (kind) {
			case 2 -> r41.b(((Long) value).longValue());
			case 5 -> ra1.a(((Long) value).longValue());
			case 6 -> ra1.b(((Long) value).longValue());
			case 9 -> rh1.a(((Long) value).longValue());
			case 10 -> rh1.b(((Long) value).longValue());
			case 12 -> ri1.a((Long) value);
			case 16 -> rz0.a(((Long) value).longValue());
			case 17 -> rz0.b(((Long) value).longValue());
			case 18 -> rz0.c(((Long) value).longValue());
			case 19 -> rz0.d(((Long) value).longValue());
			case 26 -> t21.a((Long) value);
			case 27 -> tf1.b(((Long) value).longValue());
			case 28 -> tf1.c(((Long) value).longValue());
			case 0 -> r41.a(((Double) value).doubleValue());
			case 8 -> rh1.a(((Double) value).doubleValue());
			case 15 -> rz0.a(((Double) value).doubleValue());
			case 1 -> r41.a(((Long) value).longValue());
			// Any kind without a case lands here, so tf1.d then needs a Long value.
			default -> tf1.d(((Long) value).longValue());
		};
	}

	@Override
	public gk5 a(ViewGroup parent, ae2 factory, zd2 item) {
		return switch (kind) {
			// Kind 23 builds an it1 and every other kind builds a c43, each from the same parent,
			// factory and item.
			case 23 -> new it1(parent, factory, item);
			default -> new c43(parent, factory, item);
		};
	}

	@Override
	public boolean a(List value) {
		return switch (kind) {
			case 3 -> r41.a(value);
			case 11 -> rh1.a(value);
			case 20 -> rz0.a(value);
			case 21 -> se1.a(value);
			default -> se1.b(value);
		};
	}

	@Override
	public void invoke(Object value) {
		rw1.a((d24) value);
	}

	@Override
	public paradise.p0.c2 j(View view, paradise.p0.c2 windowInsets) {
		return rb.a(view, windowInsets);
	}

	@Override
	public ou a(Bundle args) {
		return r63.a(args);
	}

	public DelegatingValueAdapter(int kind) {
		this.kind = kind;
	}
}
