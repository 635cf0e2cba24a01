/*
 * Connects PDFImportSetupFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it in the fragment, then hooks the two
 * buttons to listeners that call the fragment's click methods. unbind reverses this exactly once,
 * clearing the fragment fields and the button listeners; a second call throws.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingUtils;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.garrorel.crossstitch.R;

public class PDFImportSetupFragment_ViewBinding implements Unbinder {
    public PDFImportSetupFragment target;

    /**
     * Kept so that unbind can detach the listener set in the constructor.
     */
    public View endChartPageView;

    public View singlePagePaletteView;

    public PDFImportSetupFragment_ViewBinding(final PDFImportSetupFragment fragment, View view) {
        this.target = fragment;

        // Each lookup passes the id and a description naming the bound field to both the find and
        // the cast.
        fragment.rvPages = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.rvPages, "field 'rvPages'"), R.id.rvPages, "field 'rvPages'", RecyclerView.class);
        fragment.ivPage = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.ivPage, "field 'ivPage'"), R.id.ivPage, "field 'ivPage'", PhotoView.class);
        fragment.etFirstPage = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.etFirstPage, "field 'etFirstPage'"), R.id.etFirstPage, "field 'etFirstPage'", EditText.class);
        fragment.etLastPage = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.etLastPage, "field 'etLastPage'"), R.id.etLastPage, "field 'etLastPage'", EditText.class);
        fragment.etFirstPalette = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.etFirstPalette, "field 'etFirstPalette'"), R.id.etFirstPalette, "field 'etFirstPalette'", EditText.class);
        fragment.etLastPalette = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.etLastPalette, "field 'etLastPalette'"), R.id.etLastPalette, "field 'etLastPalette'", EditText.class);
        fragment.cbDebugRender = BindingUtils.castView(BindingUtils.findRequiredView(view, R.id.cbDebugRender, "field 'cbDebugRender'"), R.id.cbDebugRender, "field 'cbDebugRender'", CheckBox.class);

        // Button lookups are described as methods because these views are tied to click handlers,
        // not fields.
        endChartPageView = BindingUtils.findRequiredView(view, R.id.btnEndChartPage, "method 'btnEndChartPage'");
        endChartPageView.setOnClickListener(new EndChartPageClickListener(fragment));

        singlePagePaletteView = BindingUtils.findRequiredView(view, R.id.btnSinglePagePalette, "method 'btnSinglePagePalette'");
        singlePagePaletteView.setOnClickListener(new SinglePagePaletteClickListener(fragment));
    }

    @Override
    public final void unbind() {
        PDFImportSetupFragment fragment = this.target;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check instead of running
        // again.
        this.target = null;

        fragment.rvPages = null;
        fragment.ivPage = null;
        fragment.etFirstPage = null;
        fragment.etLastPage = null;
        fragment.etFirstPalette = null;
        fragment.etLastPalette = null;
        fragment.cbDebugRender = null;

        // Removing the listeners drops their references to the fragment, so the button views no
        // longer keep it reachable.
        endChartPageView.setOnClickListener(null);
        endChartPageView = null;

        singlePagePaletteView.setOnClickListener(null);
        singlePagePaletteView = null;
    }
}
