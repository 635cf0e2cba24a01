/*
 * Stores two FailableDoubleUnaryOperator instances and a mode, all final; applyAsDouble passes
 * both operators and the input, in that order, to the static helper the mode selects and returns
 * its double unchanged.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class FailableDoubleUnaryOperatorCombiner implements FailableDoubleUnaryOperator {
  public final int mode;
  public final FailableDoubleUnaryOperator first;
  public final FailableDoubleUnaryOperator second;

  public FailableDoubleUnaryOperatorCombiner(
      FailableDoubleUnaryOperator failableDoubleUnaryOperator,
      FailableDoubleUnaryOperator failableDoubleUnaryOperator2,
      int i) {
    this.mode = i;
    this.first = failableDoubleUnaryOperator;
    this.second = failableDoubleUnaryOperator2;
  }

  @Override
  public final double applyAsDouble(double d) {
    // Mode 0 selects c; any other value, negatives included, takes b, so the default branch covers
    // every mode except 0.
    switch (this.mode) {
      case 0:
        return FailableDoubleUnaryOperator.c(this.first, this.second, d);
      default:
        return FailableDoubleUnaryOperator.b(this.first, this.second, d);
    }
  }
}
