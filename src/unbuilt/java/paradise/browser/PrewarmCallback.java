/*
 * Declares start and finish callbacks, each carrying a Bundle of extras.
 */
package paradise.browser;

import android.os.Bundle;
import android.os.IInterface;

public interface PrewarmCallback extends IInterface {

    void onFinished(final Bundle extras);

    void onStarted(final Bundle extras);
}
