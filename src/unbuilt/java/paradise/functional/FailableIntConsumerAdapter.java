/*
 * Implements FailableIntConsumer by forwarding each accepted int to the interface's static a
 * helper.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class FailableIntConsumerAdapter implements FailableIntConsumer {
  @Override
  public final void accept(int value) {
    FailableIntConsumer.a(value);
  }
}
