/*
 * Implements FailableDoubleConsumer by forwarding each accepted double to the interface's static b
 * helper.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

public final class FailableDoubleConsumerAdapter implements FailableDoubleConsumer {
  @Override
  public final void accept(double value) {
    FailableDoubleConsumer.b(value);
  }
}
