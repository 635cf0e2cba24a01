/*
 * Supplies the two pages of the browser pager. FragmentStateAdapter asks createFragment for each
 * position, and every position other than 0 yields the folder browser as a new fragment.
 */
package paradise.dispatch

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment
import paradise.favorites.FavoritesTabFragment
import paradise.files.FilesFragment

/** The pages of the browser root: 0 the favourites, 1 the folder browser. */
class MainPagerAdapter(fragment: MainFragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) FavoritesTabFragment() else FilesFragment()
}
