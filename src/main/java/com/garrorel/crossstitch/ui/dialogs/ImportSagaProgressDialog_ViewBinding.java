/*
 * Wires ImportSagaProgressDialog's three view fields to the views with matching ids under a source
 * view, and clears them on unbind. Each lookup passes a field description so Butterknife can name
 * the field when a view is missing or has the wrong type. Only one unbind is allowed, because a
 * second call finds target already null and throws.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import butterknife.internal.Utils;

public class ImportSagaProgressDialog_ViewBinding implements Unbinder {
  public ImportSagaProgressDialog target;

  public ImportSagaProgressDialog_ViewBinding(ImportSagaProgressDialog target, View source) {
    this.target = target;

        // All three lookups happen in the constructor, so the fields are set as soon as the
        // binding exists.
        target.rvProcesses = Utils.castView(Utils.findRequiredView(source, R.id.rvProcesses, "field 'rvProcesses'"),
          R.id.rvProcesses, "field 'rvProcesses'", RecyclerView.class);
        target.cbDeleteProgressArchive = Utils.castView(Utils.findRequiredView(source, R.id.cbDeleteProgressArchive, "field 'cbDeleteProgressArchive'"),
          R.id.cbDeleteProgressArchive, "field 'cbDeleteProgressArchive'", CheckBox.class);
        target.cbForcePatternFile = Utils.castView(Utils.findRequiredView(source, R.id.cbForcePatternFile, "field 'cbForcePatternFile'"),
          R.id.cbForcePatternFile, "field 'cbForcePatternFile'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    ImportSagaProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // clearing the fields again.
    this.target = null;

        target.rvProcesses = null;
        target.cbDeleteProgressArchive = null;
        target.cbForcePatternFile = null;
  }
}
