package paradise.adapters;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.function.Predicate;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.RuntimeEnvironment;
import org.apache.commons.lang3.exception.DefaultExceptionContext;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
	 * {@link Predicate} that tests each value together with {@link #argument}, the test chosen by {@link #selector}.
	 */
	public final class MultiStringPredicate implements Predicate {

		public final int selector;

		public final String argument;

		/**
		 * @param argument the string passed to the test along with each value
		 * @param selector the code that identifies this invocation method
		 */
		public MultiStringPredicate(String argument, int selector) {
			super();
			this.selector = selector;
			this.argument = argument;
		}

		@Override
		public boolean test(Object t) {
			// Selectors other than 0 to 6 all fall to the last MethodUtils call.
			return switch (selector) {
			// The stored argument comes first in every call, and each value is cast to the type
			// its case expects.
			case 0 -> LocaleUtils.b(argument, (Locale)t);
			case 1 -> LocaleUtils.c(argument, (Locale)t);
			case 2 -> RuntimeEnvironment.a(argument, (String)t);
			case 3 -> DefaultExceptionContext.a(argument, (Pair)t);
			case 4 -> DefaultExceptionContext.b(argument, (Pair)t);
			case 5 -> DefaultExceptionContext.c(argument, (Pair)t);
			case 6 -> MethodUtils.e(argument, (Method)t);
			default -> MethodUtils.g(argument, (Method)t);
			};
		}
	}
