/*
 * Binds a PDFPagePreviewDialog's photoView and loading fields from its view tree, and unbind
 * clears them again.
 */
package com.garrorel.crossstitch.ui.pdf_converter;

import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.garrorel.crossstitch.R;

import paradise.binding.ViewBindingUtils;

public final class PDFPagePreviewDialog_ViewBinding implements Unbinder {
    public PDFPagePreviewDialog target;

    public PDFPagePreviewDialog_ViewBinding(PDFPagePreviewDialog target, View source) {
        this.target = target;
        int initMarker = ViewBindingUtils.initMarker;
        // castView checks the found view against PhotoView, while loading is assigned straight
        // from findViewById with no cast.
        target.photoView = ViewBindingUtils.castView(source.findViewById(R.id.photoView), R.id.photoView,
                "field 'photoView'", PhotoView.class);
        target.loading = source.findViewById(R.id.loading);
    }

    @Override
    public final void unbind() {
        PDFPagePreviewDialog target = this.target;
        // Because target is cleared first, a second unbind call fails here instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.loading = null;
    }
}
