/*
 * Subtype of ThrowingBiConsumer that adds no methods of its own.
 */
package paradise.serial;

public interface ObjectConsumer extends ThrowingBiConsumer {
}
