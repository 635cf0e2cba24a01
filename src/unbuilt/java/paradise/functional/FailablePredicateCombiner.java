/*
 * Stores two FailablePredicate instances and a mode, all final; test passes both predicates and
 * the tested object, in that order, to the static helper the mode selects and returns its answer.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailablePredicate;

public final class FailablePredicateCombiner implements FailablePredicate {
  public final int mode;
  public final FailablePredicate first;
  public final FailablePredicate second;

  public FailablePredicateCombiner(
      FailablePredicate failablePredicate, FailablePredicate failablePredicate2, int i) {
    this.mode = i;
    this.first = failablePredicate;
    this.second = failablePredicate2;
  }

  @Override
  public final boolean test(Object obj) {
    // Mode 0 selects c; any other mode takes e.
    switch (this.mode) {
      case 0:
        return FailablePredicate.c(this.first, this.second, obj);
      default:
        return FailablePredicate.e(this.first, this.second, obj);
    }
  }
}
