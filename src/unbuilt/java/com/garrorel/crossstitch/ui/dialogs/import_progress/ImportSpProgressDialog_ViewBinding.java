/*
 * Binds the import dialog's list and two check boxes to their views through the project's own
 * binder and clears them on unbind. Unbind detaches the target first and fails if it is called a
 * second time.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class ImportSpProgressDialog_ViewBinding implements Unbinder {
  public ImportSpProgressDialog target;

  public ImportSpProgressDialog_ViewBinding(ImportSpProgressDialog target, View source) {
    this.target = target;

    // Each lookup passes the field description before the id and fails if the view is missing or
    // has a different type.
    target.rvProcesses = binding.ViewBinder.castView(binding.ViewBinder.findRequiredView(source, "field 'rvProcesses'", com.garrorel.crossstitch.R.ViewIds.rvProcesses), com.garrorel.crossstitch.R.ViewIds.rvProcesses, "field 'rvProcesses'", RecyclerView.class);
    target.cbDeleteProgressArchive = binding.ViewBinder.castView(binding.ViewBinder.findRequiredView(source, "field 'cbDeleteProgressArchive'", com.garrorel.crossstitch.R.ViewIds.cbDeleteProgressArchive), com.garrorel.crossstitch.R.ViewIds.cbDeleteProgressArchive, "field 'cbDeleteProgressArchive'", CheckBox.class);
    target.cbForcePatternFile = binding.ViewBinder.castView(binding.ViewBinder.findRequiredView(source, "field 'cbForcePatternFile'", com.garrorel.crossstitch.R.ViewIds.cbForcePatternFile), com.garrorel.crossstitch.R.ViewIds.cbForcePatternFile, "field 'cbForcePatternFile'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportSpProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProcesses = null;
    target.cbDeleteProgressArchive = null;
    target.cbForcePatternFile = null;
  }
}
