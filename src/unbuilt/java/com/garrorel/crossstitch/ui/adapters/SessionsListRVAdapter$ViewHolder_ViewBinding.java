/*
 * Binds each view of one session row to its field in SessionsListRVAdapter.ViewHolder, and sends
 * taps on the row container to that holder's onClick; ButterKnife.bind creates it. The constructor
 * does every lookup against the inflated row. unbind undoes this and may run once only: it clears
 * target first and throws on any later call.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;

public class SessionsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null after unbind, which is how a second unbind is detected.
     */
    private SessionsListRVAdapter.ViewHolder target;

    /**
     * Kept so that unbind can remove the click listener it set on this view.
     */
    private View rvItem;

    public SessionsListRVAdapter$ViewHolder_ViewBinding(final SessionsListRVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.selected = Utils.findRequiredView(source, R.id.selected, "field 'selected'");
        target.tvPos = Utils.findRequiredViewAsType(source, R.id.tvPos, "field 'tvPos'", TextView.class);
        // The field tvTime is filled from the view with id tvDate; the names differ, so renaming
        // either side must keep this pairing.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvTime'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rvItem, "method 'onClick'");
        rvItem = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SessionsListRVAdapter.ViewHolder target = this.target;
        // Guards against a double unbind, which would otherwise reach rvItem after it was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selected = null;
        target.tvPos = null;
        target.tvTime = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tvDuration = null;
        target.tv9 = null;

        // Removing the listener drops the anonymous class's reference to the holder, so the row
        // view no longer keeps it alive.
        rvItem.setOnClickListener(null);
        rvItem = null;
    }
}
