/*
 * Looks up the dialog's three views and two buttons in the inflated source view, stores them in
 * the dialog's fields and attaches the debounced click listeners; unbind reverses all of it. Each
 * lookup is given a description naming the field or method it serves.
 */
package com.garrorel.crossstitch.ui.dialogs.save_dize_file;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import paradise.butterknife.Utils;

public class SaveDizeDialog_ViewBinding implements Unbinder {
    public SaveDizeDialog target;

    public View viewCancel;
    public View viewSave;

    public SaveDizeDialog_ViewBinding(SaveDizeDialog target, View source) {
        this.target = target;

        View view;
        target.tvLocation = Utils.castView(Utils.findRequiredView(R.id.tvLocation, source, "field 'tvLocation'"), R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvExtensions = Utils.castView(Utils.findRequiredView(R.id.tvExtensions, source, "field 'tvExtensions'"), R.id.tvExtensions, "field 'tvExtensions'", TextView.class);
        target.etFileName = Utils.castView(Utils.findRequiredView(R.id.etFileName, source, "field 'etFileName'"), R.id.etFileName, "field 'etFileName'", EditText.class);
        view = Utils.findRequiredView(R.id.btnCancel, source, "method 'btnCancel'");
        viewCancel = view;
        // Clicks pass through CancelClickListener and SaveClickListener to btnCancel and btnSave;
        // the views are kept so unbind can detach them.
        view.setOnClickListener(new CancelClickListener(target));
        view = Utils.findRequiredView(R.id.btnSave, source, "method 'btnSave'");
        viewSave = view;
        view.setOnClickListener(new SaveClickListener(target));
    }

    @Override
    public final void unbind() {
        SaveDizeDialog target = this.target;
        // unbind can succeed only once: target is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLocation = null;
        target.tvExtensions = null;
        target.etFileName = null;

        // Removing the listeners drops their references to the dialog.
        viewCancel.setOnClickListener((View.OnClickListener) null);
        viewCancel = null;
        viewSave.setOnClickListener((View.OnClickListener) null);
        viewSave = null;
    }
}
