package com.garrorel.crossstitch.ui.dialogs.backup_history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackupListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BackupListRvAdapter.ViewHolder target;

  public View rvItemView;

  @UiThread
  public BackupListRvAdapter$ViewHolder_ViewBinding(final BackupListRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.castView(Utils.findRequiredView(source, com.garrorel.crossstitch.R.id.tvDate, "field 'tvDate'"), com.garrorel.crossstitch.R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvProgress = Utils.castView(Utils.findRequiredView(source, com.garrorel.crossstitch.R.id.tvProgress, "field 'tvProgress'"), com.garrorel.crossstitch.R.id.tvProgress, "field 'tvProgress'", TextView.class);
    // One row view carries both handlers. It is kept in rvItemView so unbind can detach them.
    view = Utils.findRequiredView(source, com.garrorel.crossstitch.R.id.rvItem, "method 'onClick' and method 'onLongClick'");
    rvItemView = view;
    view.setOnClickListener(new ViewHolderClickListener(target));
    view.setOnLongClickListener(new ViewHolderLongClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupListRvAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvProgress = null;

    // The listeners are removed before the reference is dropped. They hold the holder, and the
    // view would otherwise keep it reachable.
    rvItemView.setOnClickListener(null);
    rvItemView.setOnLongClickListener(null);
    rvItemView = null;
  }
}
