/*
 * Immutable set of four palette menu flags with value equality and hashing, plus a masked copy
 * helper that builds a new state in which chosen flags take new values.
 */
package paradise.palette;


public final class PaletteMenuUiState {
    public final boolean closeAfterSelection;
    public final boolean hideFinishedMaterials;
    public final boolean multiColorSelection;
    public final boolean showConvertToParadiseColors;

    /**
     * The argument order is close, hide, showConvert, multi, which is not the order of copy's
     * parameters.
     */
    public PaletteMenuUiState(boolean z, boolean z2, boolean z3, boolean z4) {
        this.closeAfterSelection = z;
        this.hideFinishedMaterials = z2;
        this.showConvertToParadiseColors = z3;
        this.multiColorSelection = z4;
    }

    /** Copies the state; each bit of the mask keeps the old value of that field instead of the given one. */
    public static PaletteMenuUiState copy(PaletteMenuUiState paletteMenuUiState, boolean z, boolean z2, boolean z3, int i) {
        if ((i & 1) != 0) {
            z = paletteMenuUiState.closeAfterSelection;
        }
        if ((i & 2) != 0) {
            z2 = paletteMenuUiState.hideFinishedMaterials;
        }
        // showConvertToParadiseColors is always carried over from the old state, so bit 4 of the
        // mask needs no parameter. Mask 14 (2|4|8) takes only z, mask 13 (1|4|8) only z2, and mask
        // 7 (1|2|4) only z3.
        boolean z4 = paletteMenuUiState.showConvertToParadiseColors;
        if ((i & 8) != 0) {
            z3 = paletteMenuUiState.multiColorSelection;
        }
        paletteMenuUiState.getClass();
        // z4 and z3 swap places here to fit the constructor's order.
        return new PaletteMenuUiState(z, z2, z4, z3);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PaletteMenuUiState) && this.closeAfterSelection == ((PaletteMenuUiState) obj).closeAfterSelection && this.hideFinishedMaterials == ((PaletteMenuUiState) obj).hideFinishedMaterials && this.showConvertToParadiseColors == ((PaletteMenuUiState) obj).showConvertToParadiseColors && this.multiColorSelection == ((PaletteMenuUiState) obj).multiColorSelection;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes all four fields that equals compares, so equal states hash alike.
        return Boolean.hashCode(this.multiColorSelection) + (((Boolean.hashCode(this.closeAfterSelection) * 31 + Boolean.hashCode(this.hideFinishedMaterials)) * 31) + Boolean.hashCode(this.showConvertToParadiseColors)) * 31;
    }

    public final String toString() {
        return "PaletteMenuDialogUiState(closeAfterSelection=" + this.closeAfterSelection + ", hideFinishedMaterials=" + this.hideFinishedMaterials + ", showConvertToParadiseColors=" + this.showConvertToParadiseColors + ", multiColorSelection=" + this.multiColorSelection + ")";
    }
}
