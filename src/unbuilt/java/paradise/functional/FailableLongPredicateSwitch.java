/*
 * Tests a long with one of two static FailableLongPredicate helpers, chosen by a mode fixed at
 * construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class FailableLongPredicateSwitch implements FailableLongPredicate {
  public final int mode;

  public FailableLongPredicateSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final boolean test(long j) {
    // Mode 0 picks c; every other value picks e.
    switch (this.mode) {
      case 0:
        return FailableLongPredicate.c(j);
      default:
        return FailableLongPredicate.e(j);
    }
  }
}
