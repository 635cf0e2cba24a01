/*
 * Callback receiving a source object together with a map of parameters.
 */
package paradise.ads4;

import java.util.Map;

public interface ParamsCallback {
    void accept(final Object source, final Map params);
}
