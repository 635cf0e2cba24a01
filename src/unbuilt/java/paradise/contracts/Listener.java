/*
 * Declares an interface without members; it carries a type and no behaviour.
 */
package paradise.contracts;

public interface Listener {}
