/*
 * Turns a one-argument callback into a change to a favorite group that is launched through
 * launchFavoriteAction with the stored fragment. The mode fixed at construction decides how the
 * argument is read: mode 0 treats it as a new name and calls renameGroup. Any other mode treats it
 * as an option index and calls deleteGroup.
 */
package paradise.favorites;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.db.FavoriteGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteActionHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 renames, and any other value deletes.
     */
    public final int mode;
    public final Fragment fragment;
    public final FavoriteGroup group;

    public FavoriteActionHandler(Fragment favoritesTabFragment, FavoriteGroup group, int i) {
        this.mode = i;
        this.fragment = favoritesTabFragment;
        this.group = group;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        FavoriteGroup group = this.group;
        Fragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // Renames the group to the given text through a coroutine started in the fragment's
                // scope.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                Intrinsics.checkNotNullParameter(group, "group");
                FavoriteMenuTasksKt.launchFavoriteAction(fragment, continuation -> RenameGroupCoroutineKt.renameGroup(group, str, continuation));
                return unit;
            }
            default: {
                int iIntValue = (Integer) obj;
                // Only index 0 sets the flag passed to deleteGroup; any other index, e.g. 1 or 2,
                // passes false.
                boolean firstOption = iIntValue == 0;
                Intrinsics.checkNotNullParameter(group, "group");
                FavoriteMenuTasksKt.launchFavoriteAction(fragment, continuation -> DeleteGroupCoroutineKt.deleteGroup(group, firstOption, continuation));
                return unit;
            }
        }
    }
}
