/*
 * Tests a double with one of two static FailableDoublePredicate helpers, chosen by a mode fixed at
 * construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class FailableDoublePredicateSwitch implements FailableDoublePredicate {
  public final int mode;

  public FailableDoublePredicateSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final boolean test(double d) {
    // Mode 0 picks b; every other value picks a.
    switch (this.mode) {
      case 0:
        return FailableDoublePredicate.b(d);
      default:
        return FailableDoublePredicate.a(d);
    }
  }
}
