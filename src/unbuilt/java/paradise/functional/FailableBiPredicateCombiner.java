/*
 * Stores two FailableBiPredicate instances and a mode, all fixed at construction; test passes both
 * stored predicates, then its own two arguments, to the static interface helper the mode selects
 * and returns that helper's answer unchanged.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicateCombiner implements FailableBiPredicate {
  public final int mode;
  public final FailableBiPredicate first;
  public final FailableBiPredicate second;

  public FailableBiPredicateCombiner(
      FailableBiPredicate failableBiPredicate,
      FailableBiPredicate failableBiPredicate2,
      int i) {
    this.mode = i;
    this.first = failableBiPredicate;
    this.second = failableBiPredicate2;
  }

  @Override
  public final boolean test(Object obj, Object other) {
    // Mode 0 selects e; any other value, negatives included, falls to d, so no mode value can make
    // test throw for lack of a branch.
    switch (this.mode) {
      case 0:
        return FailableBiPredicate.e(this.first, this.second, obj, other);
      default:
        return FailableBiPredicate.d(this.first, this.second, obj, other);
    }
  }
}
