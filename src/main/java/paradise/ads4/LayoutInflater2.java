package paradise.ads4;

/** Outlined data-class toString steps. */
public final class LayoutInflater2 {
    private LayoutInflater2() {}

    public static String appendIntAndFinish(int value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }
}
