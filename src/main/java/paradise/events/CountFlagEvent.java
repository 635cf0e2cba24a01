/*
 * Immutable pair of a count and a flag, both fixed at construction.
 */
package paradise.events;

public final class CountFlagEvent {
    public final int count;
    public final boolean flag;
    public CountFlagEvent(int count, boolean flag) {
        super();
        this.count = count;
        this.flag = flag;
    }
}
