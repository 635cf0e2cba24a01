/*
 * Forwards a row click to one ProcessesListRvAdapter.ViewHolder: the overridden a(View) passes the
 * view straight to holder.onClick.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.view.View;

import l3.b_2;

public final class ProcessesListRvAdapter$ViewHolder_ViewBinding$ClickListener extends b_2 {
  public final ProcessesListRvAdapter.ViewHolder holder;

    public ProcessesListRvAdapter$ViewHolder_ViewBinding$ClickListener(ProcessesListRvAdapter.ViewHolder holder) {
     this.holder = holder;
   }

  @Override
    public final void a(View view) {
   holder.onClick(view);
 }
  }
