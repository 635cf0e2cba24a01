/*
 * Forwards each click on the view it is attached to into btnEndChartPage of the fragment it was
 * built with.
 */
package com.garrorel.crossstitch.ui.fragments.pdf;

import android.view.View;

import binding.BaseClickListener;

public final class EndChartPageClickListener extends BaseClickListener {
    public final PDFImportSetupFragment fragment;

    public EndChartPageClickListener(PDFImportSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.btnEndChartPage();
    }
}
