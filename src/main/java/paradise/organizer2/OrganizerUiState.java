/*
 * An immutable snapshot of the organizer screen, published by the view model through a StateFlow.
 * It holds the rows, whether anything was changed, and two flags for the warning text and the
 * print button. withItems derives the next state after a reorder or sort.
 */
package paradise.organizer2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class OrganizerUiState {
    /**
     * The view model sets this when the organizer editor is purchased or temporary pro access was
     * accepted.
     */
    public final boolean showPrintButton;

    public final OrganizerListItemUiState[] items;

    public final boolean haveChanges;
    /**
     * The view model sets this when the pattern is not ready.
     */
    public final boolean showDizeWarning;

    public OrganizerUiState(OrganizerListItemUiState[] items, boolean haveChanges, boolean showDizeWarning, boolean showPrintButton) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.haveChanges = haveChanges;
        this.showDizeWarning = showDizeWarning;
        this.showPrintButton = showPrintButton;
    }
    /**
     * Copies both flags and forces haveChanges to true, so any change made through moveItem or
     * sortMaterials marks the state as changed. The getClass calls throw NullPointerException on a
     * null state.
     */
    public static OrganizerUiState withItems(OrganizerUiState OrganizerUiState2, OrganizerListItemUiState[] newItems) {
        OrganizerUiState2.getClass();
        boolean z = OrganizerUiState2.showDizeWarning;
        boolean z2 = OrganizerUiState2.showPrintButton;
        OrganizerUiState2.getClass();
        Intrinsics.checkNotNullParameter(newItems, "items");
        return new OrganizerUiState(newItems, true, z, z2);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OrganizerUiState) {
                OrganizerUiState somthinUi = (OrganizerUiState) other;
                // Arrays are compared with equals, meaning identity. Each buildItems call returns
                // a new array, so every withItems result differs from the previous state.
                // MutableStateFlow drops equal values, so it publishes each one.
                if (!Intrinsics.areEqual(this.items, somthinUi.items)) {
                    return false;
                }
                if (haveChanges != somthinUi.haveChanges
                        ||
                        this.showDizeWarning != somthinUi.showDizeWarning
                        ||
                        this.showPrintButton != somthinUi.showPrintButton){
                    return false;
                }else
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. The constant true term matches
        // the defaultOrder=true that toString prints.
        return Boolean.hashCode(this.showPrintButton) + ((((Arrays.hashCode(this.items) + Boolean.hashCode(true) * 31) * 31 + Boolean.hashCode(this.haveChanges)) * 31 + Boolean.hashCode(this.showDizeWarning)) * 31);
    }

    public final String toString() {
        String arrays = Arrays.toString(this.items);
        return "OrganizerUiState(defaultOrder=true, items=" + arrays + ", haveChanges=" + this.haveChanges
                + ", showDizeWarning=" + this.showDizeWarning + ", showPrintButton=" + this.showPrintButton + ")";
    }
}
