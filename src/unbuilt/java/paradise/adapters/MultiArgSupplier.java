package paradise.adapters;

import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.stream.LangCollectors;
import org.apache.commons.logging.LogFactory;

/**
	 * {@link Supplier} that passes three stored values to the call chosen by {@link #selector}.
	 */
	public final class MultiArgSupplier implements Supplier {

		public final int selector;

		public final Object first;

		public final Object second;

		public final Object third;

		/**
		 * @param first the first argument of the selected call
		 * @param selector the code that identifies this invocation method
		 * @param second the second argument of the selected call
		 * @param third the third argument of the selected call
		 */
		public MultiArgSupplier(Object first, int selector, Object second, Object third) {
			super();
			this.selector = selector;
			this.first=first;
			this.second=second;
			this.third=third;
		}

		public Object get() {
			// Selectors other than 0 and 1 reach the LogFactory call.
			return switch (selector) {
			// Each case casts all three stored values, so they must match what the selected call
			// expects or get throws ClassCastException.
			case 0 -> ArrayUtils.r((Class<?>)first, (Object[])second, (Object[])third);
			case 1 -> LangCollectors.b((CharSequence)first, (CharSequence)second, (CharSequence)third);
			default -> LogFactory.C((String)first, (ClassLoader)second, (Throwable)third);
			};
		}
	}
