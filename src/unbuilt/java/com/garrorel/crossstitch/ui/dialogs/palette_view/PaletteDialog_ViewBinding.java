/*
 * Fills PaletteDialog's tabLayout and tabContainer fields from its root view and clears both on
 * unbind. bindViews and U use tabLayout, so binding must come first. A second unbind throws
 * because target is already null.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

public class PaletteDialog_ViewBinding implements Unbinder {
  public PaletteDialog target;

  public PaletteDialog_ViewBinding(PaletteDialog target, View source) {
    this.target = target;

    target.tabLayout = l3.c_2.a(l3.c_2.b(source, "field 'tabLayout'", R.id.tabLayout), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabContainer = l3.c_2.a(l3.c_2.b(source, "field 'tabContainer'", R.id.tabContainer), R.id.tabContainer, "field 'tabContainer'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    PaletteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tabContainer = null;
  }
}
