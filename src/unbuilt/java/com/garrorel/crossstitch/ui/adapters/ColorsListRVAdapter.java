/*
 * Feeds a RecyclerView with one table row per palette material, plus a final totals row.
 * updateMaterials chooses the material array and may filter it. It also sums every stitch count on
 * a background executor and posts a TotalsUpdate back to the main thread. onBindViewHolder fills
 * each row's cells from a material or from those totals. Taps on a row post a MaterialSelectEvent
 * and report the choice through the SelectionCallback.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bb.SortUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.fragments.tabs.PaletteTabFragment$Listener;
import com.garrorel.crossstitch.ui.table.ColorsListRowView;

import eb.TotalsUpdate;

import ha.AppExecutors;
import ha.AppPrefs;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

import ka.Pattern;

import na.FlossEntry;
import na.FlossFormatter;

import nb.ColumnType;

import ta.MaterialSelectEvent;

import yi.EventBus;

public final class ColorsListRVAdapter extends RecyclerView.Adapter<ColorsListRVAdapter.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Main-thread handler. The totals task runs on an executor thread and uses this handler to
     * post its TotalsUpdate to the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final boolean showSelected;
    /**
     * Assigned from the constructor's PaletteTabFragment$Listener, so that listener type must be a
     * SelectionCallback for the assignment to compile.
     */
    public final SelectionCallback callback;
    public final Pattern palette;
    /**
     * The rows currently listed, in display order; updateMaterials reassigns this array.
     */
    public Material[] materials;
    /**
     * Starts as an empty Material so the totals row can be bound before the background sum
     * replaces it.
     */
    public Material totals = new Material();
    public ColumnType sortField = ColumnType.ID;
    public int sortOrder = 1;

    public ColorsListRVAdapter(Context context, Pattern palette, boolean showSelected, PaletteTabFragment$Listener callback) {
        this.palette = palette;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.showSelected = showSelected;
        this.callback = callback;
        SharedPreferences prefs = AppPrefs.prefs;
        // ColumnType.valueOf throws IllegalArgumentException if the stored name matches no
        // constant. With no stored value, the default "ID" is used.
        sortField = ColumnType.valueOf(prefs.getString("palette_dialog_sort_cell", "ID"));
        sortOrder = SortUtils.parseOrder(prefs.getString("palette_dialog_sort_order", "ASC"));
        // Must run last, because it reads palette and showSelected, which are assigned above.
        updateMaterials();
    }

    public final void updateMaterials() {
        // When showSelected is set, the palette's finishedMaterials array is used instead of the
        // full materials array.
        materials = showSelected ? palette.finishedMaterials : palette.materials;
        if (AppPrefs.prefs.getBoolean("pref_hide_finished_materials", false)) {
            Collection<Material> unfinished = new ArrayList<>();
            for (Material m : materials) {
                // A material is kept only while its finished total differs from its overall total.
                // For example, 120 counted and 120 finished drops it, while 120 counted and 80
                // finished keeps it.
                if (m.counts.total() != m.finishedCounts.total()) {
                    unfinished.add(m);
                }
            }
            materials = unfinished.toArray(new Material[0]);
        }
        // Sum up the counts of all listed materials for the totals row
        AppExecutors.executor.submit(() -> {
            // This runs on the executor thread and reads the materials field when it executes, not
            // when it is submitted. totals is replaced with a fresh Material before the summing
            // starts.
            totals = new Material();
            for (int i = 0; i < materials.length; i++) {
                totals.counts.full += materials[i].counts.full;
                totals.counts.half += materials[i].counts.half;
                totals.counts.backStitch += materials[i].counts.backStitch;
                totals.counts.backStitchSecond += materials[i].counts.backStitchSecond;
                totals.counts.frenchKnot += materials[i].counts.frenchKnot;
                totals.counts.petite += materials[i].counts.petite;
                totals.counts.quarter += materials[i].counts.quarter;
                totals.counts.special += materials[i].counts.special;
                totals.counts.bead += materials[i].counts.bead;
                totals.counts.split += materials[i].counts.split;
                totals.counts.diagonal += materials[i].counts.diagonal;

                // Finished counts are summed the same way, so the totals row can show remaining,
                // done and percentage for each column.
                totals.finishedCounts.full += materials[i].finishedCounts.full;
                totals.finishedCounts.half += materials[i].finishedCounts.half;
                totals.finishedCounts.backStitch += materials[i].finishedCounts.backStitch;
                totals.finishedCounts.backStitchSecond += materials[i].finishedCounts.backStitchSecond;
                totals.finishedCounts.frenchKnot += materials[i].finishedCounts.frenchKnot;
                totals.finishedCounts.petite += materials[i].finishedCounts.petite;
                totals.finishedCounts.quarter += materials[i].finishedCounts.quarter;
                totals.finishedCounts.special += materials[i].finishedCounts.special;
                totals.finishedCounts.bead += materials[i].finishedCounts.bead;
                totals.finishedCounts.split += materials[i].finishedCounts.split;
                totals.finishedCounts.diagonal += materials[i].finishedCounts.diagonal;
            }
            // Posts a TotalsUpdate for this adapter to the main thread once every listed material
            // has been added in.
            handler.post(new TotalsUpdate(this));
        });
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rv_item_material_color, parent, false);
        return new ViewHolder(v, context);
    }

    /**
     * Rows 0 to materials.length - 1 show materials. The one extra row counted by getItemCount, at
     * index materials.length, shows the totals.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int row) {
        if (row < materials.length) {
            Material m = materials[row];
            holder.material = m;
            boolean selected = palette.selection.selectedIds.contains(m.id);
            if (selected) {
                // Selected rows use the material's own RGB with alpha forced to 0x70. For example,
                // colour 0xFF336699 becomes 0x70336699, a translucent tint.
                holder.tableRow.setBackgroundColor((int) (0x70000000 | (m.color & 0xFFFFFF)));
            } else {
                // Unselected rows alternate: even rows are transparent and odd rows use the
                // cell_highlight colour.
                if (row % 2 == 0)
                    holder.tableRow.setBackgroundColor(Color.TRANSPARENT);
                else
                    holder.tableRow.setBackgroundColor(context.getColor(R.color.cell_highlight));
            }
            // Shown IDs are 1-based, so number 0 displays as "1".
            holder.tableRow.setCell(ColumnType.ID, String.valueOf(m.number + 1));
            holder.tableRow.setCell(ColumnType.FullStitch, holder.formatCount(m.counts.full, m.finishedCounts.full));
            holder.tableRow.setCell(ColumnType.HalfStitch, holder.formatCount(m.counts.half, m.finishedCounts.half));
            // The back-stitch column merges both back-stitch counters, for the overall counts and
            // the finished counts alike.
            holder.tableRow.setCell(ColumnType.BackStitch, holder.formatCount(m.counts.backStitch + m.counts.backStitchSecond, m.finishedCounts.backStitch + m.finishedCounts.backStitchSecond));
            holder.tableRow.setCell(ColumnType.FrenchKnot, holder.formatCount(m.counts.frenchKnot, m.finishedCounts.frenchKnot));
            holder.tableRow.setCell(ColumnType.Petite, holder.formatCount(m.counts.petite, m.finishedCounts.petite));
            holder.tableRow.setCell(ColumnType.Quarter, holder.formatCount(m.counts.quarter, m.finishedCounts.quarter));
            holder.tableRow.setCell(ColumnType.Special, holder.formatCount(m.counts.special, m.finishedCounts.special));
            holder.tableRow.setCell(ColumnType.Bead, holder.formatCount(m.counts.bead, m.finishedCounts.bead));
            holder.tableRow.setCell(ColumnType.Split, holder.formatCount(m.counts.split, m.finishedCounts.split));
            holder.tableRow.setCell(ColumnType.Diagonal, holder.formatCount(m.counts.diagonal, m.finishedCounts.diagonal));
            StringBuilder info = new StringBuilder();
            // A single floss shows its brand, then its formatted code and description. A blend
            // shows the blend label, then one line per entry with that entry's code and count.
            if (!m.isBlend()) {
                String code = FlossFormatter.instance.format(m.code, false);
                info.append(m.brand).append('\n').append(code).append(" ").append(m.description);
            } else {
                info.append(context.getString(R.string.blend));
                for (FlossEntry e : m.entries) {
                    info.append("\n");
                    info.append(FlossFormatter.instance.format(e.code, false)).append(" ").append(e.count);
                }
            }
            // Size is appended only for non-blend materials flagged hasSize, as width x height,
            // for example 2x3.
            if (m.hasSize && !m.isBlend())
                info.append("\n").append(m.width + "x" + m.height);
            holder.tableRow.setCell(ColumnType.Info, info.toString());
            holder.tableRow.bind(m, palette);
        } else {
            // With material cleared, clicks on the totals row take the null branches in onClick
            // and onLongClick.
            holder.material = null;
            holder.tableRow.setBackgroundColor(context.getColor(R.color.total_highlight));
            holder.tableRow.setCell(ColumnType.ID, null);
            holder.tableRow.setCell(ColumnType.FullStitch, holder.formatCount(totals.counts.full, totals.finishedCounts.full));
            holder.tableRow.setCell(ColumnType.HalfStitch, holder.formatCount(totals.counts.half, totals.finishedCounts.half));
            holder.tableRow.setCell(ColumnType.BackStitch, holder.formatCount(totals.counts.backStitch + totals.counts.backStitchSecond, totals.finishedCounts.backStitch + totals.finishedCounts.backStitchSecond));
            holder.tableRow.setCell(ColumnType.FrenchKnot, holder.formatCount(totals.counts.frenchKnot, totals.finishedCounts.frenchKnot));
            holder.tableRow.setCell(ColumnType.Petite, holder.formatCount(totals.counts.petite, totals.finishedCounts.petite));
            holder.tableRow.setCell(ColumnType.Quarter, holder.formatCount(totals.counts.quarter, totals.finishedCounts.quarter));
            holder.tableRow.setCell(ColumnType.Special, holder.formatCount(totals.counts.special, totals.finishedCounts.special));
            holder.tableRow.setCell(ColumnType.Bead, holder.formatCount(totals.counts.bead, totals.finishedCounts.bead));
            holder.tableRow.setCell(ColumnType.Split, holder.formatCount(totals.counts.split, totals.finishedCounts.split));
            holder.tableRow.setCell(ColumnType.Diagonal, holder.formatCount(totals.counts.diagonal, totals.finishedCounts.diagonal));
            // The Info cell shows the total label, formatted with the number of listed materials.
            holder.tableRow.setCell(ColumnType.Info, context.getString(R.string.total, materials.length));
            holder.tableRow.bind(null, palette);
        }
    }

    /**
     * One more than the material count, for the totals row, so an empty list still shows a single
     * totals row.
     */
    @Override
    public int getItemCount() {
        return materials.length + 1;
    }

    /**
     * An inner (non-static) class, so it can reach the adapter's palette, callback and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tableRow)
        ColorsListRowView tableRow;
        public Material material;
        /**
         * One formatter per holder. The pattern 0.0 gives one decimal place, for example 25.0.
         */
        public final DecimalFormat percentFormat = new DecimalFormat("0.0");
        public final Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.a(itemView, this);
            this.context = context;
            // Each holder's row is configured once here: the palette's column settings, editing
            // enabled on the Edit column, and edits sent to a CellEditListener for this holder.
            tableRow.setColumns(palette.columnSettings);
            tableRow.setEditable(true);
            tableRow.editColumn = ColumnType.Edit;
            tableRow.editListener = new CellEditListener(this);
        }

        // Remaining count, then done/total and the done percentage
        public String formatCount(int total, int done) {
            String percent = "";
            String text = "";

            // Both values zero give an empty cell, and done zero gives the bare total. Otherwise
            // the cell holds three lines, for example total 40 and done 10 give 30, 10/40 and
            // 25.0%.
            if (total != 0 || done != 0) {
                if (done != 0) {
                    percent = percentFormat.format((float) done / total * 100.0f) + "%";
                }
                if (done == 0) {
                    text = String.valueOf(total);
                } else {
                    text = "" + (total - done) + "\n" + done + "/" + total + "\n" + percent;
                }
            }

            return text;
        }

        /**
         * Refreshes every row so the selection backgrounds redraw. It then posts the material's
         * id, or -1 for the totals row, and passes the material or null to the callback.
         */
        @OnClick(R.id.rvItem)
        public void onClick(View v) {
            if (material != null) {
                notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectEvent(material.id));
                callback.onSelectionChanged(material);
            } else {
                notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectEvent(-1));
                callback.onSelectionChanged(null);
            }
        }

        /**
         * Posts the id with an extra 0 argument, or -1 for the totals row, and reports null to the
         * callback in both cases. Returning true consumes the long press.
         */
        @OnLongClick(R.id.rvItem)
        public boolean onLongClick(View v) {
            if (material != null) {
                notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectEvent(material.id, 0));
                callback.onSelectionChanged(null);
            } else {
                notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectEvent(-1));
                callback.onSelectionChanged(null);
            }
            return true;
        }
    }

    /**
     * Receives the tapped material from onClick, or null from the totals row and from any long
     * click.
     */
    public interface SelectionCallback {
        void onSelectionChanged(Material m);
    }
}
