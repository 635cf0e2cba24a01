/*
 * Holds only the int kind given at construction; nothing else is stored.
 */
package paradise.config;

/** R8-merged supplier; SyncPrefs keeps one (kind 27) for the unused token-expiry property. */
public final class FlagSupplier {
    public final int kind;

    public FlagSupplier(int kind) {
        this.kind = kind;
    }
}
