/*
 * Long-click listener that forwards the stored owner, binder, handler, anchor and list, plus the
 * view that was long-clicked, to hq0.a. The boolean goes back to Android, where true marks the
 * long click as consumed.
 */
package paradise.dispatch2;

import android.view.View;

import java.util.List;

import yads.dt;
import yads.hq0;
import yads.my1;

public final class ViewLongClickAdapter implements View.OnLongClickListener {
	public final my1 owner;
	public final dt binder;
	public final hq0 handler;
	public final View anchor;
	public final List items;

	public ViewLongClickAdapter(View anchor, my1 owner, dt binder, hq0 handler, List items) {
		this.owner = owner;
		this.binder = binder;
		this.handler = handler;
		this.anchor = anchor;
		this.items = items;
	}

	@Override
	public final boolean onLongClick(View view) {
		View anchor = this.anchor;
		List items = this.items;
		return hq0.a(owner, binder, handler, anchor, items, view);
	}
}
