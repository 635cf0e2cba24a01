/*
 * Maps a double through one of two static FailableDoubleUnaryOperator helpers, chosen by a mode
 * fixed at construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class FailableDoubleUnaryOperatorSwitch implements FailableDoubleUnaryOperator {
  public final int mode;

  public FailableDoubleUnaryOperatorSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final double applyAsDouble(double d) {
    // Mode 0 picks d; every other value picks a.
    switch (this.mode) {
      case 0:
        return FailableDoubleUnaryOperator.d(d);
      default:
        return FailableDoubleUnaryOperator.a(d);
    }
  }
}
