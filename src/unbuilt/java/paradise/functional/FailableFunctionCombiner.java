/*
 * Stores two FailableFunction instances and a mode, all final; apply passes both functions and the
 * argument, in that order, to the static helper the mode selects and returns its result.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableFunction;

public final class FailableFunctionCombiner implements FailableFunction {
  public final int mode;
  public final FailableFunction first;
  public final FailableFunction second;

  public FailableFunctionCombiner(
      FailableFunction failableFunction, FailableFunction failableFunction2, int i) {
    this.mode = i;
    this.first = failableFunction;
    this.second = failableFunction2;
  }

  @Override
  public final Object apply(Object obj) {
    // Mode 0 selects c; every other mode takes d.
    switch (this.mode) {
      case 0:
        return FailableFunction.c(this.first, this.second, obj);
      default:
        return FailableFunction.d(this.first, this.second, obj);
    }
  }
}
