/*
 * Immutable UI state for a group row in the favorites list, tagged as FavoriteItemType.GROUP
 * through the base class. equals and hashCode compare all four fields, so two states are equal
 * only when id, title, expansion and item count all match.
 */
package paradise.favorites;

import java.util.Objects;

public final class FavoriteGroupUiState extends FavoriteUiState {
    public final int id;
    public final String title;
    public final boolean expanded;
    public final int itemsCount;

    /**
     * The argument order differs from the field order: itemsCount is passed second but is stored
     * and printed last.
     */
    public FavoriteGroupUiState(int id, int itemsCount, String title, boolean expanded) {
        super(FavoriteItemType.GROUP);
        this.id = id;
        this.title = title;
        this.expanded = expanded;
        this.itemsCount = itemsCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoriteGroupUiState)) {
            return false;
        }
        FavoriteGroupUiState that = (FavoriteGroupUiState) other;
        if (this.id != that.id) {
            return false;
        }
        if (!Objects.equals(this.title, that.title)) {
            return false;
        }
        if (this.expanded != that.expanded) {
            return false;
        }
        return this.itemsCount == that.itemsCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31 in the order id, title, expanded, then adds
        // itemsCount without a further multiply; a null title hashes to 0.
        return Integer.hashCode(this.itemsCount) + (((Integer.hashCode(this.id) * 31 + Objects.hashCode(this.title)) * 31 + Boolean.hashCode(this.expanded)) * 31);
    }

    @Override
    public final String toString() {
        return "FavoriteGroupUiState(id=" + this.id + ", title=" + this.title + ", expanded=" + this.expanded + ", itemsCount=" + this.itemsCount + ")";
    }
}
