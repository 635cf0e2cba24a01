/*
 * Binds PatternViewFragment's pattern view, loading view and confetti view by id, and routes long
 * presses on one button to btnSave through a long-click listener. unbind clears the fields and
 * removes that listener, and throws if the bindings were already cleared.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.PatternView;

import binding.ViewBindingUtils;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class PatternViewFragment_ViewBinding implements Unbinder {
  public PatternViewFragment target;

  public View saveView;

  public PatternViewFragment_ViewBinding(PatternViewFragment target, View source) {
    this.target = target;

    target.patternView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'patternView'", R.id.patternView), R.id.patternView, "field 'patternView'", PatternView.class);
    // Kept as a plain View with no cast, unlike the other two fields.
    target.tvLoading = ViewBindingUtils.findRequiredView(source, "field 'tvLoading'", R.id.tvLoading);
    target.konfettiView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'konfettiView'", R.id.konfettiView), R.id.konfettiView, "field 'konfettiView'", KonfettiView.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, "method 'btnSave'", R.id.btnDeselectMaterial);
    saveView = view;
      view.setOnLongClickListener(new PatternViewFragment_ViewBinding$SaveLongClickListener(target));
  }

  @Override
  public void unbind() {
    PatternViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patternView = null;
    target.tvLoading = null;
    target.konfettiView = null;

      // Removing the listener drops the button's reference to the fragment before the view
      // reference itself is cleared.
      saveView.setOnLongClickListener(null);
      saveView = null;
  }
}
