/*
 * Runnable that passes its i84 target to a static i84 method chosen by kind: kind 0 calls c, kind
 * 1 calls a, and any other kind calls b.
 */
package paradise.dispatch2;

import yads.i84;

public final class DelegatingRunnableByKind implements Runnable {
	public final int kind;
	public final i84 target;

	public DelegatingRunnableByKind(i84 target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> i84.c(target);
			case 1 -> i84.a(target);
			default -> i84.b(target);
		}
	}
}
