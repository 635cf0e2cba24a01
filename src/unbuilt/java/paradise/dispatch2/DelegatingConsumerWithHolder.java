/*
 * Consumer that forwards each incoming ie record to nh0 along with the stored ge target and h73
 * holder. Kind 0 calls nh0.b and any other kind calls nh0.a. An argument that is not an ie fails
 * with ClassCastException before nh0 is reached.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.h73;
import yads.ie;
import yads.nh0;

public final class DelegatingConsumerWithHolder implements d03 {
	public final int kind;
	public final ge target;
	public final h73 holder;

	public DelegatingConsumerWithHolder(ge target, h73 holder, int kind) {
		this.kind = kind;
		this.target = target;
		this.holder = holder;
	}

	@Override
	public final void invoke(Object o) {
		switch (kind) {
			case 0 -> {
				h73 holder = this.holder;
				ie record = (ie) o;
				nh0.b(target, holder, record);
			}
			default -> {
				h73 holder = this.holder;
				ie record = (ie) o;
				nh0.a(target, holder, record);
			}
		}
	}
}
