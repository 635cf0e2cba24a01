/*
 * Three stitch kinds; StitchTypeConverter falls back to Scheme for unknown names.
 */
package paradise.enums;

public enum StitchType {
    Stitches, Scheme, BackStitch
}
