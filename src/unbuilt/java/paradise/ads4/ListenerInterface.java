/*
 * Marker interface adding no members to BaseListener, giving its listeners a distinct type.
 */
package paradise.ads4;

public interface ListenerInterface extends BaseListener {
}
