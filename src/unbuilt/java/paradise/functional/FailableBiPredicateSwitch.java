/*
 * Tests an argument pair with one of two static FailableBiPredicate helpers, picked by a mode
 * fixed at construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicateSwitch implements FailableBiPredicate {
  public final int mode;

  public FailableBiPredicateSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final boolean test(Object obj, Object other) {
    // Mode 0 picks a; every other value picks b.
    switch (this.mode) {
      case 0:
        return FailableBiPredicate.a(obj, other);
      default:
        return FailableBiPredicate.b(obj, other);
    }
  }
}
