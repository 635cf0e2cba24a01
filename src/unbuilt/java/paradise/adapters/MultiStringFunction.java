package paradise.adapters;

import java.util.function.Function;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.ThreadUtils;
import org.apache.commons.logging.LogSource;

/**
	 * {@link Function} that maps each value together with {@link #text}, the mapping chosen by {@link #selector}.
	 */
	public final class MultiStringFunction implements Function {

		public final int selector;

		public final String text;

		/**
		 * @param text the string passed to the mapping along with each value
		 * @param selector the code that identifies this invocation method
		 */
		public MultiStringFunction(String text, int selector) {
			super();
			this.selector = selector;
			this.text = text;
		}

		@Override
		public Object apply(Object t) {
			// Selectors outside 0 to 2 fall to the LogSource call.
			return switch (selector) {
			// The stored text is always the first argument; a value of the wrong type throws
			// ClassCastException.
			case 0 -> LocaleUtils.d(text, (String)t);
			case 1 -> LocaleUtils.a(text, (String)t);
			case 2 -> ThreadUtils.c(text, (ThreadGroup)t);

			default -> LogSource.a(text, (String)t);
			};
		}
	}
