/*
 * Supplies a single value through a get call that takes no arguments.
 */
package paradise.ha;

public interface Registry {
    Object get();
}
