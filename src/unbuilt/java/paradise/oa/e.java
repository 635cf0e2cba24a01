/*
 * Subclass of c that carries an int code in field b. The message-only constructor sets b to -1,
 * and the chaining constructor needs another e as its cause.
 */
package paradise.oa;

public final class e extends c {
    public final int b;

    public e(int code, String message) {
        super(message);
        this.b = code;
    }

    public e(int code, String message, e cause) {
        super(message, cause);
        this.b = code;
    }

    public e(int code, int secondaryCode, String message) {
        super(message);
        this.b = code;
    }

    public e(String message) {
        super(message);
        this.b = -1;
    }
}
