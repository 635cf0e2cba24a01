package paradise.attrs;

/**
 * Attribute id arrays used when reading styled attributes.
 */
public abstract class StyleableIds {
    /**
     * Resource attribute ids read together when obtaining styled attributes; order matters because
     * indexes into the result follow it.
     */
    public static final int[] attrsFirst = {2130969398, 2130969973};
    public static final int[] attrsSecond = {16842931, 2130969414, 2130969415, 2130969416, 2130969465, 2130969475, 2130969476};
}
