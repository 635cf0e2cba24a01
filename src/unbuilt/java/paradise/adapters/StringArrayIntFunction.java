package paradise.adapters;

import java.util.function.IntFunction;

import org.apache.commons.lang3.StringUtils;

/**
	 * {@link IntFunction} that passes {@link #words}, {@link #prefix} and each int to {@link StringUtils}.
	 */
	public final class StringArrayIntFunction implements IntFunction {

		public final String[] words;

		public final String prefix;

		/**
		 * @param prefix the string passed along with each int
		 * @param words the array passed along with each int
		 */
		public StringArrayIntFunction(String prefix, String[] words) {
			super();
			this.words = words;
			this.prefix = prefix;
		}

		@Override
		public Object apply(int value) {
			// The same words array and prefix are used for every int.
			return (Object) StringUtils.a(words, prefix, value);
		}
}
