package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

/**
 * Forwards a long press to the fragment's btnSave and returns its result as the consumed flag.
 */
public final class PatternViewFragment_ViewBinding$SaveLongClickListener implements View.OnLongClickListener {
  public final PatternViewFragment fragment;

  public PatternViewFragment_ViewBinding$SaveLongClickListener(final PatternViewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(final View view) {
    return fragment.btnSave(view);
  }
}
