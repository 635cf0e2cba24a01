/*
 * Relays zoom-in taps to the fragment, where each accepted tap removes one grid column but never
 * goes below one, then saves the new count.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the zoom-in button to FilesFragment.btnZoomIn.
 */
public final class FilesFragment_ViewBinding$ZoomInClickListener extends DebouncingOnClickListener {
  public final FilesFragment fragment;

  public FilesFragment_ViewBinding$ZoomInClickListener(final FilesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(final View view) {
    // At one column this call leaves the grid unchanged.
    fragment.btnZoomIn();
  }
}
