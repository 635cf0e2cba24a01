/*
 * Routes long presses to PatternViewFragment.btnSave and returns its result, which tells Android
 * whether the long click was consumed.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;

public final class SaveLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        return fragment.btnSave(view);
    }

    public final PatternViewFragment fragment;

    public SaveLongClickListener(PatternViewFragment fragment) {
        this.fragment = fragment;
    }
}
