/*
 * Binds a PatternViewFragment to its layout. The constructor sets the fragment's patternView,
 * tvLoading and konfettiView fields and gives the btnDeselectMaterial view a
 * SaveLongClickListener, keeping that view as saveButton. unbind nulls those fields, removes the
 * listener, and throws IllegalStateException if called a second time.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import l3.c_2;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class PatternViewFragment_ViewBinding implements Unbinder {
    public PatternViewFragment target;

    public View saveButton;

    public PatternViewFragment_ViewBinding(final PatternViewFragment target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, "field 'patternView'", R.id.patternView);
        target.patternView = c_2.a(view, R.id.patternView, "field 'patternView'", PatternView.class);
        target.tvLoading = c_2.b(source, "field 'tvLoading'", R.id.tvLoading);
        view = c_2.b(source, "field 'konfettiView'", R.id.konfettiView);
        target.konfettiView = c_2.a(view, R.id.konfettiView, "field 'konfettiView'", KonfettiView.class);
        // The view with id btnDeselectMaterial routes its long presses to the fragment's btnSave.
        view = c_2.b(source, "method 'btnSave'", R.id.btnDeselectMaterial);
        saveButton = view;
        view.setOnLongClickListener(new SaveLongClickListener(target));
    }

    @Override
    public void unbind() {
        PatternViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.patternView = null;
        target.tvLoading = null;
        target.konfettiView = null;

        // saveButton is kept only so unbind can remove the listener it was given.
        saveButton.setOnLongClickListener(null);
        saveButton = null;
    }
}
