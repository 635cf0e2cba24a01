package paradise.fragments;

/** Outlined data-class toString steps. */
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
}
