/*
 * Base for favorites list row states; it records which item type each row is.
 */
package paradise.favorites;

public abstract class FavoriteUiState {
    public final FavoriteItemType kind;

    public FavoriteUiState(FavoriteItemType kind) {
        this.kind = kind;
    }
}
