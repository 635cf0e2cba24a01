/*
 * Tells DiffUtil how two lists have changed, for one of two list types chosen by the constructor
 * used. Every method switches on kind and casts both stored arrays to the matching element type.
 * For favourites, a pattern row is identified by its file and a group row by its id. For organizer
 * rows, identity is the material id, and contents add position, organizer index and blend indexes.
 */
package paradise.favorites;

import java.io.File;
import java.util.Arrays;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

import paradise.organizer2.OrganizerListItemUiState;

public final class ItemDiffCallback extends DiffUtil.Callback {
    /**
     * Set to 0 by the favourites constructor and 1 by the organizer constructor; each switch
     * treats any value other than 0 as organizer arrays.
     */
    public final int kind;
    public final Object[] newList;
    public final Object[] oldList;

    public ItemDiffCallback(FavoriteUiState[] favoriteUiStateArr, FavoriteUiState[] favoriteUiStateArr2) {
        this.kind = 0;
        Objects.requireNonNull(favoriteUiStateArr, "oldList");
        this.oldList = favoriteUiStateArr;
        this.newList = favoriteUiStateArr2;
    }

    public ItemDiffCallback(OrganizerListItemUiState[] organizerListItemUiStateArr, OrganizerListItemUiState[] organizerListItemUiStateArr2) {
        this.kind = 1;
        Objects.requireNonNull(organizerListItemUiStateArr, "oldList");
        Objects.requireNonNull(organizerListItemUiStateArr2, "newList");
        this.oldList = organizerListItemUiStateArr;
        this.newList = organizerListItemUiStateArr2;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        int i3 = this.kind;
        Object[] objArr = this.newList;
        Object[] objArr2 = this.oldList;
        switch (i3) {
            case 0:
                FavoriteUiState favoriteUiState = ((FavoriteUiState[]) objArr2)[i];
                FavoriteUiState favoriteUiState2 = ((FavoriteUiState[]) objArr)[i2];
                // Pattern rows compare only file and patternInfo, so a change to any other field
                // of the state does not count as changed content.
                if ((favoriteUiState instanceof FavoritePatternUiState) && (favoriteUiState2 instanceof FavoritePatternUiState)) {
                    FavoritePatternUiState favoritePatternUiState = (FavoritePatternUiState) favoriteUiState;
                    File file = favoritePatternUiState.file;
                    FavoritePatternUiState favoritePatternUiState2 = (FavoritePatternUiState) favoriteUiState2;
                    return Objects.equals(file, favoritePatternUiState2.file) && Objects.equals(favoritePatternUiState.patternInfo, favoritePatternUiState2.patternInfo);
                }
                // Group rows and mixed pairs fall back to the state's own equals.
                return Objects.equals(favoriteUiState, favoriteUiState2);
            default:
                OrganizerListItemUiState organizerListItemUiState = ((OrganizerListItemUiState[]) objArr2)[i];
                OrganizerListItemUiState organizerListItemUiState2 = ((OrganizerListItemUiState[]) objArr)[i2];
                // Example: a row whose material id, position and organizer index stay the same but
                // whose blend indexes go from [1,2] to [1,3] is the same item with changed
                // contents, so it is rebound rather than moved. Arrays.equals compares the blend
                // arrays element by element, not by reference.
                return organizerListItemUiState.material.id == organizerListItemUiState2.material.id && organizerListItemUiState.position == organizerListItemUiState2.position && organizerListItemUiState.organizerIndex == organizerListItemUiState2.organizerIndex && Arrays.equals(organizerListItemUiState.blendIndexes, organizerListItemUiState2.blendIndexes);
        }
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        int i3 = this.kind;
        Object[] objArr = this.newList;
        Object[] objArr2 = this.oldList;
        switch (i3) {
            case 0:
                FavoriteUiState favoriteUiState = ((FavoriteUiState[]) objArr2)[i];
                FavoriteUiState favoriteUiState2 = ((FavoriteUiState[]) objArr)[i2];
                // A pattern keeps its identity while its file is equal, so a progress change in
                // patternInfo gives a content change, not a remove and insert.
                if ((favoriteUiState instanceof FavoritePatternUiState) && (favoriteUiState2 instanceof FavoritePatternUiState)) {
                    return Objects.equals(((FavoritePatternUiState) favoriteUiState).file, ((FavoritePatternUiState) favoriteUiState2).file);
                }
                // Groups are matched by their numeric id alone, so a renamed group is still the
                // same item.
                if ((favoriteUiState instanceof FavoriteGroupUiState) && (favoriteUiState2 instanceof FavoriteGroupUiState)) {
                    return ((FavoriteGroupUiState) favoriteUiState).id == ((FavoriteGroupUiState) favoriteUiState2).id;
                }
                // Any pair that is neither two patterns nor two groups is decided by equals.
                return Objects.equals(favoriteUiState, favoriteUiState2);
            default:
                OrganizerListItemUiState organizerListItemUiState = ((OrganizerListItemUiState[]) objArr2)[i];
                OrganizerListItemUiState organizerListItemUiState2 = ((OrganizerListItemUiState[]) objArr)[i2];
                // Organizer rows are the same item when their material id matches, even if their
                // position differs; the contents check then catches the move.
                return organizerListItemUiState.material.id == organizerListItemUiState2.material.id;
        }
    }

    @Override
    public final int getNewListSize() {
        // The size is read from the array that matches kind, so that array must have the element
        // type of the constructor that was used.
        switch (this.kind) {
            case 0:
                return ((FavoriteUiState[]) this.newList).length;
            default:
                return ((OrganizerListItemUiState[]) this.newList).length;
        }
    }

    @Override
    public final int getOldListSize() {
        switch (this.kind) {
            case 0:
                return ((FavoriteUiState[]) this.oldList).length;
            default:
                return ((OrganizerListItemUiState[]) this.oldList).length;
        }
    }
}
