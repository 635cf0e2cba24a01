/*
 * Ad-event listener built on AdEventListenerStub that carries a fixed integer event code supplied
 * at construction.
 */
package paradise.ads4;

import paradise.ads2.AdEventInfo;
import paradise.ads2.AdEventListenerStub;

/**
 * Слушатель событий рекламы, хранящий код события {@link #eventCode}.
 */
public final class EventCallbackProxy extends AdEventListenerStub {

    /**
     * Set once in the constructor and read back in onAdEvent.
     */
    public final int eventCode;

    public EventCallbackProxy(
            int eventCode) {
        super();
        this.eventCode = eventCode;
    }

    @Override
    public final void onAdEvent(
            AdEventInfo event) {
        int eventCode = this.eventCode;
    }

    private void onSuspended(AdEventInfo event) {
    }

    private void onResumed(AdEventInfo event) {
    }
}
