/*
 * Links a SessionsDialog to views found under a given root view and later undoes those links. The
 * constructor looks up the list, loading view and tab layout and stores them in the dialog's
 * fields. It then finds the ten sort buttons, keeps each in its own field and gives each a
 * debouncing click listener that forwards to btnSortClick. unbind reverses this once: it nulls the
 * dialog's fields, removes every listener and drops each button reference. A second call throws
 * because target is then null.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

public class SessionsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is live; unbind uses it as the marker of whether clearing
   * has already happened.
   */
  private SessionsDialog target;

  /**
   * Each button gets its own field so that unbind can remove the listener from the same view
   * instance it was set on.
   */
  private View view7f0a00a0;

  private View view7f0a00a5;

  private View view7f0a00a6;

  private View view7f0a009a;

  private View view7f0a00a4;

  private View view7f0a00aa;

  private View view7f0a00ab;

  private View view7f0a00ac;

  private View view7f0a009b;

  private View view7f0a00a3;

  public SessionsDialog_ViewBinding(SessionsDialog target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted text names the bound field or method for the failure
    // report if source lacks that view.
    target.rvSessions = Utils.findRequiredViewAsType(source, R.id.rvSessions, "field 'rvSessions'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view7f0a00a0 = Utils.findRequiredView(source, R.id.btnSortDate, "method 'btnSortClick'");
    // The debouncing listener ignores a click that closely follows another, so a quick double tap
    // on sort buttons reaches btnSortClick only once.
    view7f0a00a0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so btnSortClick can switch on its id.
        target.btnSortClick(p0);
      }
    });
    view7f0a00a5 = Utils.findRequiredView(source, R.id.btnSortFullStitch, "method 'btnSortClick'");
    view7f0a00a5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    view7f0a00a6 = Utils.findRequiredView(source, R.id.btnSortHalfStitch, "method 'btnSortClick'");
    view7f0a00a6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    view7f0a009a = Utils.findRequiredView(source, R.id.btnSortBackStitch, "method 'btnSortClick'");
    view7f0a009a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    view7f0a00a4 = Utils.findRequiredView(source, R.id.btnSortFrenchKnot, "method 'btnSortClick'");
    view7f0a00a4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    view7f0a00aa = Utils.findRequiredView(source, R.id.btnSortPetiteStitch, "method 'btnSortClick'");
    view7f0a00aa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    view7f0a00ab = Utils.findRequiredView(source, R.id.btnSortQuarterStitch, "method 'btnSortClick'");
    view7f0a00ab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    view7f0a00ac = Utils.findRequiredView(source, R.id.btnSortSpecialStitch, "method 'btnSortClick'");
    view7f0a00ac.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    view7f0a009b = Utils.findRequiredView(source, R.id.btnSortBead, "method 'btnSortClick'");
    view7f0a009b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
    // Duration uses the same handler as the others; btnSortClick turns it into the TIME sort type.
    view7f0a00a3 = Utils.findRequiredView(source, R.id.btnSortDuration, "method 'btnSortClick'");
    view7f0a00a3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSortClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local before the field is nulled, so the dialog's fields can still be cleared
    // below.
    SessionsDialog target = this.target;
    // Prevents clearing twice, where the listener fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the views so the dialog no longer holds the bound
    // hierarchy.
    target.rvSessions = null;
    target.loading = null;
    target.tabLayout = null;

    // Each listener is removed before its reference is dropped, so the buttons can no longer call
    // back into the dialog after unbind.
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
    view7f0a00aa.setOnClickListener(null);
    view7f0a00aa = null;
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
  }
}
