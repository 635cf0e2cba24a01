/*
 * Fills MainFragment's pager and tab layout fields from the bound layout by id, casting each to
 * its widget type. unbind clears target first, so only the first call clears the fields and any
 * later call throws IllegalStateException.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import binding.ViewBindingUtils;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.pager = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'pager'", R.id.pager), R.id.pager, "field 'pager'", ViewPager2.class);
    target.tabLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tabLayout'", R.id.tabLayout), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;
  }
}
