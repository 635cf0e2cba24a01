/*
 * Maps an int through one of two static FailableIntUnaryOperator helpers, chosen by a mode fixed
 * at construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class FailableIntUnaryOperatorSwitch implements FailableIntUnaryOperator {
  public final int mode;

  public FailableIntUnaryOperatorSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final int applyAsInt(int i) {
    // Mode 0 picks b; every other value picks a.
    switch (this.mode) {
      case 0:
        return FailableIntUnaryOperator.b(i);
      default:
        return FailableIntUnaryOperator.a(i);
    }
  }
}
