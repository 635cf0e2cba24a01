/*
 * Maps each telephony display-info change to one integer and forwards it to a NetworkTypeListener:
 * 10 for the three NR override types and 5 for any other value.
 */
package paradise.ads4;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Передаёт слушателю класс сети при изменении TelephonyDisplayInfo. */
public final class DisplayInfoCallback extends TelephonyCallback
        implements TelephonyCallback.DisplayInfoListener {

    public final NetworkTypeListener listener;

    public DisplayInfoCallback(NetworkTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int signalStrength;
        // The NR NSA, NR NSA mmWave and NR Advanced overrides all give 10. NONE and the LTE
        // overrides fall to the default, so OVERRIDE_NETWORK_TYPE_LTE_CA yields 5.
        switch (displayInfo.getOverrideNetworkType()) {
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
                signalStrength = 10;
                break;
            default:
                signalStrength = 5;
                break;
        }

        // The listener is called on every change, even when the mapped value matches the previous
        // one.
        listener.onNetworkTypeChanged(signalStrength);
    }
}
