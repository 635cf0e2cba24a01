/*
 * An empty interface; implementing it adds no methods.
 */
package paradise.binder;

public interface Marker3 {
}
