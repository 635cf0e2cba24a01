/*
 * Immutable snapshot of the favourites screen: the rows, the grid's span count, the search filter
 * and a loading flag. Copying, equality, hashing and the text form are written out by hand.
 */
package paradise.favorites;

import java.util.Arrays;

import java.util.Objects;

public final class FavoritesUiState {
    public final FavoriteUiState[] favorites;
    public final int gridSpanCount;
    public final String searchFilter;
    public final boolean loading;

    public FavoritesUiState(FavoriteUiState[] favorites, int gridSpanCount, String searchFilter, boolean loading) {
        this.favorites = favorites;
        this.gridSpanCount = gridSpanCount;
        this.searchFilter = searchFilter;
        this.loading = loading;
    }

    /**
     * Builds a copy in which each set bit of the last argument takes that field from the source
     * instead of from the arguments: 1 for favorites, 2 for gridSpanCount, 4 for searchFilter, 8
     * for loading. For example, mask 5 keeps the source's rows and filter and uses the given span
     * count and loading flag.
     */
    public static FavoritesUiState copy$default(FavoritesUiState favoritesUiState, FavoriteUiState[] favoriteUiStateArr, int i, String str, boolean z, int i2) {
        if ((i2 & 1) != 0) {
            favoriteUiStateArr = favoritesUiState.favorites;
        }
        if ((i2 & 2) != 0) {
            i = favoritesUiState.gridSpanCount;
        }
        if ((i2 & 4) != 0) {
            str = favoritesUiState.searchFilter;
        }
        if ((i2 & 8) != 0) {
            z = favoritesUiState.loading;
        }
        // Fails with a NullPointerException when the source state is null.
        favoritesUiState.getClass();
        // The rows array may not be null, whether it was given or taken from the source; the
        // filter may be null.
        Objects.requireNonNull(favoriteUiStateArr, "favorites");
        return new FavoritesUiState(favoriteUiStateArr, i, str, z);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FavoritesUiState)) {
            return false;
        }
        FavoritesUiState favoritesUiState = (FavoritesUiState) other;
        // Rows are compared by array identity, so two states holding equal but separate arrays are
        // not equal. The filter may be null on either side.
        return this.favorites == favoritesUiState.favorites && this.gridSpanCount == favoritesUiState.gridSpanCount && Objects.equals(this.searchFilter, favoritesUiState.searchFilter) && this.loading == favoritesUiState.loading;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the factor 31, using the array's contents for
        // the rows and 0 for a null filter.
        int result = Arrays.hashCode(this.favorites);
        int result2 = (Integer.hashCode(this.gridSpanCount) + result * 31) * 31;
        return Boolean.hashCode(this.loading) + (result2 + Objects.hashCode(this.searchFilter)) * 31;
    }

    @Override
    public String toString() {
        String arrays = Arrays.toString(this.favorites);
        String str = this.searchFilter;
        StringBuilder sb = new StringBuilder("FavoritesUiState(favorites=").append(arrays).append(", gridSpanCount=").append(this.gridSpanCount).append(", searchFilter=");
        sb.append(str);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(")");
        return sb.toString();
    }
}
