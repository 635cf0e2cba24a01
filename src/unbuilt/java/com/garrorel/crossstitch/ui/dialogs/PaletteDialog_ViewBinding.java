/*
 * Binds PaletteDialog's tab layout and tab container through ViewBindingUtils, passing a field
 * description with each id. Both fields are set to null on the first unbind, and a second unbind
 * throws.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import binding.ViewBindingUtils;

public class PaletteDialog_ViewBinding implements Unbinder {
  public PaletteDialog target;

  public PaletteDialog_ViewBinding(PaletteDialog target, View source) {
    this.target = target;

        // Here findRequiredView takes the description before the id, which is the reverse of the
        // Butterknife Utils order used in the import dialog's binding.
        target.tabLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tabLayout'", R.id.tabLayout),
          R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tabContainer = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tabContainer'", R.id.tabContainer),
          R.id.tabContainer, "field 'tabContainer'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    PaletteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

        target.tabLayout = null;
        target.tabContainer = null;
  }
}
