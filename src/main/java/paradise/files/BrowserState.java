/*
 * Abstract base type for the browser's states; it declares no members.
 */
package paradise.files;

public abstract class BrowserState {
}
