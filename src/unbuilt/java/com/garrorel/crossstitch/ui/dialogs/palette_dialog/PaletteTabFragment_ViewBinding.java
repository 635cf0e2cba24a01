/*
 * Binds the palette tab's three views by id. The loading view is stored as a plain View, while the
 * list and header are cast to RecyclerView and the header view type. unbind clears the target and
 * the three fields one time.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.ColorsListHeaderView;

import paradise.binding.Utils;

public class PaletteTabFragment_ViewBinding implements Unbinder {
    public PaletteTabFragment target;

    public PaletteTabFragment_ViewBinding(PaletteTabFragment target, View source) {
        this.target = target;
        target.loading = Utils.findRequiredView(R.id.loading, source, "field 'loading'");
        target.rvList = Utils.castRequiredView(Utils.findRequiredView(R.id.rvList, source, "field 'rvList'"), R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.tableHeader = Utils.castRequiredView(Utils.findRequiredView(R.id.tableHeader, source, "field 'tableHeader'"), R.id.tableHeader, "field 'tableHeader'", ColorsListHeaderView.class);
    }

    @Override
    public final void unbind() {
        PaletteTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled first, so a repeated unbind reaches the null check and throws
            // IllegalStateException instead of clearing again.
            this.target = null;
            target.loading = null;
            target.rvList = null;
            target.tableHeader = null;
        }
    }
}
