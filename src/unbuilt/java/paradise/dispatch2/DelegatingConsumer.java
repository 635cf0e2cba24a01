/*
 * Consumer that passes each incoming ie record, together with the stored ge target and name, to
 * nh0. Kind 0 calls nh0.b and every other kind calls nh0.a.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;

public final class DelegatingConsumer implements d03 {
	public final int kind;
	public final ge target;
	public final String name;

	public DelegatingConsumer(ge target, String name, int kind) {
		this.kind = kind;
		this.target = target;
		this.name = name;
	}

	@Override
	public final void invoke(Object o) {
		switch (kind) {
			case 0 -> {
				String name = this.name;
				ie record = (ie) o;
				nh0.b(target, name, record);
			}
			default -> {
				String name = this.name;
				ie record = (ie) o;
				nh0.a(target, name, record);
			}
		}
	}
}
