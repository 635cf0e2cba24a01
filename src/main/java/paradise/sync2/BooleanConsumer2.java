/*
 * Receives a Boolean activity result, throws if it is null, and otherwise does nothing with it.
 */
package paradise.sync2;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;

public final class BooleanConsumer2 implements ActivityResultCallback {
   @Override
   public final void onActivityResult(Object value) {
      Boolean granted = (Boolean)value;
      Intrinsics.checkNotNullParameter(granted, "it");
   }
}
