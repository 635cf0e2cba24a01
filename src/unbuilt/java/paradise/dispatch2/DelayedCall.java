/*
 * Runnable that defers one call to a di5 target; which target method run calls depends on the
 * constructor used.
 */
package paradise.dispatch2;

import yads.di5;

public final class DelayedCall implements Runnable {
	public final int kind;
	public final di5 target;
	public final int index;
	public final long delay;

	public DelayedCall(di5 target, int index, long delay) {
		this.kind = 1;
		this.target = target;
		this.index = index;
		this.delay = delay;
	}

	/**
	 * The argument order picks the branch. For example, new DelayedCall(t, 3, 500L) uses the other
	 * constructor, sets kind 1, and run calls t.b(3, 500). By contrast, new DelayedCall(t, 500L,
	 * 3) sets kind 0, and run calls t.a(500, 3).
	 */
	public DelayedCall(di5 target, long delay, int index) {
		this.kind = 0;
		this.target = target;
		this.delay = delay;
		this.index = index;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 1 -> {
				int index = this.index;
				long delay = this.delay;
				target.b(index, delay);
			}
			default -> {
				long delay = this.delay;
				int index = this.index;
				target.a(delay, index);
			}
		}
	}
}
