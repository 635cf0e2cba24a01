/*
 * Declares a member-less interface, so implementing it adds a type but no behaviour.
 */
package paradise.markers;

public interface Marker {}
