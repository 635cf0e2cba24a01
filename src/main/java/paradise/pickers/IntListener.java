/*
 * Callback with a single method that receives the picked int value.
 */
package paradise.pickers;

/** Receives a picked int value (a colour). */
public interface IntListener {
    void onValueChanged(int value);
}
