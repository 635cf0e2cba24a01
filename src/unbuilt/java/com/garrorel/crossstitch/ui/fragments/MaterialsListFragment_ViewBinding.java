/*
 * Binds the palette spinner and the material list of MaterialsListFragment by id, casting each to
 * its type, and clears both fields on unbind. target is nulled on the first unbind, so only one
 * unbind is allowed; another throws IllegalStateException.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import binding.ViewBindingUtils;

public class MaterialsListFragment_ViewBinding implements Unbinder {
  public MaterialsListFragment target;

  public MaterialsListFragment_ViewBinding(MaterialsListFragment target, View source) {
    this.target = target;

    target.paletteSpinner = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'paletteSpinner'", R.id.paletteSpinner), R.id.paletteSpinner, "field 'paletteSpinner'", AppCompatSpinner.class);
    target.rvPaletteList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'rvPaletteList'", R.id.rvPaletteList), R.id.rvPaletteList, "field 'rvPaletteList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaterialsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paletteSpinner = null;
    target.rvPaletteList = null;
  }
}
