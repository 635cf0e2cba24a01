/*
 * Declares an interface with no members, usable only as a type.
 */
package paradise.analytics;

public interface AnalyticsHook {}
