package paradise.subtitle;

/**
 * Holds an index array; null until assigned.
 */
public final class IndexTable {
    public int[] indexes;
}
