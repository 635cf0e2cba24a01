package paradise.adapters;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.text.AlphabetConverter;

/**
* {@link IntFunction} that maps each int together with {@link #target}, the mapping chosen by {@link #selector}.
*/
public final class MultiIntFunction implements IntFunction {

	public final int selector;

	public final Object target;

	/**
	 * @param target the array passed to the mapping along with each int
	 * @param selector the code that identifies this invocation method
	 */
	public MultiIntFunction(Object target, int selector) {
		super();
		this.selector = selector;
		this.target=target;
	}

	@Override
	public Object apply(int value) {
		// Selectors outside 0 to 9 fall to the AlphabetConverter call, which needs a Character
		// array.
		return switch (selector) {
		// The target must match the array type of its case, or apply throws ClassCastException.
		case 0 -> ArrayUtils.w((float[])target, value);
		// Some calls take the int first and the array second, following each helper's own
		// parameter order.
		case 1 -> ArrayUtils.s(value, (char[])target);
		case 2 -> ArrayUtils.h((int[])target, value);
		case 3 -> ArrayUtils.q((boolean[])target, value);
		case 4 -> ArrayUtils.l((double[])target, value);
		case 5 -> ArrayUtils.a((long[])target, value);
		case 6 -> ArrayUtils.n((short[])target, value);
		case 7 -> ArrayUtils.x(value, (byte[])target);
		case 8 -> ClassUtils.h(value, (Object[])target);
		case 9 -> Functions.q((org.apache.commons.lang3.Functions.FailableRunnable[])target,value);

		default -> AlphabetConverter.b((Character[])target, value);
		};
	}
}
