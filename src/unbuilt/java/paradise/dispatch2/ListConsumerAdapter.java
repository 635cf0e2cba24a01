/*
 * Wraps one list for two interfaces. As a consumer it passes the list and each d24 value to ow1.a,
 * and as a tp it returns sj1.b applied to the list.
 */
package paradise.dispatch2;

import java.util.List;

import yads.d03;
import yads.d24;
import yads.ow1;
import yads.sj1;
import yads.tp;

public final class ListConsumerAdapter implements d03, tp {
	public final List items;

	public ListConsumerAdapter(List items) {
		this.items = items;
	}

	@Override
	public void invoke(Object value) {
		ow1.a(items, (d24) value);
	}

	@Override
	public List a_4() {
		return sj1.b(items);
	}
}
