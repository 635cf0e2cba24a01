/*
 * Maps an object through one of two static FailableFunction helpers, picked by a mode fixed at
 * construction.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableFunction;

public final class FailableFunctionSwitch implements FailableFunction {
  public final int mode;

  public FailableFunctionSwitch(int i) {
    this.mode = i;
  }

  @Override
  public final Object apply(Object obj) {
    // Mode 0 picks b; any other value picks a.
    switch (this.mode) {
      case 0:
        return FailableFunction.b(obj);
      default:
        return FailableFunction.a(obj);
    }
  }
}
