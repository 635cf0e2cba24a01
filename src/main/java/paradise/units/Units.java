/*
 * Converts millimetres to points as mm / 25.4 * 72 in double precision, so the 210 mm width of an
 * A4 page becomes about 595.28 pt.
 */
package paradise.units;

/** Page measures: millimetres to PDF points (1/72 inch). */
public final class Units {
    private Units() {}

    public static float toPoints(float mm) {
        return (float) (mm / 25.4d * 72.0d);
    }

    public static float toPoints(double mm) {
        return (float) (mm / 25.4d * 72.0d);
    }
}
