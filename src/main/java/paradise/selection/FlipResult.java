/*
 * Mutable result holding a SelectState and a flipSelection flag, starting at UNKNOWN and false;
 * equality and the hash cover both fields.
 */
package paradise.selection;

public final class FlipResult {

    public SelectState setSelected = SelectState.UNKNOWN;
    public boolean flipSelection = false;

    public FlipResult() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FlipResult)) return false;
        final FlipResult flipResult = (FlipResult) obj;
        if (this.flipSelection != flipResult.flipSelection) return false;
        if (this.setSelected != flipResult.setSelected) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Enum hashCode is identity-based, so this hash stays stable within one run but not across
        // runs.
        return this.setSelected.hashCode() + (Boolean.hashCode(this.flipSelection) * 31);
    }

    @Override
    public final String toString() {
        return "FlipResult(flipSelection=" + this.flipSelection + ", setSelected=" + this.setSelected + ")";
    }
}
