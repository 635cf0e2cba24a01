/*
 * Forwards a long press on an import-progress row to its ViewHolder's onLongClick and always
 * reports the press as consumed.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.view.View;

public final class ProcessesListRvAdapter$ViewHolder_ViewBinding$LongClickListener implements View.OnLongClickListener {
  public final ProcessesListRvAdapter.ViewHolder holder;

    public ProcessesListRvAdapter$ViewHolder_ViewBinding$LongClickListener(ProcessesListRvAdapter.ViewHolder holder) {
     this.holder = holder;
   }

  @Override
    public final boolean onLongClick(View view) {
   holder.onLongClick(view);
      // Returning true tells Android the long press was handled, so no click fires after it.
      return true;
 }
  }
