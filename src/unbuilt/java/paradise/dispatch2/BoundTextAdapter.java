/*
 * Holds an owner, a binder, a text view and a list as final fields, for code that reaches it
 * through the ni2 interface.
 */
package paradise.dispatch2;

import android.widget.TextView;

import java.util.List;

import yads.dt;
import yads.ni2;
import yads.qt1;
import yads.xo0;

public final class BoundTextAdapter implements ni2 {
	public final xo0 owner;
	public final dt binder;
	public final TextView view;
	public final List items;

	public BoundTextAdapter(xo0 owner, dt binder, qt1 view, List items) {
		this.owner = owner;
		this.binder = binder;
		this.view = view;
		this.items = items;
	}
}
