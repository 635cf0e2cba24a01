/*
 * Hosts a two-page ViewPager2 with synced tabs, handles the options menu, and picks the starting
 * page from whether the database holds any entries. setupPager builds the adapter, page callback
 * and tab mediator, then selects a page. R repeats the same page choice. currentPage starts at -1
 * to mean no page has been chosen yet, and the zoom menu items pass it along.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.activities.SettingsActivity;
import com.garrorel.crossstitch.db.AppDatabase;

import listeners.PageChangeListener;
import listeners.TabSelectedListener;

import base.BaseFragment;

import setup.Initializer;

import strategies.TabStrategy;

import events.HomeEvent;
import events.ZoomChangeEvent;

public class MainFragment extends BaseFragment
{
    public static final int DEFAULT_POSITION = 0;
    /**
     * Both page-choosing checks act only while this is still -1, and zoom events carry this value.
     */
    public int currentPage = -1;
    public TabLayoutMediator tabMediator;
    public MainFragment.MainPagerAdapter pagerAdapter;

    @BindView
    public ViewPager2 pager;

    @BindView
    public TabLayout tabLayout;

    public MainFragment()
    {
        Initializer.ensureInitialized();
    }

    @Override
    public final boolean O(MenuItem menuItem)
    {
        // Only the settings item returns true; zoom and home items build their events but still
        // return false.
        int id = menuItem.getItemId();
        if (id == R.id.item_settings)
        {
            startActivity(new Intent(q(), SettingsActivity.class));
            return true;
        }
        if (id == R.id.item_zoom_in || id == R.id.item_zoom_out)
            ch.b_2.b().e(new ZoomChangeEvent(currentPage, id == R.id.item_zoom_in));
        if (id == R.id.item_home)
            ch.b_2.b().e(new HomeEvent());
        return false;
    }

    @Override
    public final void R()
    {
        super.R();
        // Start on the second page while the database has no entries
        if (currentPage == -1 && pager != null)
        {
            // This queries every entry on each call: a size of 0 selects index 1, and any other
            // size selects index 0.
            if (AppDatabase.instance.dao().getAll().size() == 0)
                pager.setCurrentItem(1);
            else
                pager.setCurrentItem(0);
        }
    }

    @Override
    public final void onInitViews() {}

    @Override
    public final void setupPager()
    {
        // A limit of 3 is more than the two pages, so both pages stay created.
        pager.setOffscreenPageLimit(2 + 1);
        pagerAdapter = new MainFragment.MainPagerAdapter(this);
        pager.registerOnPageChangeCallback(new PageChangeListener(this));
        tabMediator = new TabLayoutMediator(tabLayout, pager, new TabStrategy(1));
        pager.setAdapter(pagerAdapter);
        // TabLayoutMediator.attach throws if the pager has no adapter yet, so it must follow
        // setAdapter.
        tabMediator.attach();
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        if (currentPage == -1 && pager != null)
        {
            if (AppDatabase.instance.dao().getAll().size() == 0)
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
            // Two pages, at indexes 0 and 1, which are the indexes the page-choosing code selects.
            return 2;
        }
    }
}
