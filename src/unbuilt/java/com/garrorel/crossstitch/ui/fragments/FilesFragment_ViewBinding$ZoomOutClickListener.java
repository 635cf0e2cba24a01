/*
 * Relays zoom-out taps to the fragment, where each accepted tap adds one grid column, up to ten (3
 * becomes 4), and saves it as pref_files_columns.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the zoom-out button to FilesFragment.btnZoomOut.
 */
public final class FilesFragment_ViewBinding$ZoomOutClickListener extends DebouncingOnClickListener {
  public final FilesFragment fragment;

  public FilesFragment_ViewBinding$ZoomOutClickListener(final FilesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(final View view) {
    // At ten columns this call changes nothing.
    fragment.btnZoomOut();
  }
}
