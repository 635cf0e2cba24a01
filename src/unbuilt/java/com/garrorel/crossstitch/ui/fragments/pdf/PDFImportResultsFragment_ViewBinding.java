/*
 * Connects a PDFImportResultsFragment to its layout: six views are found by id and cast where
 * needed, and the three buttons get click listeners that call the fragment's methods of the same
 * names. unbind nulls every bound field and removes those listeners.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;

public class PDFImportResultsFragment_ViewBinding implements Unbinder {
  public PDFImportResultsFragment target;

  /**
   * Kept so unbind can detach the click listener from each button after the fragment's own fields
   * are cleared.
   */
  public View startProcessingView;

  public View stopProcessingView;

  public View saveDizeView;

  public PDFImportResultsFragment_ViewBinding(final PDFImportResultsFragment target, View source) {
    this.target = target;

    View view;
    target.ivResultPattern = Utils.castView(Utils.findRequiredView(source, R.id.ivResultPattern, "field 'ivResultPattern'"), R.id.ivResultPattern, "field 'ivResultPattern'", ImageView.class);
    target.pbProcess = Utils.castView(Utils.findRequiredView(source, R.id.pbProcess, "field 'pbProcess'"), R.id.pbProcess, "field 'pbProcess'", ProgressBar.class);
    // The description names both the field and the method, and appears in the error if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnStartProcessing, "field 'btnStartProcessing' and method 'btnStartProcessing'");
    target.btnStartProcessing = view;
    startProcessingView = view;
    view.setOnClickListener(new StartProcessingClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnStopProcessing, "field 'btnStopProcessing' and method 'btnStopProcessing'");
    target.btnStopProcessing = view;
    stopProcessingView = view;
    view.setOnClickListener(new StopProcessingClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnSaveDize, "field 'btnSaveDize' and method 'btnSaveDize'");
    target.btnSaveDize = view;
    saveDizeView = view;
    view.setOnClickListener(new SaveDizeClickListener(target));
    target.tvProcessingStatus = Utils.castView(Utils.findRequiredView(source, R.id.tvProcessingStatus, "field 'tvProcessingStatus'"), R.id.tvProcessingStatus, "field 'tvProcessingStatus'", TextView.class);
  }

  @Override
  public final void unbind() {
    PDFImportResultsFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultPattern = null;
    target.pbProcess = null;
    target.btnStartProcessing = null;
    target.btnStopProcessing = null;
    target.btnSaveDize = null;
    target.tvProcessingStatus = null;

    // Removing the listeners drops the buttons' references to the fragment, so a view kept alive
    // elsewhere can no longer call into it after unbind.
    startProcessingView.setOnClickListener(null);
    startProcessingView = null;
    stopProcessingView.setOnClickListener(null);
    stopProcessingView = null;
    saveDizeView.setOnClickListener(null);
    saveDizeView = null;
  }
}
