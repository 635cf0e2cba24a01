/*
 * Handles a menu click that moves a pattern into a group. It holds the fragment, the pattern and
 * the target group from the moment the menu is built. On click it hands launchFavoriteAction a
 * suspending block that calls moveToGroup with the group's id and the pattern.
 */
package paradise.favorites;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.PatternInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the pattern into the group that was chosen; the write runs on a background dispatcher
 * inside the fragment's scope.
 */
public final class MoveToGroupClickListener implements MenuItem.OnMenuItemClickListener {
    public final FavoriteGroup group;
    public final Fragment fragment;
    public final PatternInfo patternInfo;

    public MoveToGroupClickListener(Fragment favoritesTabFragment, PatternInfo patternInfo, FavoriteGroup group) {
        this.fragment = favoritesTabFragment;
        this.patternInfo = patternInfo;
        this.group = group;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Fragment favoritesTabFragment = this.fragment;
        // The id is read when the click happens and captured by the block, so the block keeps
        // using it after the listener returns.
        int i = this.group.id;
        PatternInfo patternInfo = this.patternInfo;
        // A null pattern fails here with an exception, before any coroutine starts.
        Intrinsics.checkNotNullParameter(patternInfo, "patternInfo");
        FavoriteMenuTasksKt.launchFavoriteAction(favoritesTabFragment, continuation -> MoveToGroupCoroutineKt.moveToGroup(i, patternInfo, continuation));
        // True consumes the click.
        return true;
    }
}
