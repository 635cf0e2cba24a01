package paradise.dispatch

import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment
import com.google.android.material.tabs.TabLayoutMediator
import paradise.helpers.FragmentClickListener
import paradise.config2.AppPreferences

internal suspend fun collectMainState(fragment: MainFragment) {
    fragment.viewModel.uiState.collect { showMainState(fragment, it) }
}

internal suspend fun setupMainPager(fragment: MainFragment) {
    val binding = fragment.binding
    // Keeps up to three pages on each side of the current one alive, so switching tabs does not
    // rebuild nearby pages.
    binding.pager.offscreenPageLimit = 3
    val pager = binding.pager
    val prefs = AppPreferences.prefs
    // Swiping between pages is off unless the user turned on "pref_swipe_browser_pages"; tab taps
    // still change pages.
    pager.isUserInputEnabled = prefs.getBoolean("pref_swipe_browser_pages", false)
    fragment.adapter = MainPagerAdapter(fragment)
    pager.registerOnPageChangeCallback(ViewPagerCallback(fragment, 0))
    val tabs = binding.tabs
    // The adapter must be set on the pager before the mediator reads it below, or attach()
    // throws.
    pager.adapter = fragment.adapter
    // Positions 0, 1 and 2 get favorites, files and organizer labels (the pager has pages 0 and 1).
    TabLayoutMediator(tabs, pager) { tab, position ->
        when (position) {
            0 -> tab.setText(R.string.favorites_tab)
            1 -> tab.setText(R.string.files_tab)
            2 -> tab.setText(R.string.organizer_tab)
        }
    }.attach()
    // The fragment itself is the preference listener, so it must be unregistered elsewhere to
    // avoid leaking it.
    prefs.registerOnSharedPreferenceChangeListener(fragment)
    binding.actionButton.setOnClickListener(FragmentClickListener(fragment, 1))
    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        collectMainState(fragment)
    }
}
