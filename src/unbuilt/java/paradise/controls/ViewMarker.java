/*
 * Empty interface that declares no methods.
 */
package paradise.controls;

public interface ViewMarker {
}
