package paradise.adapters;

import java.time.Instant;
import java.util.function.Function;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.lang3.time.DurationUtils;

/**
 * {@link FailableConsumer} that hands each value to one of several calls on {@link #target}, chosen by {@link #selector}.
 */
public final class MultiFailableConsumer implements FailableConsumer {

	public final int selector;

	public final Object target;

	 /**
		* @param target the object the selected call works on
		* @param selector the code that identifies this invocation method
		 */
	public MultiFailableConsumer(Object target, int selector) {
		super();
		this.selector = selector;
		this.target = target;
	}

	@Override
	public void accept(Object t) {
		// The selected calls may throw checked exceptions, which are rethrown unchanged through
		// sneakyThrow.
		try {
		switch (selector) {
		case 0:
			((Functions.FailableConsumer) target).accept((Throwable) t);
			break;
		case 1:
			((Function) target).apply(t);
			break;
		case 2:
			DurationUtils.a((FailableRunnable<?>) target, (Instant) t);
			break;
		default:
			((FailableConsumer) target).accept((Instant) t);

		}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rethrows {@code thrown} unchanged, also when it is a checked exception.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception escape without being declared or wrapped.
		throw (T) thrown;
	}
}
