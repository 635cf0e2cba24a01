/*
 * Menu item click listener that consumes nothing: returning false lets the platform carry on with
 * its default handling.
 */
package paradise.util;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    // Leaves the click unhandled.
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "it");
        return false;
    }
}
