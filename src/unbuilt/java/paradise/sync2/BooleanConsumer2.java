package paradise.sync2;

import paradise.intrinsics.Intrinsics;
import paradise.result.ResultCallback;

/**
 * Permission result callback that only checks the result is non-null and takes no other action.
 */
public final class BooleanConsumer2 implements ResultCallback {
   @Override
   public final void accept(Object value) {
      Boolean granted = (Boolean)value;
      Intrinsics.checkNotNullParameter(granted, "it");
   }
}
