/*
 * Binds one row of the files list. It looks up the row's text, icon and button views in source,
 * stores them in the ViewHolder's fields and attaches click and long-click listeners; unbind
 * clears both. Only tvFilename, tvInfo and rvItem go through findRequiredView. The rest use plain
 * findViewById, so a row layout may lack them. The favorites and menu listeners are attached only
 * when their views exist, and unbind checks the same views for null before detaching.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternIconView;

import paradise.butterknife.Utils;

public class FilesRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FilesRVAdapter.ViewHolder target;

    public View viewItem;

    public View viewAddToFavorites;

    public View viewMenu;

    public FilesRVAdapter$ViewHolder_ViewBinding(FilesRVAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.tvFilename = Utils.<TextView>castView(Utils.findRequiredView(R.id.tvFilename, source, "field 'tvFilename'"), R.id.tvFilename, "field 'tvFilename'", TextView.class);
        target.tvInfo = Utils.<TextView>castView(Utils.findRequiredView(R.id.tvInfo, source, "field 'tvInfo'"), R.id.tvInfo, "field 'tvInfo'", TextView.class);
        // findViewById returns null for an id the layout lacks, so ivIcon, tvExt and patternView
        // can stay null and the holder has to allow that.
        target.ivIcon = Utils.<ImageView>castView(source.findViewById(R.id.ivIcon), R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvExt = Utils.<TextView>castView(source.findViewById(R.id.tvExt), R.id.tvExt, "field 'tvExt'", TextView.class);
        target.patternView = Utils.<PatternIconView>castView(source.findViewById(R.id.patternView), R.id.patternView, "field 'patternView'", PatternIconView.class);
        view = source.findViewById(R.id.btnAddToFavorites);
        target.btnAddToFavorites = Utils.<ImageButton>castView(view, R.id.btnAddToFavorites, "field 'btnAddToFavorites'", ImageButton.class);
        // A missing favorites button gets no listener and leaves viewAddToFavorites null, which
        // unbind checks for.
        if (view != null) {
            viewAddToFavorites = view;
            view.setOnClickListener(new FavoritesClickListener(target));
        }
        // Assigned straight from findViewById without castView, so it may be null too.
        target.ivPersonal = source.findViewById(R.id.ivPersonal);
        // The row itself is required and carries both handlers; the value returned by
        // holder.onLongClick decides whether Android treats the long press as consumed.
        view = Utils.findRequiredView(R.id.rvItem, source, "method 'onClick' and method 'onLongClick'");
        viewItem = view;
        view.setOnClickListener(new ItemClickListener(target));
        view.setOnLongClickListener(new ItemLongClickListener(target));
        view = source.findViewById(R.id.btnMenu);
        if (view != null) {
            viewMenu = view;
            view.setOnClickListener(new MenuClickListener(target));
        }
    }

    @Override
    public final void unbind() {
        FilesRVAdapter.ViewHolder target = this.target;
        // unbind can succeed only once: target is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFilename = null;
        target.tvInfo = null;
        target.ivIcon = null;
        target.tvExt = null;
        target.patternView = null;
        target.btnAddToFavorites = null;
        target.ivPersonal = null;

        // These null checks mirror the constructor, which stored the optional views only when they
        // were found.
        if (viewAddToFavorites != null) {
            viewAddToFavorites.setOnClickListener((View.OnClickListener) null);
            viewAddToFavorites = null;
        }
        viewItem.setOnClickListener((View.OnClickListener) null);
        viewItem.setOnLongClickListener(null);
        viewItem = null;
        if (viewMenu != null) {
            viewMenu.setOnClickListener((View.OnClickListener) null);
            viewMenu = null;
        }
    }
}
