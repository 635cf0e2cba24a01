/*
 * Returns a value chosen by a selector that is fixed at construction. The choices are random
 * generators, new mutable containers or builders, the default time zone, or the results of library
 * calls. The switch runs again on every get(). So the cases that use `new` hand back a fresh
 * object each time, while the other cases return whatever their call yields.
 */
package paradise.adapters;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Supplier;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.function.Suppliers;
import org.apache.commons.logging.LogFactory;

/**
 * {@link Supplier} whose result is chosen by {@link #selector}.
 */
public final class DefaultValueSupplier implements Supplier {

	/**
	 * Read on each get(). The values 0 to 22 pick a named case. Every other value, negative ones
	 * included, takes the default.
	 */
	public final int selector;

	/**
	 * @param selector the code that identifies this invocation method
	 */
	public DefaultValueSupplier(int selector) {
		super();
		this.selector = selector;
	}


	@Override
	public Object get() {
		return switch (selector) {
		case 0 -> RandomUtils.secure();
		case 1 -> RandomUtils.insecure();
		case 2 -> RandomUtils.secureStrong();
		case 3 -> ThreadLocalRandom.current();
		// Builds a new SecureRandom on every call, so no instance is shared between results.
		case 4 -> new SecureRandom();
		case 5 -> RandomUtils.b();
		case 6 -> RandomUtils.a();
		case 7 -> SystemUtils.a();
		case 8 -> new WeakHashMap<Object, Object>();
		case 9 -> Suppliers.a();

		case 10 -> new StringBuilder();
		// Reads the JVM default at call time, so a later change to the default shows up in later
		// results.
		case 11 -> TimeZone.getDefault();
		case 12 -> LogFactory.r();
		case 13 -> LogFactory.E();
		case 14 -> LogFactory.n();
		case 15 -> LogFactory.z();
		case 16 -> LogFactory.o();
		case 17 -> LogFactory.D();
		case 18 -> LogFactory.A();
		case 19 -> LogFactory.x();
		case 20 -> LogFactory.c();
		case 21 -> new HashSet<>();
		case 22 -> new ArrayList<>();

		// Example: selector 23 and selector -1 both land here and get an empty LinkedHashSet.
		default -> new LinkedHashSet<>();
		};
	}
}
