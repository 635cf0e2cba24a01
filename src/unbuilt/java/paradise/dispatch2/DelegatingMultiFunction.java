/*
 * Function that stores up to seven captured values. On invoke it passes them, with the argument as
 * the last parameter, to one of three static methods chosen by kind.
 */
package paradise.dispatch2;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import yads.a81;
import yads.dt;
import yads.g05;
import yads.hy0;
import yads.li1;
import yads.my1;
import yads.o61;
import yads.ou1;
import yads.pz0;
import yads.qy1;
import yads.rn1;
import yads.t61;
import yads.xo0;
import yads.yy0;

public final class DelegatingMultiFunction implements paradise.cg.l {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	public final Object fifth;
	public final Object sixth;
	public final Object seventh;

	public DelegatingMultiFunction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
		this.seventh = seventh;
	}

	/**
	 * Fixes kind at 2. Its parameter order, with qy1 fourth in the list but stored as seventh,
	 * matches the argument order the default branch of invoke uses.
	 */
	public DelegatingMultiFunction(ArrayList first, o61 second, t61 third, qy1 seventh, ou1 fourth, a81 fifth, xo0 sixth) {
		this.kind = 2;
		this.first = first;
		this.second = second;
		this.third = third;
		this.seventh = seventh;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

	@Override
	public final Object invoke(Object o) {
		return switch (kind) {
			// Kind 0 goes to g05.a and kind 1 to pz0.a, with each field cast to the type those
			// methods take. Any other kind calls t61.a, so the generic constructor given such a
			// kind must supply those same types.
			case 0 -> g05.a((TextView) first, (my1) second, (my1) third, (my1) fourth, (my1) fifth, (rn1) sixth, (qy1) seventh, o);
			case 1 -> pz0.a((hy0) first, (dt) second, (ViewGroup) third, (pz0) fourth, (yy0) fifth, (li1) sixth, (ou1) seventh, o);
			default -> t61.a((ArrayList) first, (o61) second, (t61) third, (qy1) seventh, (ou1) fourth, (a81) fifth, (xo0) sixth, o);
		};
	}
}
