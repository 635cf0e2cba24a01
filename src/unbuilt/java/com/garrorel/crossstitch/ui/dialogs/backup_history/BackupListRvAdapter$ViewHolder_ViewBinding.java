/*
 * Binds a backup row's two text views and sends clicks and long clicks on the row to the holder's
 * handlers through two listener objects. Unbind clears the fields and detaches both listeners from
 * the row view.
 */
package com.garrorel.crossstitch.ui.dialogs.backup_history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class BackupListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BackupListRvAdapter.ViewHolder target;

  /**
   * Kept so that unbind can reach the same row view and remove the listeners it set.
   */
  public View rvItemView;

  @UiThread
  public BackupListRvAdapter$ViewHolder_ViewBinding(final BackupListRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvDate = binding.ViewBinder.castView(binding.ViewBinder.findRequiredView(source, "field 'tvDate'", com.garrorel.crossstitch.R.ViewIds.tvDate), com.garrorel.crossstitch.R.ViewIds.tvDate, "field 'tvDate'", TextView.class);
    target.tvProgress = binding.ViewBinder.castView(binding.ViewBinder.findRequiredView(source, "field 'tvProgress'", com.garrorel.crossstitch.R.ViewIds.tvProgress), com.garrorel.crossstitch.R.ViewIds.tvProgress, "field 'tvProgress'", TextView.class);
    // One view takes both handlers, which is why the description names both methods.
    view = binding.ViewBinder.findRequiredView(source, "method 'onClick' and method 'onLongClick'", com.garrorel.crossstitch.R.ViewIds.rvItem);
    rvItemView = view;
    view.setOnClickListener(new ViewHolderClickListener(target));
    view.setOnLongClickListener(new ViewHolderLongClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupListRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvProgress = null;

    // Removing the listeners stops a recycled row view from calling into a holder that has been
    // unbound.
    rvItemView.setOnClickListener(null);
    rvItemView.setOnLongClickListener(null);
    rvItemView = null;
  }
}
