/*
 * Wraps the measurement SDK, filtering events before forwarding them. Listener objects it creates
 * are kept in a concurrent map keyed by origin.
 */
package paradise.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

import paradise.adapters.AdapterHost;
import paradise.base.Checks;
import paradise.connector.EventFilters;
import paradise.connector.MeasurementListener;
import paradise.registration.ListenerHandle;
import paradise.ads4.ColorMapper;

public final class AnalyticsWrapper implements AnalyticsHook {
    public static volatile AnalyticsWrapper instance;
    public final AppMeasurementSdk sdk;
    public final ConcurrentHashMap listeners = new ConcurrentHashMap();

    public AnalyticsWrapper(AppMeasurementSdk sdk) {
        Checks.notNull(sdk);
        this.sdk = sdk;
    }

    public final void logEvent(String str, String str2, Bundle bundle) {
        // An event is dropped silently if its origin is excluded, or if EventFilters rejects its
        // parameters or the event itself; the checks run in that order and stop at the first
        // failure.
        if (EventFilters.excludedOrigins.contains(str) || !EventFilters.hasValidParams(bundle, str2) || !EventFilters.isValidEvent(str, bundle, str2)) {
            return;
        }
        if ("".equals(str) && "".equals(str2)) {
            bundle.putLong("", 1L);
        }
        this.sdk.logEvent(str, str2, bundle);
    }

    public final ListenerHandle getOrCreateListener(String str, ColorMapper colorMapper) {
        Object registered;
        // An excluded origin, or one already registered, returns null; ConcurrentHashMap holds no
        // null values, so the get check matches the containsKey check.
        if (!EventFilters.excludedOrigins.contains(str) && (str.isEmpty() || !this.listeners.containsKey(str) || this.listeners.get(str) == null)) {
            // "fiam" gets a ColorMapper wrapping the SDK, one other fixed origin gets an
            // AdapterHost hooked into the SDK, and any other origin registers nothing and returns
            // null.
            if ("fiam".equals(str)) {
                registered = new ColorMapper(this.sdk, colorMapper);
            } else if ("".equals(str)) {
                registered = new AdapterHost();
                ((AdapterHost) registered).listener = colorMapper;
                this.sdk.a(new MeasurementListener(registered, 1));
            } else {
                registered = null;
            }
            if (registered != null) {
                // Only a newly created object is stored, and the caller then receives a new
                // ListenerHandle.
                this.listeners.put(str, registered);
                return new ListenerHandle(13);
            }
        }
        return null;
    }
}
