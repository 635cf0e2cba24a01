/*
 * Holds one int, kind, set once by the constructor and never changed.
 */
package paradise.records;

/** A record that `audio/PatternLoader.readPattern` reads past; it keeps no field. */
public final class RecordBlock {
    public final int kind;

    public RecordBlock(int kind) {
        this.kind = kind;
    }
}
