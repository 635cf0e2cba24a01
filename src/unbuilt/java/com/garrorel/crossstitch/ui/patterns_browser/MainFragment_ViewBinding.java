/*
 * Sets a MainFragment's pager (a ViewPager2) and tabLayout from the given source view in the
 * constructor. unbind nulls both fields and drops its target, so a second unbind throws
 * IllegalStateException.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import l3.c_2;

public class MainFragment_ViewBinding implements Unbinder {
    public MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, "field 'pager'", R.id.pager);
        target.pager = c_2.a(view, R.id.pager, "field 'pager'", ViewPager2.class);
        view = c_2.b(source, "field 'tabLayout'", R.id.tabLayout);
        target.tabLayout = c_2.a(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabLayout = null;
    }
}
