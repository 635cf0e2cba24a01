/*
 * Wires the tab strip and pager of a PDFImportFragment to views found by id in an inflated layout,
 * casting each to TabLayout or ViewPager2, and drops both references again on unbind.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

public class PDFImportFragment_ViewBinding implements Unbinder {
  public PDFImportFragment target;

  public PDFImportFragment_ViewBinding(PDFImportFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager2.class);
  }

  @Override
  public final void unbind() {
    PDFImportFragment target = this.target;
    // Unbind may run only once: the first call nulls target, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
  }
}
