/*
 * Lists the materials of the pattern held by AppContext, one table row per material with its
 * 1-based position and an info text, and hands the material itself to OrganizerListRowView. The
 * constructor reads the pattern once and keeps a reference to its materials array.
 * onBindViewHolder passes each material and its position to the ViewHolder's bind, which picks the
 * row background and builds the info column.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.table.OrganizerListRowView;

import java.text.DecimalFormat;

import pattern.Pattern;

import floss.FlossEntry;
import floss.FlossFormatter;

import table.ColumnType;

import app.AppContext;

public final class OrganizerListRVAdapter extends RecyclerView.Adapter<OrganizerListRVAdapter.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;
    public final Pattern config;
    public final Material[] materials;
    public final int selectedId = -1;

    public OrganizerListRVAdapter(Context context) {
        new Material();
        new Handler(Looper.getMainLooper());
        config = AppContext.instance.pattern;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Shares the pattern's array instead of copying it, so the row count follows that array as
        // it was when the adapter was built.
        materials = config.materials;
        boolean v = config.settings.enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return materials.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Material material = materials[position];
        holder.bind(material, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_organizer_color, parent, false);
        return new ViewHolder(view, context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView()
        OrganizerListRowView tableRow;

        public final Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            new DecimalFormat("0.0");
            ButterKnife.a(itemView, this);
            this.context = context;
        }


        public void bind(Material material, int pos) {
            // the selected material is highlighted with its own color, partly transparent
            if (material.id == selectedId) {
                // Keeps the material's RGB and limits alpha to the 0x70 bits, so an opaque
                // 0xFF204080 becomes 0x70204080.
                tableRow.setBackgroundColor(0x70ffffff & material.color);

            } else {
                // Unselected rows alternate: even positions are transparent and odd positions use
                // the highlight color.
                if (pos % 2 == 0) {
                    tableRow.setBackgroundColor(0);
                } else {
                    tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));
                }
            }

            tableRow.setColumnText(ColumnType.Position, String.valueOf(pos + 1));

            StringBuilder sb = new StringBuilder();
            // A single floss shows its number over its brand name. A blend shows the blend label
            // followed by one "brand number" line per part.
            if (!material.isBlend()) {
                sb.append(material.number);
                sb.append('\n');
                sb.append(FlossFormatter.instance.getBrandName(material.brandId, false));
            } else {
                sb.append(context.getString(R.string.blend));
                for (FlossEntry e : material.blendParts) {
                    sb.append("\n");
                    sb.append(FlossFormatter.instance.getBrandName(e.brandId, false));
                    sb.append(" ");
                    sb.append(e.number);
                }

            }

            // The size goes on its own last line, for example "2x3" for sizeX 2 and sizeY 3, and
            // never for blends.
            if (material.hasSize && !material.isBlend()) {
                sb.append("\n");
                sb.append(material.sizeX + "x" + material.sizeY);
            }

            tableRow.setColumnText(ColumnType.Info, sb.toString());
            // The row view also receives the pattern the material came from, config.
            tableRow.setMaterial(material, config);
        }
    }
}
