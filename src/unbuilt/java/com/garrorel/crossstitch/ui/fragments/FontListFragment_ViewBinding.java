/*
 * Puts the font list view into FontListFragment's field when the layout is bound, and clears that
 * field on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import binding.ViewBindingUtils;

public class FontListFragment_ViewBinding implements Unbinder {
  public FontListFragment target;

  public FontListFragment_ViewBinding(FontListFragment target, View source) {
    this.target = target;

    target.rvFontsList = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'rvFontsList'", R.id.rvFontsList), R.id.rvFontsList, "field 'rvFontsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FontListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFontsList = null;
  }
}
