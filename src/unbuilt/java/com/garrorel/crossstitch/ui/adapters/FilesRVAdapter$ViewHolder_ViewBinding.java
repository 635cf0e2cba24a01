/*
 * Looks up the views of one file-list row, stores them in a FilesRVAdapter.ViewHolder, and
 * attaches click and long-click listeners that forward to that holder; unbind undoes all of it.
 * unbind clears target and throws if called again, so it may run once per binding. Views that a
 * row layout may lack are fetched with plain findViewById, so those holder fields can stay null
 * and their listeners are attached only when the view is found.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import butterknife.internal.Utils;

public class FilesRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FilesRVAdapter.ViewHolder target;

  public View favoriteButtonView;

  public View rowView;

  public View menuButtonView;

  public FilesRVAdapter$ViewHolder_ViewBinding(FilesRVAdapter.ViewHolder target, View source) {
    this.target = target;

    // tvFilename and tvInfo are required, so the lookup throws when the inflated layout lacks
    // either id, and every row layout must contain both.
    target.tvFilename = Utils.castView(Utils.findRequiredView(source, R.id.tvFilename, "field 'tvFilename'"), R.id.tvFilename, "field 'tvFilename'", TextView.class);
    target.tvInfo = Utils.castView(Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'"), R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.ivIcon = Utils.castView(source.findViewById(R.id.ivIcon), R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvExt = Utils.castView(source.findViewById(R.id.tvExt), R.id.tvExt, "field 'tvExt'", TextView.class);
    target.patternView = Utils.castView(source.findViewById(R.id.patternView), R.id.patternView, "field 'patternView'", PatternIconView.class);
    View view;
    view = source.findViewById(R.id.btnAddToFavorites);
    target.btnAddToFavorites = Utils.castView(view, R.id.btnAddToFavorites, "field 'btnAddToFavorites'", ImageButton.class);
    // The favorite button exists only in some row layouts; keeping a reference lets unbind detach
    // its listener.
    if (view != null) {
      favoriteButtonView = view;
      view.setOnClickListener(new FilesRVAdapter$ViewHolder_ViewBinding$FavoriteClickListener(target));
    }
    target.ivPersonal = source.findViewById(R.id.ivPersonal);

    // The row itself is required and carries both the tap listener and the long-press listener.
    view = Utils.findRequiredView(source, R.id.rvItem, "method 'onClick' and method 'onLongClick'");
    rowView = view;
    view.setOnClickListener(new FilesRVAdapter$ViewHolder_ViewBinding$RowClickListener(target));
    view.setOnLongClickListener(new FilesRVAdapter$ViewHolder_ViewBinding$RowLongClickListener(target));

    view = source.findViewById(R.id.btnMenu);
    if (view != null) {
      menuButtonView = view;
      view.setOnClickListener(new FilesRVAdapter$ViewHolder_ViewBinding$MenuClickListener(target));
    }
  }

  @Override
  public void unbind() {
    FilesRVAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind fail at the check above instead
    // of detaching listeners twice.
    this.target = null;

    target.tvFilename = null;
    target.tvInfo = null;
    target.ivIcon = null;
    target.tvExt = null;
    target.patternView = null;
    target.btnAddToFavorites = null;
    target.ivPersonal = null;

    if (favoriteButtonView != null) {
      favoriteButtonView.setOnClickListener(null);
      favoriteButtonView = null;
    }
    rowView.setOnClickListener(null);
    rowView.setOnLongClickListener(null);
    rowView = null;
    if (menuButtonView != null) {
      menuButtonView.setOnClickListener(null);
      menuButtonView = null;
    }
  }
}
