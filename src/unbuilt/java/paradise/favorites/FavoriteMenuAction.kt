package paradise.favorites

import android.view.Menu
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.PatternInfo
import kotlinx.coroutines.launch
import paradise.base.BaseActivity
import paradise.billing.ProStatus
import paradise.utils.FileNames

/**
 * One class serves two callbacks: kind 0 takes a new group name, kind 1 takes a popup Menu.
 */
class FavoriteMenuAction : (Any?) -> Unit {
    val kind: Int
    val patternInfo: PatternInfo
    val fragment: FavoritesTabFragment

    /**
     * The argument order of the two constructors, not their types, selects kind.
     */
    constructor(patternInfo: PatternInfo, fragment: FavoritesTabFragment) {
        kind = 1
        this.patternInfo = patternInfo
        this.fragment = fragment
    }

    constructor(fragment: FavoritesTabFragment, patternInfo: PatternInfo) {
        kind = 0
        this.fragment = fragment
        this.patternInfo = patternInfo
    }

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val name = o as String
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.addToNewGroup(name, patternInfo)
                }
            }
            else -> handle(o as Menu)
        }
    }
}

fun FavoriteMenuAction.handle(menu: Menu) {
    // A pattern already in dize format hides the convert action.
    if (FileNames.getExtension(patternInfo.name, true) == "dize") {
        menu.findItem(R.id.convert_to_dize).isVisible = false
    }
    // Pro users get the full menu dialog; others see the group and convert actions disabled and
    // prefixed with [PRO].
    if ((fragment.activity as BaseActivity).isProVersion() || ProStatus.isActive()) {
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
