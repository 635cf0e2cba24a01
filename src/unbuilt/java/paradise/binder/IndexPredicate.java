/*
 * A single-method test that answers true or false for an int index.
 */
package paradise.binder;

public interface IndexPredicate {
    boolean matches(int index);
}
