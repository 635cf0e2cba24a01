/*
 * Declares the binder-capable callbacks an activity host receives: dismissal, dialog and ad
 * results carried with a RemoteService, new intents, and permission request outcomes.
 */
package paradise.ads4;

import android.content.Intent;
import android.os.IInterface;
import paradise.remote.RemoteService;
import paradise.results.ResultInfo;

public interface ActivityCallbackInterface extends IInterface {
    void onDismiss();

    void onDialogResult(final RemoteService wrapper);

    void onNewIntent(final Intent intent);

    void onRequestPermissionsResult(final String[] permissions, final int[] grantResults, final RemoteService wrapper);

    void onAdResult(final RemoteService wrapper, final ResultInfo info);
}
