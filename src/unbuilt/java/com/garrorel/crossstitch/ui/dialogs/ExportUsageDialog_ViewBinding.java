/*
 * Binds an ExportUsageDialog's three option views, typed as Checkable, and routes clicks on the
 * save button to its btnSave. unbind may run once; it nulls those fields, removes the save
 * listener and drops target.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;
import android.widget.Checkable;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public final class ExportUsageDialog_ViewBinding implements Unbinder {

    public ExportUsageDialog target;
    public View saveView;

    public ExportUsageDialog_ViewBinding(final ExportUsageDialog target, View source) {
        this.target = target;

        View view;
        // The options are fetched directly with source.findViewById rather than c_2.b, then passed
        // to c_2.a with Checkable as the expected type.
        target.cbUseQuotes = c_2.a(source.findViewById(R.id.cbUseQuotes), R.id.cbUseQuotes, "field 'cbUseQuotes'", Checkable.class);
        target.cbUseComma = c_2.a(source.findViewById(R.id.cbUseComma), R.id.cbUseComma, "field 'cbUseComma'", Checkable.class);
        target.cbUseSemicolon = c_2.a(source.findViewById(R.id.cbUseSemicolon), R.id.cbUseSemicolon, "field 'cbUseSemicolon'", Checkable.class);
        view = c_2.b(source, "method 'btnSave'", R.id.btnSave);
        saveView = view;
        view.setOnClickListener(new ExportSaveClickListener(target));
    }

    @Override
    public final void unbind() {
        ExportUsageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbUseQuotes = null;
        target.cbUseComma = null;
        target.cbUseSemicolon = null;

        // The save view's listener is removed, so the forwarder no longer holds the dialog.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
