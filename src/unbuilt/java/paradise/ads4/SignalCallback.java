/*
 * Binder interface with a single callback, onEvent, that receives an on value and a name.
 */
package paradise.ads4;

import android.os.IInterface;

public interface SignalCallback extends IInterface {
    void onEvent(on event, String name);
}
