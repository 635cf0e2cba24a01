/*
 * Binder interface for passing a named app event along with a string of extra info.
 */
package paradise.ads2;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
  public abstract void onAppEvent(String name, String info);
}
