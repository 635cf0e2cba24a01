/*
 * Forwards a long press on a palette color row to its ViewHolder and returns the holder's answer,
 * which tells Android whether the press was consumed.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;

public final class ColorsListRVAdapter$ViewHolder_ViewBinding$LongClickListener implements View.OnLongClickListener {
  public final ColorsListRVAdapter.ViewHolder holder;

    public ColorsListRVAdapter$ViewHolder_ViewBinding$LongClickListener(ColorsListRVAdapter.ViewHolder holder) {
     this.holder = holder;
   }

  @Override
    public final boolean onLongClick(View view) {
   return holder.onLongClick(view);
 }
  }
