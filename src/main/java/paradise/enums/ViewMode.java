/*
 * Names the two view modes, Scheme and Stitches; their ordinals follow declaration order.
 */
package paradise.enums;

public enum ViewMode {
    Scheme,
    Stitches
}
