/*
 * Serves as a callback for a favorite pattern, working in one of two modes picked by the order of
 * the constructor arguments. In kind 0 the argument is a group name, and the pattern is added to a
 * new group inside launchFavoriteAction. In kind 1 the argument is a Menu, which handle prepares.
 * Pro or temp-pro users get the menu dialog, launched in the fragment's lifecycle scope. Other
 * users see the group and convert items disabled and marked PRO.
 */
package paradise.favorites

import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.PatternInfo
import paradise.util.AppUtils
import kotlinx.coroutines.launch
import paradise.billing.BillingActivity
import paradise.billing2.TempProState
import java.io.File

class FavoriteMenuAction : (Any?) -> Unit {
    /**
     * 1 means the argument is a Menu; 0 means it is a group name.
     */
    val kind: Int
    val patternInfo: PatternInfo
    val fragment: Fragment

    constructor(patternInfo: PatternInfo, fragment: Fragment) {
        kind = 1
        this.patternInfo = patternInfo
        this.fragment = fragment
    }

    /**
     * Passing the fragment first selects kind 0, so swapping the arguments changes the behavior.
     */
    constructor(fragment: Fragment, patternInfo: PatternInfo) {
        kind = 0
        this.fragment = fragment
        this.patternInfo = patternInfo
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // Any argument other than a String throws ClassCastException here.
                val name = o as String
                launchFavoriteAction(fragment) {
                    addToNewGroup(name, patternInfo)
                }
            }
            else -> handle(o as Menu)
        }
    }
}

fun FavoriteMenuAction.handle(menu: Menu) {
    // The convert item is hidden for dize files whatever the pro state is.
    if (AppUtils.getLowerExtension(File(patternInfo.filePath).name, true) == "dize") {
        menu.findItem(R.id.convert_to_dize).isVisible = false
    }
    // Either flag is enough to unlock the dialog; the cast requires a BillingActivity host.
    if ((fragment.activity as BillingActivity).isPro() || TempProState.readTempProAccepted()) {
        fragment.lifecycleScope.launch {
            fragment.showMenuDialog(menu, patternInfo)
        }
    } else {
        menu.findItem(R.id.set_group).apply {
            isEnabled = false
            title =
                "[PRO] ${fragment.getString(R.string.move_to_group)}"
        }
        menu.findItem(R.id.convert_to_dize).apply {
            isEnabled = false
            title =
                "[PRO] ${fragment.getString(R.string.convert_to_dize)}"
        }
    }
}
