/*
 * Runs the browser's root screen. initViews builds the pager binding from the layout, and
 * setupPager fills the pager in the view's coroutine scope and picks the start page once. Menu
 * items either open settings or become EventBus events. A back callback passes the press to the
 * search, then the shown page, then the activity. The swipe preference turns user swiping on the
 * pager on or off, and onRelease removes the preference listener.
 */
package com.garrorel.crossstitch.ui.pattern_browser

import android.content.Intent
import android.content.SharedPreferences
import android.view.MenuItem
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.activities.SettingsActivity
import com.garrorel.crossstitch.db.AppDatabase
import events.HomeEvent
import events.ZoomChangeEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import paradise.binding.PagerTabsBinding
import paradise.config2.AppPreferences
import paradise.dialog.SearchFragment
import paradise.dispatch.MainViewModel
import paradise.dispatch.MainPagerAdapter
import paradise.dispatch.setupMainPager

/**
 * The pattern browser root: the pager of the favourites and files pages with their tabs, the sync
 * action button, the pro badge, the toolbar search and the browser menu.
 */
class MainFragment : SearchFragment(R.layout.fragment_main), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Its uiState's current page is the page that zoom events name.
     */
    val viewModel: MainViewModel by viewModels()
    lateinit var binding: PagerTabsBinding
    var adapter: MainPagerAdapter? = null

    /** The start page is chosen once, on the fragment's first view. */
    private var startPageChosen = false

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun getMenuResId(): Int = R.menu.browser_menu

    /**
     * binding is lateinit, so initViews must run before back handling, pager setup or a preference
     * change reads it; until then those reads throw.
     */
    override fun initViews() {
        val view = requireView()
        binding = PagerTabsBinding(view.findViewById<ImageButton>(R.id.btn_files_sync_menu)!!, view.findViewById(R.id.pager)!!,
            view.findViewById(R.id.tabLayout)!!, view.findViewById(R.id.pro_badge)!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.item_settings) {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
            return true
        }
        // Zoom events carry the page they came from, so only that page reacts.
        if (id == R.id.item_zoom_in || id == R.id.item_zoom_out)
            EventBus.getDefault().post(ZoomChangeEvent(viewModel.uiState.value.currentPage, id == R.id.item_zoom_in))
        if (id == R.id.item_home)
            EventBus.getDefault().post(HomeEvent())
        // Zoom and home items fall through to false so other handlers still see them; only
        // settings counts as consumed.
        return false
    }

    override fun onInitViews() {
        // Back first clears an open search, then goes to the shown page (the folder list goes up a
        // folder); otherwise the activity handles it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The shown page's fragment is found by the tag "f" plus the pager's current item;
                // anything that is not a dialog BaseFragment is passed over.
                val page = childFragmentManager.findFragmentByTag("f" + binding.pager.currentItem)
                // Short-circuit order: the page is asked only when canProceed() returned false.
                if (canProceed() || (page is paradise.dialog.BaseFragment && page.onBackPressed())) return
                // The callback turns itself off before dispatching again, or the dispatcher would
                // call it back and loop; it is turned on again for the next press.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    override fun setupPager() {
        viewLifecycleOwner.lifecycleScope.launch {
            setupMainPager(this@MainFragment)
            // Start on the second page while there are no favourites.
            if (!startPageChosen) {
                // The flag is set before the count query and lives on the fragment, not the view,
                // so neither a second setupPager call nor a recreated view moves the pager again.
                startPageChosen = true
                if (AppDatabase.getInstance().favoritePatternDao().count() == 0) binding.pager.setCurrentItem(1, false)
            }
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // A null key matches nothing; a missing preference reads as false, so swiping between
        // pages stays off until it is set.
        if (key == "pref_swipe_browser_pages") binding.pager.isUserInputEnabled = prefs.getBoolean(key, false)
    }

    override fun onRelease() {
        AppPreferences.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }
}
