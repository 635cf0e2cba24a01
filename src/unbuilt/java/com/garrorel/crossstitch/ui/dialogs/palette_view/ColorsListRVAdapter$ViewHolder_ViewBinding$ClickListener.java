/*
 * Forwards a row click in the palette color list to one ColorsListRVAdapter.ViewHolder by passing
 * the view from the overridden a(View) to holder.onClick.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;

import l3.b_2;

public final class ColorsListRVAdapter$ViewHolder_ViewBinding$ClickListener extends b_2 {
  public final ColorsListRVAdapter.ViewHolder holder;

    public ColorsListRVAdapter$ViewHolder_ViewBinding$ClickListener(ColorsListRVAdapter.ViewHolder holder) {
     this.holder = holder;
   }

  @Override
    public final void a(View view) {
   holder.onClick(view);
 }
  }
