/*
 * Runnable that calls b() on its yd4 target for kind 0, and a() for any other kind.
 */
package paradise.dispatch2;

import yads.yd4;

public final class DelegatingRunnable implements Runnable {
	public final int kind;
	public final yd4 target;

	public DelegatingRunnable(yd4 target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> target.b();
			default -> target.a();
		}
	}
}
