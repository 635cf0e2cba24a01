/*
 * Binder interface with a single runTest call taking a request string and two remote service
 * handles.
 */
package paradise.ads2;

import android.os.IInterface;

import paradise.remote.RemoteService;

public interface OutOfContextTester extends IInterface {
  void runTest(String request, RemoteService remoteClientCache, RemoteService remoteService);
}
