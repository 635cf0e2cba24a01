/*
 * A single-method result hook; the tasks shown post a FileLoadResult to it.
 */
package tasks;

/** Receives the result of a background task on the main thread. */
public interface Callback {
    void onResult(Object result);
}
