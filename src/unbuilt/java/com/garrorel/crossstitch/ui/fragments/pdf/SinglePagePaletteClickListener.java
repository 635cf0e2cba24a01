/*
 * Forwards each click on the view it is attached to into btnSinglePagePalette of the fragment it
 * was built with.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;

import binding.BaseClickListener;

public final class SinglePagePaletteClickListener extends BaseClickListener {
    public final PDFImportSetupFragment fragment;

    public SinglePagePaletteClickListener(PDFImportSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.btnSinglePagePalette();
    }
}
