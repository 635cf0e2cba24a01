/*
 * Keeps one SimpleMap in a final field for later access.
 */
package paradise.binder;

public final class DelegateHolder {
    public final paradise.r.SimpleMap map;

    public DelegateHolder(paradise.r.SimpleMap simpleMap) {
        this.map = simpleMap;
    }
}
