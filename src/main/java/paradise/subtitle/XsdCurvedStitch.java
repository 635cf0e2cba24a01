package paradise.subtitle;

/**
 * Holds an index array; null until assigned.
 */
public final class XsdCurvedStitch {
    public int[] indexes;
}
