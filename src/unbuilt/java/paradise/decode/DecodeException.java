/*
 * ParserException subtype that only forwards its message to its parent.
 */
package paradise.decode;

public final class DecodeException extends ParserException {
    public DecodeException(String str) {
        super(str);
    }
}
