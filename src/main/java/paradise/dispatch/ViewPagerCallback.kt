/*
 * Writes the index of the page the pager settles on into the root's mutableUiState, keeping
 * showSyncButton and isPro. After that, showMainState finds currentItem equal to currentPage.
 */
package paradise.dispatch

import androidx.viewpager2.widget.ViewPager2
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment
import kotlinx.coroutines.flow.update

/** Kind 0: records the page the browser pager shows in the root's state. */
class ViewPagerCallback(@JvmField val fragment: MainFragment, @JvmField val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.mutableUiState.update { MainFragmentUiState(position, it.showSyncButton, it.isPro) }
    }
}
