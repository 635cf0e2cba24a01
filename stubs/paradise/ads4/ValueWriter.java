package paradise.ads4;

/**
 * Stand-in for the ad SDK's value sink that R8 merged into paradise.filter.OxsChartLoader
 * (its applyTo kinds); the SDK can't be had here and nothing app-side calls through it.
 */
public interface ValueWriter {
    void write(int value);

    void writeTimed(int value);

    void writeUntimed(int value);
}
