/*
 * Single-method callback that receives an integer value when it changes.
 */
package paradise.controls;

public interface ValueChangedListener {
    void onValueChanged(int value);
}
