/*
 * ParserException that the code point reader throws for malformed UTF-16 surrogate pairs.
 */
package paradise.decode;

public final class Utf16Exception extends ParserException {
    public Utf16Exception(String str) {
        super(str);
    }
}
