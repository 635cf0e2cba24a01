/*
 * Shows the current session pattern's materials as numbered rows in a RecyclerView. The adapter
 * captures App.session.pattern and its materials array once, in the constructor, so rows follow
 * that array's order and length. onCreateViewHolder inflates rv_item_organizer_color into a
 * ViewHolder, and onBindViewHolder hands the material at each position to ViewHolder.onBind.
 * onBind then sets the row background, the position number and the info text, and binds the
 * material to the row.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cells.CellPart;

import colors.Blend;
import colors.ColorFormat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.OrganizerListRowView;

import core.App;

import model.Pattern;

import java.text.DecimalFormat;

public final class OrganizerListRVAdapter extends RecyclerView.Adapter {
    public final Pattern project;
    public final LayoutInflater inflater;
    public final Context context;

    /**
     * Same array object as project.materials, not a copy, so changes to its elements show on the
     * next bind, while a newly assigned project.materials array would not.
     */
    public final Material[] materials;
    /**
     * onBind compares this with material.id, and a match tints the row with the material's own
     * colour.
     */
    public final int selectedPosition = -1;

    public OrganizerListRVAdapter(Context c) {
        new Material();
        new Handler(Looper.getMainLooper());

        // App.session.pattern must be non-null here, because its materials and settings are read
        // right after.
        project = App.session.pattern;

        inflater = LayoutInflater.from(c);
        context = c;

        materials = project.materials;

        boolean sortByNumbers = project.settings.sortByNumbers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return materials.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;
        Material material = materials[position];
        holder.onBind(material, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent.
        View view = inflater.inflate(R.layout.rv_item_organizer_color, parent, false);
        return new ViewHolder(view, context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        @BindView
        OrganizerListRowView tableRow;

        public ViewHolder(View itemView, Context c) {
            super(itemView);
            new DecimalFormat("0.0");
            ButterKnife.a(itemView, this);

            context = c;
        }

        void onBind(Material material, int position) {
            // A matching material keeps its colour with the alpha masked down, e.g. 0xFF3366CC &
            // 0x70FFFFFF = 0x703366CC. Otherwise rows alternate: even positions are transparent
            // and odd ones use cell_highlight.
            if (material.id == selectedPosition)
                tableRow.setBackgroundColor(0x70ffffff & material.color);
            else if ((position % 2) == 0) {
                tableRow.setBackgroundColor(Color.TRANSPARENT);
            } else {
                tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));
            }

            // The position column is 1-based: position 0 shows "1".
            tableRow.setCellText(CellPart.Position, String.valueOf(position + 1));
            StringBuilder cellText = new StringBuilder();
            // Plain materials give the name, then the formatted floss id on a second line. Blends
            // give the blend string, then one line per component with its formatted id, a space
            // and its percent.
            if (!material.isBlend()) {
                cellText.append(material.name).append('\n');
                cellText.append(ColorFormat.format(material.flossId, false));
            } else {
                cellText.append(context.getString(R.string.blend));
                for (Blend blend : material.blends)
                    cellText.append("\n").append(ColorFormat.format(blend.id, false)).append(" ").append(blend.percent);
            }
            // The size line is added only for sized non-blend materials, e.g. width 10 and height
            // 20 give "10x20".
            if (material.sized && !material.isBlend())
                cellText.append("\n").append(material.width + "x" + material.height);
            tableRow.setCellText(CellPart.Info, cellText.toString());

            tableRow.bindMaterial(material, project);
        }
    }
}
