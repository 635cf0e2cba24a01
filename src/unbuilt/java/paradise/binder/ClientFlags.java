/*
 * Declares one boolean flag, read under a named key, defaulting to true.
 */
package paradise.binder;

public final class ClientFlags implements ClientFlagsApi {
    public static final BooleanFlag backgroundEngagementFix = FlagFactory.DEFAULT.createBoolean("measurement.client.sessions.enable_fix_background_engagement", true);
}
