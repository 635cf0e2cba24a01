/*
 * Ad event callback whose default onEvent ignores the event, so implementers override it only when
 * needed.
 */
package paradise.ads4;

public interface EventHandler {

    default void onEvent(AdEvent ev) {

    }

}
