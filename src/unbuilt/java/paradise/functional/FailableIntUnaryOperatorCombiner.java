/*
 * Stores two FailableIntUnaryOperator instances and a mode, all final; applyAsInt passes both
 * operators and the input, in that order, to the static helper the mode selects and returns its
 * int.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class FailableIntUnaryOperatorCombiner implements FailableIntUnaryOperator {
  public final int mode;
  public final FailableIntUnaryOperator first;
  public final FailableIntUnaryOperator second;

  public FailableIntUnaryOperatorCombiner(
      FailableIntUnaryOperator failableIntUnaryOperator,
      FailableIntUnaryOperator failableIntUnaryOperator2,
      int i) {
    this.mode = i;
    this.first = failableIntUnaryOperator;
    this.second = failableIntUnaryOperator2;
  }

  @Override
  public final int applyAsInt(int i) {
    // Mode 0 selects d; any other value, negatives included, falls to c.
    switch (this.mode) {
      case 0:
        return FailableIntUnaryOperator.d(this.first, this.second, i);
      default:
        return FailableIntUnaryOperator.c(this.first, this.second, i);
    }
  }
}
