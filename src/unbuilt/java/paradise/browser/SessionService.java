/*
 * Declares three calls that each take a RemoteService first: prewarming a list with a
 * PrewarmCallback, opening a URI with extras, a prefetch flag and a NavigationCallback, and ending
 * by token.
 */
package paradise.browser;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

import paradise.remote.RemoteService;

public interface SessionService extends IInterface {

    void endSession(final RemoteService service, final String token);

    void open(final RemoteService service, final String token, final String uri, final Bundle extras, final boolean prefetch, final NavigationCallback callback);

    void prewarm(final RemoteService service, final List urls, final PrewarmCallback callback);
}
