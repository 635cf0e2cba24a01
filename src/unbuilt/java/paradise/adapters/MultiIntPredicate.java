package paradise.adapters;

import java.util.BitSet;
import java.util.TreeSet;
import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.BitMapExtractor;
import org.apache.commons.collections4.bloomfilter.IndexExtractor;
import org.apache.commons.collections4.bloomfilter.IndexFilter;
import org.apache.commons.collections4.bloomfilter.SparseBloomFilter;
import org.apache.commons.lang3.ArrayUtils;

/**
 * {@link IntPredicate} that tests each value against {@link #target} in one of several ways, chosen by {@link #selector}.
 */
public final class MultiIntPredicate implements IntPredicate {

	public final int selector;

	public final Object target;

	 /**
	   * @param target the object each value is tested against
	   * @param selector the code that identifies this invocation method
	   */
	public MultiIntPredicate(Object target, int selector) {
		super();
		this.selector = selector;
		this.target=target;
	}

	@Override
	public boolean test(int t) {
		// Any selector other than 0 to 4 uses the TreeSet lookup.
		return switch (selector) {
		case 0 -> ArrayUtils.g((int[]) target, t);
		// Each case casts the target, so it must match the array or set type its selector expects.
		case 1 -> BitMapExtractor.c((long[]) target, t);
		case 2 -> IndexExtractor.f((BitSet) target, t);
		case 3 -> ((IndexFilter) target).test(t);
		case 4 -> SparseBloomFilter.g((SparseBloomFilter) target,t);

		// The int is boxed before the lookup, so the set must hold Integer values to find a match.
		default -> ((TreeSet<Integer>) target).contains(t);
		};
	}
}
