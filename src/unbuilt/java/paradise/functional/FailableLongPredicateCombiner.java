/*
 * Stores two FailableLongPredicate instances and a mode, all final; test passes both predicates
 * and the tested long, in that order, to the static helper the mode selects and returns its
 * answer.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class FailableLongPredicateCombiner implements FailableLongPredicate {
  public final int mode;
  public final FailableLongPredicate first;
  public final FailableLongPredicate second;

  public FailableLongPredicateCombiner(
      FailableLongPredicate failableLongPredicate,
      FailableLongPredicate failableLongPredicate2,
      int i) {
    this.mode = i;
    this.first = failableLongPredicate;
    this.second = failableLongPredicate2;
  }

  @Override
  public final boolean test(long j) {
    // Mode 0 selects d; any other mode, negatives included, takes a.
    switch (this.mode) {
      case 0:
        return FailableLongPredicate.d(this.first, this.second, j);
      default:
        return FailableLongPredicate.a(this.first, this.second, j);
    }
  }
}
