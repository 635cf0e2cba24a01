/*
 * Base of the decoding exceptions; forwards its message to SupportException with zero.
 */
package paradise.decode;

import paradise.support.SupportException;

public class ParserException extends SupportException {
    public ParserException(String str) {
        super(str, 0);
    }
}
