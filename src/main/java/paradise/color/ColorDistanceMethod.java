/*
 * Lists three named color-distance choices; DistanceSettings falls back to CIE2000 when asked to.
 */
package paradise.color;

public enum ColorDistanceMethod {
   CIE2000,
   LAB_DISTANCE,
   CIE94;
}
