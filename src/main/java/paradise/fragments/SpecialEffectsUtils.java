package paradise.fragments;

import java.util.ArrayList;

import paradise.stitch2.StitchType;

/** Outlined data-class toString steps, and the .xsp reader's cell-stitch adder. */
public final class SpecialEffectsUtils {
    private SpecialEffectsUtils() {}

    public static String appendBool(StringBuilder builder, boolean value, String suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String appendFourStrings(StringBuilder builder, String first, String separator, String second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
        return builder.toString();
    }

    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static void addItem(StitchType stitchType, int x, int y, int thread, ArrayList items) {
        items.add(new Stitch(x, y, thread, stitchType));
    }
}
