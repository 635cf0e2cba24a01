package paradise.dispatch

import androidx.recyclerview.widget.RecyclerView
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment
import paradise.helpers.FragmentClickListener
import paradise.ads.ClickHandler
import paradise.pdfconvert.TabSelectionListener
import paradise.config2.AppPreferences
import paradise.q1.u0

internal suspend fun collectMainState(fragment: MainFragment) {
    fragment.viewModel.uiState.collect(StateCollector(fragment, 0))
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
    fragment.adapter = PagerAdapterCallback(fragment)
    pager.registerOnPageChangeCallback(ViewPagerCallback(fragment, 0))
    val tabs = binding.tabs
    ClickHandler(2)
    // Links the tabs to the pager in the same steps as TabLayoutMediator.attach().
    val tabLayoutMediator = paradise.a4.h(0)
    tabLayoutMediator.c = tabs
    tabLayoutMediator.d = pager
    // The adapter must be set on the pager before the mediator reads it below, or the null check
    // throws.
    pager.adapter = fragment.adapter
    if (tabLayoutMediator.b) {
        throw IllegalStateException("TabLayoutMediator is already attached")
    }
    tabLayoutMediator.e = pager.adapter
    if (tabLayoutMediator.e == null) {
        throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
    }
    // Marks the mediator attached only after both checks pass, so a failed attach can be retried.
    tabLayoutMediator.b = true
    pager.registerOnPageChangeCallback(paradise.n8.k(tabs))
    tabs.addOnTabSelectedListener(TabSelectionListener(pager, 2))
    val adapterObserver = paradise.i3.b(tabLayoutMediator, 1)
    (tabLayoutMediator.e as RecyclerView.Adapter<*>).registerAdapterDataObserver(adapterObserver)
    // Builds the tabs from the adapter's current pages; the observer registered above rebuilds
    // them on later data changes.
    tabLayoutMediator.b()
    // Moves the tab indicator to the pager's current page at once, without waiting for a
    // page-change event.
    tabs.setScrollPosition(pager.currentItem, 0.0f, true, true, true)
    // The fragment itself is the preference listener, so it must be unregistered elsewhere to
    // avoid leaking it.
    prefs.registerOnSharedPreferenceChangeListener(fragment)
    binding.actionButton.setOnClickListener(FragmentClickListener(fragment, 1))
    u0.i(fragment) {
        collectMainState(fragment)
    }
}
