/*
 * Binds the process list and the two checkboxes of an ImportProgressDialog layout into its fields,
 * each looked up by id and cast to its type. unbind nulls all three fields and the target, and
 * throws IllegalStateException if it is called again.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import viewbinding.ViewBindingUtils;

public class ImportProgressDialog_ViewBinding
        implements Unbinder
{
    public ImportProgressDialog target;

    public ImportProgressDialog_ViewBinding(final ImportProgressDialog target, final View view) {
        this.target = target;
        target.rvProcesses = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'rvProcesses'", R.id.rvProcesses), R.id.rvProcesses, "field 'rvProcesses'", RecyclerView.class);
        target.cbDeleteProgressArchive = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'cbDeleteProgressArchive'", R.id.cbDeleteProgressArchive), R.id.cbDeleteProgressArchive, "field 'cbDeleteProgressArchive'", CheckBox.class);
        target.cbForcePatternFile = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'cbForcePatternFile'", R.id.cbForcePatternFile), R.id.cbForcePatternFile, "field 'cbForcePatternFile'", CheckBox.class);
    }

    @Override
    public final void unbind() {
        final ImportProgressDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind throws instead of writing into
        // a dialog that is no longer bound.
        this.target = null;
        target.rvProcesses = null;
        target.cbDeleteProgressArchive = null;
        target.cbForcePatternFile = null;
    }
}
