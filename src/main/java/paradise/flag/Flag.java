/*
 * Wraps a single boolean that the constructor sets once and nothing can change.
 */
package paradise.flag;

public final class Flag {
    public final boolean value;

    public Flag(boolean menu) {
        this.value = menu;
    }
}
