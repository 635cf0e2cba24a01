/*
 * Binder interface that delivers one CallbackData result through onResult.
 */
package paradise.ads2;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(CallbackData result);
}
