/*
 * Implements BooleanConsumer by handing each accepted boolean to the interface's static b helper
 * and doing nothing else.
 */
package paradise.functional;

import org.apache.commons.lang3.function.BooleanConsumer;

public final class BooleanConsumerAdapter implements BooleanConsumer {
  @Override
  public final void accept(boolean value) {
    BooleanConsumer.b(value);
  }
}
