/*
 * Tests an object with one of two static FailablePredicate helpers, chosen by a mode fixed at
 * construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailablePredicate;

public final class FailablePredicateSwitch implements FailablePredicate {
  public final int mode;

  public FailablePredicateSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final boolean test(Object obj) {
    // Mode 0 picks d; every other value picks b.
    switch (this.mode) {
      case 0:
        return FailablePredicate.d(obj);
      default:
        return FailablePredicate.b(obj);
    }
  }
}
