package com.garrorel.crossstitch.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.activities.SettingsActivity;
import com.garrorel.crossstitch.db.AppDatabase;

import listeners.PageChangeListener;

import paradise.favorites.FavoritesTabFragment;
import listeners.TabSelectedListener;

import base.BaseFragment;

import paradise.dialog.SearchFragment;
import paradise.events.TextEvent;

import setup.Initializer;

import strategies.TabStrategy;

import events.FilesSettingsEvent;
import events.HomeEvent;
import events.ZoomChangeEvent;

public class MainFragment extends SearchFragment
{
    public static final int DEFAULT_POSITION = 0;
    public int currentPage = -1;
    public TabLayoutMediator tabMediator;
    public MainFragment.MainPagerAdapter pagerAdapter;

    @BindView(R.id.pager)
    public ViewPager2 pager;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    public MainFragment()
    {
        super(R.layout.fragment_main);
        Initializer.ensureInitialized();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();
        if (id == R.id.item_settings)
        {
            startActivity(new Intent(requireContext(), SettingsActivity.class));
            return true;
        }
        // Zoom events carry the page they came from, so only that page reacts; the event is still
        // posted when currentPage is -1.
        if (id == R.id.item_zoom_in || id == R.id.item_zoom_out)
            EventBus.getDefault().post(new ZoomChangeEvent(currentPage, id == R.id.item_zoom_in));
        if (id == R.id.item_home)
            EventBus.getDefault().post(new HomeEvent());
        // Zoom and home items fall through to false so other handlers still see them; only
        // settings counts as consumed.
        return false;
    }

    // the search text filters both pages (names are matched in lower case)
    @Subscribe
    public void onEvent(TextEvent event)
    {
        EventBus.getDefault().post(new FilesSettingsEvent(null, event.text == null ? null : event.text.toLowerCase()));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Start on the second page while there are no favourites
        if (currentPage == -1 && pager != null)
        {
            if (AppDatabase.getInstance().favoritePatternDao().count() == 0)
                pager.setCurrentItem(1);
            else
                pager.setCurrentItem(0);
        }
    }

    @Override
    public final void onInitViews()
    {
        // Back first clears an open search, then goes to the shown page (the folder list goes up a
        // folder); otherwise the activity handles it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                Fragment page = getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
                if (canProceed() || (page instanceof BaseFragment && ((BaseFragment) page).onBackPressed()))
                    return;
                setEnabled(false);
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
    }

    @Override
    public final void setupPager()
    {
        // Keeps the current page plus up to three neighbours alive; with only two pages, both stay
        // created, so switching tabs never rebuilds a page.
        pager.setOffscreenPageLimit(2 + 1);
        pagerAdapter = new MainFragment.MainPagerAdapter(this);
        pager.registerOnPageChangeCallback(new PageChangeListener(this));
        // The mediator is built before the adapter is set but attached after, since attach needs
        // the pager to already have an adapter to create the tabs.
        tabMediator = new TabLayoutMediator(tabLayout, pager, new TabStrategy(1));
        pager.setAdapter(pagerAdapter);
        tabMediator.attach();
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        // currentPage stays -1 until a page change is recorded, so the first page is chosen only
        // on first setup and not over a page the user already picked.
        if (currentPage == -1 && pager != null)
        {
            if (AppDatabase.getInstance().favoritePatternDao().count() == 0)
                pager.setCurrentItem(1, true);
            else
                pager.setCurrentItem(0);
        }
    }

    @Override
    public final void onRestoreState(Bundle bundle) {}

    @Override
    public final void onSaveState(Bundle bundle) {}

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_main;
    }

    @Override
    public final int getMenuResId()
    {
        return R.menu.browser_menu;
    }

    @Override
    public final void onRelease() {}

    public final class MainPagerAdapter extends FragmentStateAdapter
    {
        public MainPagerAdapter(Fragment fragment)
        {
            super(fragment);
        }

        @Override
        public final int getItemCount()
        {
            // Fixed at two pages; the setCurrentItem(1) calls rely on at least two.
            return 2;
        }

        @Override
        public final Fragment createFragment(int position)
        {
            // page 0 lists the favourite groups, page 1 browses the folders
            return position == 0 ? new FavoritesTabFragment() : new FilesFragment();
        }
    }
}
