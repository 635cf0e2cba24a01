/*
 * Marker interface for a remote service reached through Android binder.
 */
package paradise.remote;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
