package paradise.adapters;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.function.FailableFunction;

/**
 * {@link FailableFunction} that passes each input together with {@link #key} to {@link ArrayUtils}.
 */
public final class ArrayContainsFunction implements FailableFunction {

	public final String key;

	/**
	 * @param value the string passed along with each input
	 */
	public ArrayContainsFunction(String value) {
		super();
		this.key=value;
	}


	@Override
	public Object apply(Object t) {
		// The stored key goes with each input; the input is passed uncast.
		return ArrayUtils.f(t, key);
	}
}
