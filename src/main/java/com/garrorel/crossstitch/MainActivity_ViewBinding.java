/*
 * Assigns MainActivity's bound view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.garrorel.crossstitch;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the banner container and the toolbar of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // ButterKnife throws when the view is missing or has another type, naming the field in the
    // message.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first one, so each binding
    // unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.bannerContainer = null;
    target.toolbar = null;
  }
}
