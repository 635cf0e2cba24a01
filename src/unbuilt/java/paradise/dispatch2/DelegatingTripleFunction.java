/*
 * Function that passes the stored text view, the two my1 values, the qy1 value and its argument,
 * in that order, to one of three g05 methods chosen by kind.
 */
package paradise.dispatch2;

import android.widget.TextView;

import yads.g05;
import yads.my1;
import yads.qy1;

public final class DelegatingTripleFunction implements paradise.cg.l {
	public final int kind;
	public final TextView view;
	public final my1 first;
	public final my1 second;
	public final qy1 third;

	public DelegatingTripleFunction(TextView view, my1 first, my1 second, qy1 third, int kind) {
		this.kind = kind;
		this.view = view;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final Object invoke(Object o) {
		// Kind 1 calls g05.a, kind 0 calls g05.b, and any other kind calls g05.c. The order of the
		// cases has no effect, since a switch matches by value and not by position.
		return switch (kind) {
			case 1 -> {
				my1 second1 = this.second;
				qy1 third1 = this.third;
				yield g05.a(view, first, second1, third1, o);
			}
			case 0 -> {
				my1 second1 = this.second;
				qy1 third1 = this.third;
				yield g05.b(view, first, second1, third1, o);
			}
			default -> {
				my1 second1 = this.second;
				qy1 third1 = this.third;
				yield g05.c(view, first, second1, third1, o);
			}
		};
	}
}
