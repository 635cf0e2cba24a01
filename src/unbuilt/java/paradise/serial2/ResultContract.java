/*
 * Abstract contract for an activity result: subclasses build the Intent to launch and turn the
 * returned Intent and result code into a value.
 */
package paradise.serial2;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract {
  /**
   * @return null.
   */
  public SerializableBox getSynchronousResult(final Context context, final Object input) {
    // Subclasses override this to supply a result without launching; the base behaviour always
    // requires the launch.
    return null;
  }

  public abstract Intent createIntent(Context context, Object input);

  public abstract Object parseResult(final Intent intent, final int resultCode);
}
