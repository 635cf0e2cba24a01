/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package paradise.binder;

public interface Marker2 {
}
