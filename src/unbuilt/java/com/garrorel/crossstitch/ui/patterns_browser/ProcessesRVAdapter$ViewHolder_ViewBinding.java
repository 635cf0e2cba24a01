/*
 * Wires one list row of ProcessesRVAdapter to its layout. The constructor looks up the row's child
 * views by id and stores four of them in the holder's fields. It then attaches click and
 * long-click listeners that forward to holder methods. The three clickable views are also kept
 * here so that unbind can detach their listeners later. unbind clears the holder's view fields and
 * every listener set in the constructor, and it may run only once per binding.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternIconView;

import paradise.s2.c;

public class ProcessesRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there uses this to detect a second call.
     */
    public ProcessesRVAdapter.ViewHolder target;
    public View destinationWarningView;
    public View rvItemView;
    public View menuView;

    public ProcessesRVAdapter$ViewHolder_ViewBinding(final ProcessesRVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.patternView = c.a(c.b(R.id.patternView, source, "field 'patternView'"), R.id.patternView, "field 'patternView'", PatternIconView.class);
        target.tvInfo = c.a(c.b(R.id.tvInfo, source, "field 'tvInfo'"), R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.tvProgress = c.a(c.b(R.id.tvProgress, source, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.tvTitle = c.a(c.b(R.id.tvTitle, source, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);

        View view;
        // btnDestinationWarning is stored both on the holder and locally, because unbind detaches
        // its listener through the local reference after the holder field is nulled.
        view = c.b(R.id.btnDestinationWarning, source, "field 'btnDestinationWarning' and method 'btnDestinationWarningClick'");
        target.btnDestinationWarning = view;
        destinationWarningView = view;
        view.setOnClickListener(new ViewHolderDestinationWarningClickListener(target));

        // rvItem is not stored on the holder; only this binding keeps it, to detach both listeners
        // later.
        view = c.b(R.id.rvItem, source, "method 'onClick' and method 'onLongClick'");
        rvItemView = view;
        view.setOnClickListener(new ViewHolderItemClickListener(target));
        view.setOnLongClickListener(new ViewHolderItemLongClickListener(target));

        view = c.b(R.id.btnMenu, source, "method 'btnMenuClick'");
        menuView = view;
        view.setOnClickListener(new ViewHolderMenuClickListener(target));
    }

    @Override
    public final void unbind() {
        ProcessesRVAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so any second call fails at the check above with a clear message.
        this.target = null;

        target.patternView = null;
        target.tvInfo = null;
        target.tvProgress = null;
        target.tvTitle = null;
        target.btnDestinationWarning = null;

        destinationWarningView.setOnClickListener(null);
        destinationWarningView = null;

        rvItemView.setOnClickListener(null);
        rvItemView.setOnLongClickListener(null);
        rvItemView = null;

        menuView.setOnClickListener(null);
        menuView = null;
    }
}
