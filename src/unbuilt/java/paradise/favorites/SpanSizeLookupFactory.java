/*
 * Tells a grid how many columns a row spans, for either the favourites list or the files list,
 * chosen by kind. Some rows stretch across the whole row and all others take one cell. The span
 * count is read from the adapter's current state on each call, so a column change applies to the
 * next layout pass.
 */
package paradise.favorites;

import paradise.dialog.BaseFragment;
import paradise.common.SpanSizeProvider;
import paradise.files.FileListAdapter;
import paradise.files.FileUiState;
import paradise.files.FilesFragment;
import paradise.reflect.KProperty;

public final class SpanSizeLookupFactory extends SpanSizeProvider {
    public final BaseFragment fragment;
    public final int kind;

    public SpanSizeLookupFactory(BaseFragment baseFragment, int i) {
        // Kind 0 reads the favourites adapter and any other kind reads the files adapter, so the
        // fragment passed in must match the kind.
        super(5);
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final int getSpanSize(int i) {
        int kind = this.kind;
        int defaultSpan = 1;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    FavoritesTabFragment favoritesTabFragment = (FavoritesTabFragment) baseFragment;
                    KProperty[] kPropertyArr = FavoritesTabFragment.delegatedProperties;
                    FavoritesAdapter favoritesAdapter = (FavoritesAdapter) favoritesTabFragment.adapterLazy.getValue();
                    // Example: with three columns, an item whose kind ordinal is 1 spans 3 cells
                    // and any other item spans 1. Position i must be a valid index into the
                    // adapter's items.
                    return favoritesAdapter.items[i].kind.ordinal() == 1 ? favoritesAdapter.spanInfo.spanCount : defaultSpan;
                }
            default:
                {
                    FileListAdapter fileListAdapter = (FileListAdapter) ((FilesFragment) baseFragment).adapter.getValue();
                    // Files rows follow the same rule, except that the full-width view type has
                    // ordinal 3 and the width comes from the adapter's layout manager.
                    return ((FileUiState) fileListAdapter.items.get(i)).viewType.ordinal() == 3 ? fileListAdapter.layoutManager.spanCount : defaultSpan;
                }
        }
    }
}
