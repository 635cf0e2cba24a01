package paradise.adapters;

import org.apache.commons.lang3.function.FailableBiConsumer;

/**
 * {@link FailableBiConsumer} that waits on {@link #target} or joins it, as chosen by {@link #selector}.
 */
public final class ThreadWaitJoinConsumer implements FailableBiConsumer {

	public final int selector;

	public final Object target;

	public ThreadWaitJoinConsumer(Object target, int selector) {
		super();
		this.selector=selector;
		this.target=target;
	}

	@Override
	public void accept(Object t, Object u) {
		try {
		// Selector 0 waits on the target; every other code joins it as a Thread.
		switch (selector) {
		case 0:
			// The caller must already hold the target's monitor, or wait throws
			// IllegalMonitorStateException.
			target.wait((long) t, (int) u);
			break;
		default:
			((Thread) target).join((long) t, (int) u);
		}
		} catch (Throwable e) {
			// InterruptedException from wait or join is rethrown unchanged, without being wrapped.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rethrows {@code thrown} unchanged, also when it is a checked exception.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
