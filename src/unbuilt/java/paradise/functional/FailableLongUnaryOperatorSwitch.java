/*
 * Maps a long through one of two static FailableLongUnaryOperator helpers, chosen by a mode fixed
 * at construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FailableLongUnaryOperatorSwitch implements FailableLongUnaryOperator {
  public final int mode;

  public FailableLongUnaryOperatorSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final long applyAsLong(long j) {
    // Mode 0 picks d; every other value picks c.
    switch (this.mode) {
      case 0:
        return FailableLongUnaryOperator.d(j);
      default:
        return FailableLongUnaryOperator.c(j);
    }
  }
}
