/*
 * Unchecked exception built from a message, with or without a cause.
 */
package paradise.serial;

public final class EncodingException extends RuntimeException {
    public EncodingException(String str) {
        super(str);
    }

    public EncodingException(String str, Throwable th) {
        super(str, th);
    }
}
