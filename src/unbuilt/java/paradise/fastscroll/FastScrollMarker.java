/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package paradise.fastscroll;

public interface FastScrollMarker {}
