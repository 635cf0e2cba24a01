/*
 * Maps one input to an output using the case that a construction-time selector picks. The cases
 * cover library calls on an Integer or an array, accessors for names and keys, string renderings,
 * and reflection lookups. Each case casts its input, so the selector and the input type must match
 * or ClassCastException follows. Case 28 and the default chain together: case 28 yields a class's
 * declared methods as Method[], and the default turns such an array into a Stream.
 */
package paradise.adapters;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.RuntimeEnvironment;
import org.apache.commons.lang3.concurrent.UncheckedFuture;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * {@link Function} that maps each value in one of several ways, chosen by {@link #selector}.
 */
public final class MultiFunction implements Function {

	/**
	 * Any value outside 0 to 28 takes the default, which expects a Method[].
	 */
	public final int selector;

	/**
	 * @param selector the code that identifies this invocation method
	 */
	public MultiFunction(int selector) {
		super();
		this.selector = selector;
	}

	@Override
	public Object apply(Object t) {
		return switch (selector) {
		case 0 -> ArrayUtils.v((Integer)t);
		case 1 -> ArrayUtils.b((Integer)t);
		 case 2 -> ArrayUtils.j(t);
		 case 3 -> ArrayUtils.k((Integer)t);
		 case 4 -> ArrayUtils.t((Integer)t);
		 case 5 -> ArrayUtils.u((Integer)t);
		 case 6 -> ArrayUtils.p((Integer)t);
		 case 7 -> ArrayUtils.o((Integer)t);
		 case 8 -> ArrayUtils.e((Integer)t);
		 // The String type arguments in cases 9 and 10 are unchecked. No runtime check happens
		 // here, and the caller receives whatever object the entry holds.
		 case 9 -> ((Map.Entry<?, String>)t).getValue();
		 case 10 -> ((Map.Entry<String, ?>)t).getKey();
		 case 11 -> ClassUtils.c((Class<?>)t);
		 case 12 -> ((Enum<?>)t).name();
		 case 13 -> ((Locale)t).toString();
		 case 14 -> ((Supplier<?>)t).get();
		 case 15 -> RuntimeEnvironment.b((String)t);
		 case 16 -> RuntimeEnvironment.c((String[]) t);
		 // ObjectUtils.toString gives an empty string for null, while Objects.toString in case 21
		 // gives "null".
		 case 17 -> ObjectUtils.toString((Object)t);
		 case 18 -> ((ThreadGroup)t).getName();
		 case 19 -> ((Thread)t).getName();
		 case 20 -> ((Field)t).getName();
		 case 21 -> Objects.toString((Object)t);
		 // Wraps the future so that its get methods throw unchecked exceptions in place of checked
		 // ones.
		 case 22 -> UncheckedFuture.on((Future<?>) t);
		 case 23 -> ((Pair) t).getValue();
		 case 24 -> ((Pair) t).getKey();
		 // Gives a prefixed name such as "class java.lang.String" or "interface java.util.List",
		 // or "null" for null.
		 case 25 -> String.valueOf((Class<?>) t);
		 case 26 -> ((Method) t).toString();
		 case 27 -> MethodUtils.j((Integer) t);
		 // Returns declared methods only, without inherited ones, in no guaranteed order.
		 case 28 -> ((Class<?>) t).getDeclaredMethods();

		// Spreads the array into a stream of its elements, so a three-element array gives three
		// stream items. The stream can be consumed only once.
		default -> Stream.of((Method[])t);
		};
	}
}
