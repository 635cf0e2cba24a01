/*
 * Base of b, d and e; forwards message and optional cause to paradise.support.i.
 */
package paradise.oa;

import paradise.support.i;

public class c extends i {
    public c(String message) {
        super(message);
    }

    public c(String message, Throwable cause) {
        super(message, cause);
    }
}
