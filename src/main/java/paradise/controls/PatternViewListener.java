/*
 * Two callbacks of the pattern view: one gets the new ToolMode, the other asks for a toolbar
 * refresh with two flags.
 */
package paradise.controls;

/**
 * Listener of the pattern view: told when the tool mode changes and when the toolbar must be
 * brought up to date (the fragment's Multiplexer answers both).
 */
public interface PatternViewListener {
    void onToolModeChanged(ToolMode toolMode);

    void updateToolbar(boolean z, boolean z2);
}
