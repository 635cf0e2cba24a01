/*
 * Stores two FailableLongUnaryOperator instances and a mode, all final; applyAsLong passes both
 * operators and the input, in that order, to the static helper the mode selects and returns its
 * long.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FailableLongUnaryOperatorCombiner implements FailableLongUnaryOperator {
  public final int mode;
  public final FailableLongUnaryOperator first;
  public final FailableLongUnaryOperator second;

  public FailableLongUnaryOperatorCombiner(
      FailableLongUnaryOperator failableLongUnaryOperator,
      FailableLongUnaryOperator failableLongUnaryOperator2,
      int i) {
    this.mode = i;
    this.first = failableLongUnaryOperator;
    this.second = failableLongUnaryOperator2;
  }

  @Override
  public final long applyAsLong(long j) {
    // Mode 0 selects b; any other value, negatives included, falls to a.
    switch (this.mode) {
      case 0:
        return FailableLongUnaryOperator.b(this.first, this.second, j);
      default:
        return FailableLongUnaryOperator.a(this.first, this.second, j);
    }
  }
}
