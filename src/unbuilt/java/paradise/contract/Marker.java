/*
 * Declares an empty interface; implementing it adds no methods to a type.
 */
package paradise.contract;

public interface Marker {
}
