/*
 * Declares three Bundle-taking callbacks, shown, dismissed and error, each allowed to throw
 * RemoteException.
 */
package paradise.browser;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface NavigationCallback extends IInterface {

    void onDismissed(final Bundle extras) throws RemoteException;

    void onError(final Bundle extras) throws RemoteException;

    void onShown(final Bundle extras) throws RemoteException;
}
