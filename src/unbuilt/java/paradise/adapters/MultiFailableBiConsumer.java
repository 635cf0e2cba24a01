package paradise.adapters;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import org.apache.commons.lang3.AppendableJoiner;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.reflect.TypeUtils;

/**
 * {@link FailableBiConsumer} that runs one of several calls, chosen by {@link #selector}.
 */
public final class MultiFailableBiConsumer implements FailableBiConsumer {

	public final int selector;

	/**
	 * @param selector the code that identifies this invocation method
	 */
	public MultiFailableBiConsumer(int selector) {
		super();
		this.selector = selector;
	}

	@Override
	public  void accept(Object t, Object u) {
		// Thread.sleep and the selected helpers can throw checked exceptions, which are passed on
		// unwrapped.
		try {
		switch (selector) {
		case 0:
			AppendableJoiner.a((Appendable) t, u);
			break;
		case 1:
			// Both arguments are unboxed, so a null in either throws NullPointerException before
			// any sleep starts.
			Thread.sleep((Long) t, (Integer) u);
			break;
		case 2:
			FailableBiConsumer.b(t, u);
			break;
		case 3:
			TypeUtils.c((Appendable) t, (Type) u);
			break;
		case 4:
			TypeUtils.a((Appendable) t, (TypeVariable<?>) u);
			break;
		default:
			TypeUtils.e((Appendable) t, u);
		}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Rethrows {@code thrown} unchanged, also when it is a checked exception.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the unchecked type parameter lets a checked Throwable leave a method that
		// declares none, and the declared return value is never produced.
		throw (T) thrown;
	}
}
