package paradise.ads4;

/**
 * Stand-in for the ad SDK's value source that R8 merged into paradise.filter.OxsChartLoader (its
 * constructor kinds 15 to 17); the SDK can't be had here and nothing app-side builds one.
 */
public interface ValueReader {
}
