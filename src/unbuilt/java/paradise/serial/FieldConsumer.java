/*
 * Subtype of ThrowingBiConsumer that declares no methods of its own.
 */
package paradise.serial;

public interface FieldConsumer extends ThrowingBiConsumer {
}
