/*
 * Checked exception carrying a message and an integer error code.
 */
package paradise.ads3;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(String str, int i) {
        super(str);
        this.errorCode = i;
    }
}
