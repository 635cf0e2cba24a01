/*
 * Mutable holder with no constructor: code starts as null and both ints start as 0 until a reader
 * sets them.
 */
package paradise.billing;

/**
 * A floss record of an HKP 1.0 file, filled by `audio/PatternLoader.readPattern`: colour code, colour
 * and symbol. (The waiting billing/ResponseBuilder holds a Play Billing builder merged with it.)
 */
public final class FlossRecord {
    public String code;
    public int color;
    public int symbol;
}
