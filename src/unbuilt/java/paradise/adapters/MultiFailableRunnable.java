package paradise.adapters;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableRunnable;

/**
 * {@link FailableRunnable} that runs one of several calls, chosen by {@link #selector}.
 */
public final class MultiFailableRunnable implements FailableRunnable {

	public final int selector;

	public final Object target;

	public final int value;

	/**
	 * @param target the object the selected call works on
	 * @param value the int passed to the selected call
	 * @param selector the code that identifies this invocation method
	 */
	public MultiFailableRunnable(Object target, int value, int selector) {
		super();
		this.selector = selector;
		this.target = target;
		this.value = value;
	}

	@Override
	public void run() {
		// Only selector 0 is special; every other code, including negative ones, takes the default
		// branch.
		switch (selector) {
		case 0:
			org.apache.commons.lang3.Functions.m((org.apache.commons.lang3.Functions.FailableRunnable[]) target, value);
			break;
		default:
			// The target must be a FailableIntConsumer on this path, or the cast throws
			// ClassCastException.
			Failable.l((FailableIntConsumer<?>) target, value);
		}
	}
}
