/*
 * Wires a PDFPageRVAdapter.ViewHolder to its row layout by filling the holder's view fields and
 * attaching listeners that call back into the holder. The add button routes clicks to onAddClick,
 * and the whole row routes clicks to onClick and long presses to onLongClick. The button and row
 * views are kept in fields so unbind can detach those listeners later.
 */
package com.garrorel.crossstitch.ui.pdf_converter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import paradise.binding.ViewBindingUtils;

public final class PDFPageRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PDFPageRVAdapter.ViewHolder holder;
    public View addButtonView;
    public View rowView;

    public PDFPageRVAdapter$ViewHolder_ViewBinding(PDFPageRVAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        int initMarker = ViewBindingUtils.initMarker;
        holder.tvInfo = ViewBindingUtils.castView(source.findViewById(R.id.tvInfo), R.id.tvInfo,
                "field 'tvInfo'", TextView.class);
        holder.ivImage = ViewBindingUtils.castView(source.findViewById(R.id.ivImage), R.id.ivImage,
                "field 'ivImage'", ImageView.class);
        holder.background = source.findViewById(R.id.background);
        View view = ViewBindingUtils.findRequiredView(R.id.btnSetPage, source,
                "method 'onAddClick'");

        // The same view that was looked up as required for the click handler is also cast and
        // stored as btnSetPage.
        holder.btnSetPage = ViewBindingUtils.castView(view, R.id.btnSetPage, "field 'btnSetPage'", ImageButton.class);
        addButtonView = view;
        view.setOnClickListener(new AddClickListener(holder));

        view = ViewBindingUtils.findRequiredView(R.id.rvItem, source,
                "method 'onClick' and method 'onLongClick'");
        rowView = view;

        view.setOnClickListener(new RowClickListener(holder));
        view.setOnLongClickListener(new RowLongClickListener(holder));
    }

    @Override
    public final void unbind() {
        PDFPageRVAdapter.ViewHolder target = holder;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // holder is nulled before the cleanup, so a repeated unbind throws above.
        holder = null;

        target.tvInfo = null;
        target.ivImage = null;
        target.background = null;
        target.btnSetPage = null;

        // Removing the listeners drops their references to the holder.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        rowView.setOnClickListener(null);
        rowView.setOnLongClickListener(null);
        rowView = null;
    }
}
