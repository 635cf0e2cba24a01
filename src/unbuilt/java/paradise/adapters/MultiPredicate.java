/*
 * Tests one value with a check chosen by a selector that is fixed at construction. The checks
 * include null tests, emptiness, type and state queries, and library tests. Each check casts its
 * input, so a value of the wrong type throws ClassCastException rather than returning false.
 * Several numbers give the same test: cases 2, 6, 9 and 16 all return t != null.
 */
package paradise.adapters;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.collections4.list.CursorableLinkedList;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.function.Predicates;
import org.apache.commons.text.WordUtils;

/**
 * {@link Predicate} that runs one of several tests, chosen by {@link #selector}.
 */
public final class MultiPredicate implements Predicate {

	/**
	 * Values outside 0 to 18 take the default test.
	 */
	public final int selector;

	/**
	 * @param selector the code that identifies this invocation method
	 */
	public MultiPredicate(int selector) {
		super();
		this.selector = selector;
	}

	@Override
	public boolean test(Object t) {
		return switch (selector) {
		// True when t is Annotation or an interface extending it. A null t throws
		// NullPointerException.
		case 0 -> Annotation.class.isAssignableFrom((Class<?>) t);
		// True for null and for "", but false for blank text such as " ".
		case 1 -> org.apache.commons.lang3.StringUtils.isEmpty((String) t);
		case 2 -> t != null;
		case 3 -> t == null;
		case 4 -> Objects.nonNull((Supplier<?>) t);
		case 5 -> ((BackgroundInitializer<?>) t).isInitialized();
		case 6 -> t != null;
		case 7 -> Predicates.b((Object) t);
		case 8 -> Predicates.a((Object) t);
		case 9 -> t != null;
		// Unboxes t, so null throws NullPointerException. An input of 0 gives false, while 5 or -1
		// give true.
		case 10 -> (Integer) t != 0;
		// Takes a code point: 32 (space) gives true and 65 gives false.
		case 11 -> Character.isWhitespace((Integer) t);
		case 12 -> WordUtils.a((Integer) t);
		case 13 -> LayerManager.ExtendCheck.b((LayerManager) t);
		case 14 -> LayerManager.ExtendCheck.a((LayerManager) t);
		case 15 -> ((BloomFilter<?>) t).isEmpty();
		case 16 -> t != null;
		// Queries the file system on each call, so the answer can change between calls.
		case 17 -> ((File) t).exists();
		// Asks whether more elements remain, without consuming any.
		case 18 -> ((Iterator<?>) t).hasNext();
		default -> CursorableLinkedList.a((WeakReference<?>) t);
		};
	}
}
