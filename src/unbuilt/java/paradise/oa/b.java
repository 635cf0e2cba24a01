/*
 * Final subclass of c that only forwards a message and optional cause.
 */
package paradise.oa;

public final class b extends c {
    public b(String message) {
        super(message);
    }

    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
