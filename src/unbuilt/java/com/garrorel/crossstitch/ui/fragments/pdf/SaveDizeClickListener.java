/*
 * Forwards a debounced click on the save button to PDFImportResultsFragment.btnSaveDize; the
 * binding class creates one per fragment.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveDizeClickListener extends DebouncingOnClickListener {
  private final PDFImportResultsFragment fragment;

  public SaveDizeClickListener(PDFImportResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.btnSaveDize();
  }
}
