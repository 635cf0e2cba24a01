/*
 * Implements FailableLongConsumer by forwarding each accepted long to the interface's static b
 * helper.
 */
package paradise.functional;

import org.apache.commons.lang3.function.FailableLongConsumer;

public final class FailableLongConsumerAdapter implements FailableLongConsumer {
  @Override
  public final void accept(long value) {
    FailableLongConsumer.b(value);
  }
}
