/*
 * Binder interface with a single trigger call that takes no arguments.
 */
package paradise.ads2;

import android.os.IInterface;

public interface ShowTrigger extends IInterface {
  void trigger();
}
