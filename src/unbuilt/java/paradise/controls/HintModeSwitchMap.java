/*
 * Lookup table that maps a ToolMode ordinal to a switch case number: ERASE_STITCH 1, DRAW_STITCH
 * 2, ERASE_BACKSTITCH 3, DRAW_BACKSTITCH 4 and DRAW_SELECTION 5, while DRAW_PARKING and VIEW stay
 * 0.
 */
package paradise.controls;

public abstract class HintModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ToolMode.values().length];
        // NoSuchFieldError is caught so that a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[ToolMode.ERASE_STITCH.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ToolMode.DRAW_STITCH.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            mapping[ToolMode.ERASE_BACKSTITCH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            mapping[ToolMode.DRAW_BACKSTITCH.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            mapping[ToolMode.DRAW_SELECTION.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
