/*
 * Binds the import-progress dialog's list and two check boxes to their views from the inflated
 * layout, and releases them again on unbind, for use with ButterKnife's Unbinder contract.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImportProgressDialog_ViewBinding implements Unbinder {
  public ImportProgressDialog target;

  public ImportProgressDialog_ViewBinding(ImportProgressDialog target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type, and the quoted field name is used
    // in the error raised when the view is missing or has the wrong type.
    target.rvProcesses = Utils.castView(Utils.findRequiredView(source, com.garrorel.crossstitch.R.id.rvProcesses, "field 'rvProcesses'"), com.garrorel.crossstitch.R.id.rvProcesses, "field 'rvProcesses'", RecyclerView.class);
    target.cbDeleteProgressArchive = Utils.castView(Utils.findRequiredView(source, com.garrorel.crossstitch.R.id.cbDeleteProgressArchive, "field 'cbDeleteProgressArchive'"), com.garrorel.crossstitch.R.id.cbDeleteProgressArchive, "field 'cbDeleteProgressArchive'", CheckBox.class);
    target.cbForcePatternFile = Utils.castView(Utils.findRequiredView(source, com.garrorel.crossstitch.R.id.cbForcePatternFile, "field 'cbForcePatternFile'"), com.garrorel.crossstitch.R.id.cbForcePatternFile, "field 'cbForcePatternFile'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportProgressDialog target = this.target;
    // A second unbind call fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target link is cleared before the fields, so the binding no longer refers to the dialog
    // after this call.
    this.target = null;

    target.rvProcesses = null;
    target.cbDeleteProgressArchive = null;
    target.cbForcePatternFile = null;
  }
}
