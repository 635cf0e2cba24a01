package paradise.favorites;

import android.view.MenuItem;

import com.garrorel.crossstitch.db.PatternInfo;

import paradise.jvm.Intrinsics;

/**
 * Moves the pattern into the group that was chosen; the write runs on a background dispatcher
 * inside the view model's scope.
 */
public final class MoveToGroupClickListener implements MenuItem.OnMenuItemClickListener {
    public final FavoriteGroupUiState group;
    public final FavoritesTabFragment fragment;
    public final PatternInfo patternInfo;

    public MoveToGroupClickListener(FavoritesTabFragment favoritesTabFragment, PatternInfo patternInfo, FavoriteGroupUiState favoriteGroupUiState) {
        this.fragment = favoritesTabFragment;
        this.patternInfo = patternInfo;
        this.group = favoriteGroupUiState;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FavoritesTabFragment favoritesTabFragment = this.fragment;
        FavoriteGroupsModel viewModel = favoritesTabFragment.getViewModel();
        // The group id is read at click time from the state captured when the menu was built.
        int i = this.group.id;
        PatternInfo patternInfo = this.patternInfo;
        Intrinsics.g(patternInfo, "patternInfo");
        paradise.pg.c0.s(paradise.q1.u0.g(viewModel), paradise.wg.d.e, null, new MoveGroupCoroutine(viewModel, i, patternInfo, null), 2);
        return true;
    }
}
