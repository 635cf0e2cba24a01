/*
 * Stores two FailableDoublePredicate instances and a mode, all final; test passes both predicates
 * and the tested double, in that order, to the static helper the mode selects and returns its
 * result.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class FailableDoublePredicateCombiner implements FailableDoublePredicate {
  public final int mode;
  public final FailableDoublePredicate first;
  public final FailableDoublePredicate second;

  public FailableDoublePredicateCombiner(
      FailableDoublePredicate failableDoublePredicate,
      FailableDoublePredicate failableDoublePredicate2,
      int i) {
    this.mode = i;
    this.first = failableDoublePredicate;
    this.second = failableDoublePredicate2;
  }

  @Override
  public final boolean test(double d) {
    // Mode 0 selects d; any other mode, negatives included, falls to c.
    switch (this.mode) {
      case 0:
        return FailableDoublePredicate.d(this.first, this.second, d);
      default:
        return FailableDoublePredicate.c(this.first, this.second, d);
    }
  }
}
