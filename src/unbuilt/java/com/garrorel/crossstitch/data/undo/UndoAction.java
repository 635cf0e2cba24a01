package com.garrorel.crossstitch.data.undo;

/**
 * Common interface for all undo-able actions
 */
public interface UndoAction {
    /**
     * Calling undo() again on the same action is never guarded against, so callers pop each action
     * off the stack before undoing it.
     */
    void undo();
}
