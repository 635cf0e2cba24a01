package paradise.fragments;

/** Outlined data-class toString step. */
public final class SpecialEffectsUtils {
    public static String appendBool(StringBuilder builder, boolean value, String suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }
}
