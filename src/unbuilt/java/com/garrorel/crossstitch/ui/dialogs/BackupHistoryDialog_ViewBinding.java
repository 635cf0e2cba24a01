/*
 * Binds the rvBackups view of a BackupHistoryDialog layout into the dialog's field and clears it
 * on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import viewbinding.ViewBindingUtils;

public class BackupHistoryDialog_ViewBinding
        implements Unbinder
{
    public BackupHistoryDialog target;

    public BackupHistoryDialog_ViewBinding(final BackupHistoryDialog target, final View view) {
        this.target = target;
        target.rvBackups = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'rvBackups'", R.id.rvBackups), R.id.rvBackups, "field 'rvBackups'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        final BackupHistoryDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvBackups = null;
    }
}
