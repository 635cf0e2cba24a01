/*
 * Calls ProcessesFragment.btnZoomOut from a(View), the override of base class b_2, without using
 * the view argument.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import l3.b_2;

public final class ZoomOutClickListener extends b_2 {
    @Override
    public void a(View v) {
        fragment.btnZoomOut();
    }

    public final ProcessesFragment fragment;

    public ZoomOutClickListener(ProcessesFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
