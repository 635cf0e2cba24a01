/*
 * Answers context clicks on rows of two lists by a kind fixed when the listener is made. Kinds 0
 * to 2 treat the holder as a FileViewHolder on a FileListAdapter and send the bound file with the
 * clicked view to fastAction. Any other kind treats it as a FavoriteViewHolder on a
 * FavoritesAdapter and sends a favorite pattern's record to the adapter's host. Every kind
 * consumes the event, whether or not anything is bound.
 */
package paradise.files;

import android.view.View;

import androidx.recyclerview.widget.g;
import androidx.recyclerview.widget.q;

import paradise.favorites.ClickFunctionRef;
import paradise.favorites.FavoritePatternUiState;
import paradise.favorites.FavoriteUiState;
import paradise.favorites.FavoriteViewHolder;
import paradise.favorites.FavoritesAdapter;
import paradise.kotlin.Intrinsics;

public final class ItemContextClickListener implements View.OnContextClickListener {

    public final int type;

    /**
     * Adapter and holder are stored under general types and cast per kind, so the pair passed in
     * must match the kind or the click throws ClassCastException.
     */
    public final g adapter;

    public final q holder;

    public ItemContextClickListener(g adapter, q holder, int i) {
        this.type = i;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onContextClick(View view) {
        switch (this.type) {
            case 0:
                {
                    // The three file kinds behave the same. The item is read at click time, so a
                    // recycled holder reports its current file.
                    FileViewHolder fileViewHolder = (FileViewHolder) this.holder;
                    FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
                    FileUiState fileUiState = fileViewHolder.item;
                    if (fileUiState != null) {
                        ClickFunctionRef clickFunctionRef = fileListAdapter.fastAction;
                        Intrinsics.checkNotNull(view);
                        clickFunctionRef.invoke(view, fileUiState.file);
                    }
                    return true;
                }
            case 1:
                {
                    FileViewHolder fileViewHolder = (FileViewHolder) this.holder;
                    FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
                    FileUiState fileUiState = fileViewHolder.item;
                    if (fileUiState != null) {
                        ClickFunctionRef clickFunctionRef = fileListAdapter.fastAction;
                        Intrinsics.checkNotNull(view);
                        clickFunctionRef.invoke(view, fileUiState.file);
                    }
                    return true;
                }
            case 2:
                {
                    FileViewHolder fileViewHolder = (FileViewHolder) this.holder;
                    FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
                    FileUiState fileUiState = fileViewHolder.item;
                    if (fileUiState != null) {
                        ClickFunctionRef clickFunctionRef = fileListAdapter.fastAction;
                        Intrinsics.checkNotNull(view);
                        clickFunctionRef.invoke(view, fileUiState.file);
                    }
                    return true;
                }
            default:
                {
                    FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) this.holder;
                    FavoritesAdapter favoritesAdapter = (FavoritesAdapter) this.adapter;
                    FavoriteUiState favoriteUiState = favoriteViewHolder.item;
                    // Only pattern favorites have a record to send. Other favorite items and
                    // unbound holders produce no call, but the event is still consumed.
                    if (favoriteUiState != null && favoriteUiState instanceof FavoritePatternUiState) {
                        ClickFunctionRef clickFunctionRef = favoritesAdapter.host;
                        Intrinsics.checkNotNull(view);
                        clickFunctionRef.invoke(view, ((FavoritePatternUiState) favoriteUiState).patternInfo);
                    }
                    return true;
                }
        }
    }
}
