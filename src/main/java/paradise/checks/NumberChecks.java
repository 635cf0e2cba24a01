package paradise.checks;

import android.graphics.Color;

/** Colour check that the compiler outlined from its callers. */
public final class NumberChecks {
    private NumberChecks() {
    }

    /** True when the three channels are equal and below 254, so the two lightest gray levels do not count. */
    public static boolean isValid(int color) {
        return Color.red(color) == Color.green(color) && Color.red(color) == Color.blue(color) && Color.red(color) < 254;
    }
}
