/*
 * Binds a ProcessesFragment. The constructor sets its rvProcesses field and wires the btnZoomIn
 * and btnZoomOut views to ZoomInClickListener and ZoomOutClickListener, keeping both views. unbind
 * clears the field, removes both listeners and nulls the views. The target is nulled first, so a
 * second call throws IllegalStateException.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public class ProcessesFragment_ViewBinding implements Unbinder {
    public ProcessesFragment target;

    public View zoomInButton;

    public View zoomOutButton;

    public ProcessesFragment_ViewBinding(final ProcessesFragment target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, "field 'rvProcesses'", R.id.rvProcesses);
        target.rvProcesses = c_2.a(view, R.id.rvProcesses, "field 'rvProcesses'", RecyclerView.class);
        view = c_2.b(source, "method 'btnZoomIn'", R.id.btnZoomIn);
        zoomInButton = view;
        view.setOnClickListener(new ZoomInClickListener(target));
        view = c_2.b(source, "method 'btnZoomOut'", R.id.btnZoomOut);
        zoomOutButton = view;
        view.setOnClickListener(new ZoomOutClickListener(target));
    }

    @Override
    public void unbind() {
        ProcessesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProcesses = null;

        // The kept button views let unbind detach their listeners without looking the views up
        // again.
        zoomInButton.setOnClickListener(null);
        zoomInButton = null;
        zoomOutButton.setOnClickListener(null);
        zoomOutButton = null;
    }
}
