/*
 * Forwards a debounced click on the stop button to PDFImportResultsFragment.btnStopProcessing,
 * which flags the running processor to stop.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StopProcessingClickListener extends DebouncingOnClickListener {
  private final PDFImportResultsFragment fragment;

  public StopProcessingClickListener(PDFImportResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.btnStopProcessing();
  }
}
