/*
 * Three states, and only SELECTED has selected true, so UNKNOWN reads as not selected.
 */
package paradise.selection;

public enum SelectState {
    UNKNOWN(false),
    SELECTED(true),
    UNSELECTED(false);

    public final boolean selected;

    SelectState(boolean selected) {
        this.selected = selected;
    }
}
