/*
 * Mutable field holder with defaults: a count of 14, colour -1 (0xFFFFFFFF as an int) and empty
 * strings, while dpi and height start at 0.
 */
package paradise.chart;

/** Fabric settings of a chart (the FBRK section of a .dize file). */
public final class ChartInfo {
    public int fabricCount = 14;
    public int dpi;
    public int height;
    public int fabricColor = -1;
    public String fabricName = "";
    public String brand = "";
    public String note = "";
}
