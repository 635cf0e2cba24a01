/*
 * Forwards a debounced click on the start button to PDFImportResultsFragment.btnStartProcessing,
 * which launches the worker thread.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StartProcessingClickListener extends DebouncingOnClickListener {
  private final PDFImportResultsFragment fragment;

  public StartProcessingClickListener(PDFImportResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.btnStartProcessing();
  }
}
