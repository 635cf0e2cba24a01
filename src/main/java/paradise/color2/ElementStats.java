/*
 * Mutable per-slot tallies: integer stitch counts and double half-length sums, all starting at
 * zero.
 */
package paradise.color2;

public final class ElementStats {

    public double totalA;
    public double totalB;
    public double totalC;
    public int countD;
    public int countE;
    public int countF;
    public int countG;
    public double lengthH;
    public double lengthI;
    public int countJ;
    public int countK;
}
