/*
 * Calls ProcessesFragment.btnZoomIn whenever the base class b_2 invokes a(View), ignoring the view
 * passed in.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import l3.b_2;

public final class ZoomInClickListener extends b_2 {
    @Override
    public void a(View v) {
        fragment.btnZoomIn();
    }

    public final ProcessesFragment fragment;

    public ZoomInClickListener(ProcessesFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
