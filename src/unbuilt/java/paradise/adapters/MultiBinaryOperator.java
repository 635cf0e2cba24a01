package paradise.adapters;

import java.util.List;
import java.util.StringJoiner;
import java.util.function.BinaryOperator;

import org.apache.commons.lang3.Streams;

/**
 * {@link BinaryOperator} that combines two values in one of several ways, chosen by {@link #selector}.
 */
public final class MultiBinaryOperator implements BinaryOperator {

	public final int selector;

	/**
	 * @param selector the code that identifies this invocation method
	 */
	public MultiBinaryOperator(int selector) {
		super();
		this.selector=selector;
	}

	@Override
	public Object apply(Object t, Object u) {
		// Selectors other than 0 to 2 use the stream ArrayCollector combiner.
		return switch (selector) {
		case 0 -> Streams.ArrayCollector.a((List)t, (List)u);
		// The first builder is changed and returned, so both values must be StringBuilder.
		case 1 -> ((StringBuilder)t).append((StringBuilder) u);
		// merge adds the second joiner's content to the first and returns the first.
		case 2 -> ((StringJoiner)t).merge((StringJoiner)u);

		default -> org.apache.commons.lang3.stream.Streams.ArrayCollector.a((List)t, (List)u);
		};
	}
}
