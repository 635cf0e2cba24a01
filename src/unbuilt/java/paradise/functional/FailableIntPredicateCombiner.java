/*
 * Stores two FailableIntPredicate instances and a mode, all final; test passes both predicates and
 * the tested int, in that order, to the static helper the mode selects and returns its answer.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class FailableIntPredicateCombiner implements FailableIntPredicate {
  public final int mode;
  public final FailableIntPredicate first;
  public final FailableIntPredicate second;

  public FailableIntPredicateCombiner(
      FailableIntPredicate failableIntPredicate,
      FailableIntPredicate failableIntPredicate2,
      int i) {
    this.mode = i;
    this.first = failableIntPredicate;
    this.second = failableIntPredicate2;
  }

  @Override
  public final boolean test(int i) {
    // Mode 0 selects b; any other mode, negatives included, takes a.
    switch (this.mode) {
      case 0:
        return FailableIntPredicate.b(this.first, this.second, i);
      default:
        return FailableIntPredicate.a(this.first, this.second, i);
    }
  }
}
