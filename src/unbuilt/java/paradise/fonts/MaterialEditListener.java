/*
 * Declares no members, so implementing it adds no behaviour.
 */
package paradise.fonts;

public interface MaterialEditListener {
}
