/*
 * Maps StitchType ordinals to switch case numbers: ordinal 32 gives case 1, ordinal 31 gives case
 * 2, and every other ordinal stays 0.
 */
package paradise.fragments;

import paradise.stitch2.StitchType;

// Ordinal-to-case lookup used by switches over StitchType
public abstract class FragmentKindMap {
    public static final int[] $SwitchMap$paradise$stitches$StitchType;

    static {
        int[] is = new int[StitchType.values().length];
        try {
            is[32] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[31] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$paradise$stitches$StitchType = is;
    }
}
