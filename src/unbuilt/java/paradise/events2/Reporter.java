/*
 * Single-method callback interface whose implementations receive an AnalyticsReceiver.
 */
package paradise.events2;

import paradise.crashreport.AnalyticsReceiver;

public interface Reporter {
    void onEvent(AnalyticsReceiver analyticsReceiver);
}
