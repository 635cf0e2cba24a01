/*
 * Connects ProcessesFragment to its inflated layout and undoes the connection in unbind. The
 * constructor stores the grid RecyclerView into the fragment and routes clicks on the two zoom
 * buttons to btnZoomIn and btnZoomOut through debouncing listeners. The button views are held in
 * fields only so that unbind can remove their listeners.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;

public class ProcessesFragment_ViewBinding implements Unbinder {
  public ProcessesFragment target;

  public View btnZoomInView;

  public View btnZoomOutView;

  public ProcessesFragment_ViewBinding(final ProcessesFragment target, View source) {
    this.target = target;

    View view;
    target.rvProcesses = Utils.castView(Utils.b(source, "field 'rvProcesses'", R.id.rvProcesses), R.id.rvProcesses, "field 'rvProcesses'", RecyclerView.class);
    view = Utils.b(source, "method 'btnZoomIn'", R.id.btnZoomIn);
    btnZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnZoomIn();
      }
    });
    view = Utils.b(source, "method 'btnZoomOut'", R.id.btnZoomOut);
    btnZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnZoomOut();
      }
    });
  }

  @Override
  public void unbind() {
    ProcessesFragment target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProcesses = null;

    btnZoomInView.setOnClickListener(null);
    btnZoomInView = null;
    btnZoomOutView.setOnClickListener(null);
    btnZoomOutView = null;
  }
}
