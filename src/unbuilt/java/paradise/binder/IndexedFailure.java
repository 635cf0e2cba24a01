/*
 * Subclass of paradise.z8.r that only adds a final index, set at construction.
 */
package paradise.binder;

public final class IndexedFailure extends paradise.z8.r {
    public final int index;

    public IndexedFailure(int i) {
        this.index = i;
    }
}
