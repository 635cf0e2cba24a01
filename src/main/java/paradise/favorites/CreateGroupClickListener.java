/*
 * Handles a menu click by opening an EditTextDialog that asks for a group name. The dialog starts
 * with empty text and gets a FavoriteMenuAction built from the fragment and the pattern. It is
 * shown in the fragment's child fragment manager under the tag InputNewNameDialog.
 */
package paradise.favorites;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.PatternInfo;

import kotlin.jvm.internal.Intrinsics;
import paradise.dialogs.EditTextDialog;

public final class CreateGroupClickListener implements MenuItem.OnMenuItemClickListener {
    public final Fragment fragment;
    public final PatternInfo patternInfo;

    public CreateGroupClickListener(Fragment favoritesTabFragment, PatternInfo patternInfo) {
        this.fragment = favoritesTabFragment;
        this.patternInfo = patternInfo;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Fragment favoritesTabFragment = this.fragment;
        String string = favoritesTabFragment.getString(R.string.group_name);
        // If getString ever returns null, this check throws at once rather than letting null reach
        // the dialog title.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        PatternInfo patternInfo = this.patternInfo;
        FavoriteMenuAction favoriteMenuAction = new FavoriteMenuAction(favoritesTabFragment, patternInfo);
        new EditTextDialog(1, string, "", favoriteMenuAction).show(favoritesTabFragment.getChildFragmentManager(), "InputNewNameDialog");
        // Returning true marks the click as consumed, so no other menu handler runs for it.
        return true;
    }
}
