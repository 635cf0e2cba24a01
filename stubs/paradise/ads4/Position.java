package paradise.ads4;

/**
 * Stand-in for the ad SDK's position type taken by a merged paradise.filter.OxsChartLoader
 * constructor (kind 17); the SDK can't be had here and nothing app-side builds one.
 */
public interface Position {
}
