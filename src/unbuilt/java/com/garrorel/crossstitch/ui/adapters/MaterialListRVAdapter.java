/*
 * Lists the flosses of one palette in a RecyclerView, one row per floss showing its 1-based
 * position, number, brand name, name, RGB values and a color swatch. The constructor loads the
 * palette through loadPalette, which copies its floss array into the adapter and refreshes the
 * list. onBindViewHolder hands each floss and its position to the ViewHolder's bind. Rows
 * alternate between no background and the highlight color.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;

import floss.Floss;
import floss.FlossFormatter;
import floss.PaletteItem;

public final class MaterialListRVAdapter extends RecyclerView.Adapter<MaterialListRVAdapter.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;
    public PaletteItem palette = null;
    public Floss[] flosses = new Floss[0];

    public MaterialListRVAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        loadPalette();
    }

    public void loadPalette() {
        // The palette is fetched only once; later calls reuse it and only copy its flosses again.
        if (palette == null) {
            palette = FlossFormatter.instance.getPalette(0);
        }
        // clone gives the adapter its own array, so reordering or replacing entries here leaves
        // palette.flosses unchanged.
        flosses = palette.flosses.clone();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return flosses.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(flosses[position], position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_palette, parent, false);
        return new ViewHolder(view, context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView()
        View selected;
        @BindView()
        TextView tvPos;
        @BindView()
        TextView tvName;
        @BindView()
        TextView tvNumber;
        @BindView()
        TextView tvBrand;
        @BindView()
        TextView tvColor;
        @BindView()
        View color;

        public final Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.a(itemView, this);
            this.context = context;
        }

        public void bind(Floss floss, int position) {
            // Even positions get a transparent background (color 0) and odd ones the highlight,
            // which stripes the rows.
            if (position % 2 == 0) {
                selected.setBackgroundColor(0);
            } else {
                selected.setBackgroundColor(context.getColor(R.color.cell_highlight));
            }
            tvPos.setText(String.valueOf(position + 1));
            tvNumber.setText(floss.number);
            tvBrand.setText(FlossFormatter.instance.getBrandName(floss.brandId, false));
            tvName.setText(floss.name);
            // Shows the decimal channels separated by spaces, so a color of 0xFF336699 reads "51
            // 102 153".
            tvColor.setText(Color.red(floss.color) + " "
                    + Color.green(floss.color) + " "
                    + Color.blue(floss.color));
            color.setBackgroundColor(floss.color);
        }

        @OnClick()
        public void onClick(View v) {
        }

        @OnLongClick()
        public boolean onLongClick(View v) {
            // Returning true consumes the long click, so no normal click follows it.
            return true;
        }
    }
}
