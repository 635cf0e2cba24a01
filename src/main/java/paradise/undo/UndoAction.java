/*
 * Contract for undo records: one no-argument apply that performs the record's reversal.
 */
package paradise.undo;

public interface UndoAction {
    void apply();
}
