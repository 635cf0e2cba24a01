/*
 * Declares one boolean flag, default false, created through FlagFactory.INSTANCE under a dotted
 * measurement key.
 */
package paradise.binder;

public final class UpdateAnalyticsFlag implements Marker {
    public static final BooleanFlag updateWithAnalyticsFix = FlagFactory.INSTANCE.booleanFlag("measurement.collection.service.update_with_analytics_fix", false);
}
