package paradise.visitors;

/**
 * Stand-in for the ad SDK's int visitor that paradise.filter.OxsChartLoader's merged applyTo kind 11
 * targets; the SDK can't be had here and nothing app-side calls through it.
 */
public interface StitchVisitor {
    void accept(int value);
}
