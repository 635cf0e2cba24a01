/*
 * Callback that receives a Registry, whose value can then be read with get.
 */
package paradise.ha;

public interface ValueListener {
    void onValue(Registry entityHandle);
}
