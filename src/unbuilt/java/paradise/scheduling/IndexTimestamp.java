/*
 * Immutable pair of an int index and a long timestamp.
 */
package paradise.scheduling;

public final class IndexTimestamp {
    public final int index;
    public final long timestamp;

    public IndexTimestamp(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }
}
