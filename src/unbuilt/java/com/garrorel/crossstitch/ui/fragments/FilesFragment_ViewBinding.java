/*
 * Connects FilesFragment to its layout: the constructor looks up the list and path views by id and
 * puts them into the fragment's fields, and routes both zoom buttons' clicks to the fragment's
 * handlers. unbind undoes all of this, and can run only once, because target is cleared on the
 * first call and a second call throws.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import butterknife.internal.Utils;

public class FilesFragment_ViewBinding implements Unbinder {
  public FilesFragment target;

  public View zoomInView;

  public View zoomOutView;

  public FilesFragment_ViewBinding(FilesFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout, and the
    // descriptor text names the field in that message.
    target.rvFiles = Utils.castView(Utils.findRequiredView(source, R.id.rvFiles, "field 'rvFiles'"), R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    target.tvDirPath = Utils.castView(Utils.findRequiredView(source, R.id.tvDirPath, "field 'tvDirPath'"), R.id.tvDirPath, "field 'tvDirPath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnZoomIn, "method 'btnZoomIn'");
    zoomInView = view;
    view.setOnClickListener(new FilesFragment_ViewBinding$ZoomInClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnZoomOut, "method 'btnZoomOut'");
    zoomOutView = view;
    view.setOnClickListener(new FilesFragment_ViewBinding$ZoomOutClickListener(target));
  }

  @Override
  public void unbind() {
    FilesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFiles = null;
    target.tvDirPath = null;

    // The listeners hold the fragment, so clearing them drops that reference from the views.
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
  }
}
