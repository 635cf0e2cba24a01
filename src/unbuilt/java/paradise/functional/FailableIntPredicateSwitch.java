/*
 * Tests an int with one of two static FailableIntPredicate helpers, chosen by a mode fixed at
 * construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class FailableIntPredicateSwitch implements FailableIntPredicate {
  public final int mode;

  public FailableIntPredicateSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final boolean test(int i) {
    // Mode 0 picks d; every other value picks e.
    switch (this.mode) {
      case 0:
        return FailableIntPredicate.d(i);
      default:
        return FailableIntPredicate.e(i);
    }
  }
}
