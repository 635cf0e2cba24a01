/*
 * Binds PDFPagePreviewDialog's photo view and loading view from a source view and nulls both on
 * unbind. Only one unbind is allowed.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.garrorel.crossstitch.R;

import binding.ViewBindingUtils;

public final class PDFPagePreviewDialog_ViewBinding implements Unbinder {
  public PDFPagePreviewDialog target;

  public PDFPagePreviewDialog_ViewBinding(PDFPagePreviewDialog target, View source) {
    this.target = target;

        target.photoView = ViewBindingUtils.castView(source.findViewById(R.id.photoView), R.id.photoView, "field 'photoView'", PhotoView.class);
        // Unlike photoView, loading is taken straight from findViewById without castView, so a
        // missing view just leaves the field null.
        target.loading = source.findViewById(R.id.loading);
  }

  @Override
  public final void unbind() {
    PDFPagePreviewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.photoView = null;
        target.loading = null;
  }
}
