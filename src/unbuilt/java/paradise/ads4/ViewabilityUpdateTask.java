/*
 * Signal-collector task that records a state snapshot of an ad view. The constructor normalizes
 * the stored timestamp: a value of -2 or less becomes -3 when the view reference is missing or
 * cleared, and the result is copied into lastTimestamp. collect passes that value through the
 * reflected method and stores the result in the builder's SignalsMessage.
 */
package paradise.ads4;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;

/** Задача, записывающая отметку состояния представления рекламы в сообщение сигналов. */
public final class ViewabilityUpdateTask extends SignalCollectorTask {

    public final AdViewState adState;
    public long lastTimestamp;

    public ViewabilityUpdateTask(
            SignalContext state,
            SdkVersionInfo versionInfo,
            int loaderNano,
            AdViewState sdkVersion) {
        super(state, "", "", versionInfo, loaderNano, 53);
        adState = sdkVersion;
        if (adState != null) {
            // Only values of -2 and below are checked against the view. For example, -2 with a
            // cleared reference becomes -3, while -2 with a live view stays -2.
            if (adState.viewTimestamp <= -2L) {
                View adView;
                Reference<View> viewReference = adState.viewReference;
                adView = viewReference == null ? null : viewReference.get();

                // Представление уже собрано или не задано.
                if (adView == null) {
                    adState.viewTimestamp = -3L;
                }
            }

            // Copied once here, so later changes to adState.viewTimestamp are not seen by collect.
            lastTimestamp = adState.viewTimestamp;
        }
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        // A null state yields no signal.
        if (adState == null) return;
        // Invoked with a null receiver, so the method must be static. The result is unboxed to
        // long, so a null return throws NullPointerException.
        long statusSnapshot = (Long) method.invoke(null, lastTimestamp);

        MessageBuilder mList   = builder;
         // Called before builder.message is read, so the value below is set on a writable message.
         mList.ensureMutable();
        SignalsMessage mat = (SignalsMessage) mList.message;
        mat.setViewabilityValue(statusSnapshot);
    }
}
