/*
 * Exception that forwards its message to SupportException with a fixed zero.
 */
package paradise.decode;

import paradise.support.SupportException;

public final class ChartException extends SupportException {
    public ChartException(String str) {
        super(str, 0);
    }
}
