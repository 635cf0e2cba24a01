/*
 * Implements FailableBiFunction by returning what the interface's static a helper yields for the
 * two arguments, kept in their given order.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableBiFunction;

public final class FailableBiFunctionAdapter implements FailableBiFunction {
  @Override
  public final Object apply(Object left, Object right) {
    return FailableBiFunction.a(left, right);
  }
}
