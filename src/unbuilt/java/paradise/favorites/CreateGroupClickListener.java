package paradise.favorites;

import android.view.MenuItem;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternInfo;

import paradise.dialogs.EditTextDialog;
import paradise.jvm.Intrinsics;
import paradise.reflect.KProperty;

/**
 * Opens a name prompt for a new favorite group; the entered name is handed to FavoriteMenuAction
 * together with this pattern.
 */
public final class CreateGroupClickListener implements MenuItem.OnMenuItemClickListener {
    public final FavoritesTabFragment fragment;
    public final PatternInfo patternInfo;

    public CreateGroupClickListener(FavoritesTabFragment favoritesTabFragment, PatternInfo patternInfo) {
        this.fragment = favoritesTabFragment;
        this.patternInfo = patternInfo;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        KProperty[] kPropertyArr = FavoritesTabFragment.delegatedProperties;
        FavoritesTabFragment favoritesTabFragment = this.fragment;
        String string = favoritesTabFragment.m(R.string.group_name);
        Intrinsics.f(string, "getString(...)");
        PatternInfo patternInfo = this.patternInfo;
        FavoriteMenuAction favoriteMenuAction = new FavoriteMenuAction(favoritesTabFragment, patternInfo);
        // The dialog starts with empty text; the tag lets the fragment manager find it again.
        new EditTextDialog(1, string, "", favoriteMenuAction).b0(favoritesTabFragment.g(), "InputNewNameDialog");
        return true;
    }
}
