/*
 * Declares an empty interface, so implementing it adds only a type.
 */
package paradise.contracts;

public interface Callback {}
