/*
 * Feeds the palette dialog's RecyclerView with one row per material of the current pattern, plus a
 * trailing totals row. reload picks the material array (all materials, or only the selected ones)
 * and can drop finished ones. It then sums planned and done stitch counts on a background executor
 * and posts a NotifyTask back to the main thread. onBindViewHolder fills each row from one
 * material's stats, or fills the last position from those totals. Holders report taps through the
 * event bus and the selection listener. The sort column and order are restored from preferences so
 * the header can display them.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.ColorsListRowView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import paradise.actions.CellAction;
import paradise.actions.EditCellAction;
import paradise.cells.Column;
import paradise.cells.SortOrder;
import paradise.concurrent.AppExecutors;
import paradise.eventbus.EventBus;
import paradise.events.MaterialSelectedEvent;
import paradise.floss.BlendPart;
import paradise.floss.FlossFormat;
import paradise.floss.Stats;
import paradise.pattern.PatternView;
import paradise.prefs.AppPreferences;
import paradise.tableview.TableView;
import paradise.tasks.NotifyTask;
import paradise.text.StringUtils;

public final class ColorsListRVAdapter extends RecyclerView.Adapter {
    public final ColorsListRVAdapter.SelectionListener listener;
    public final LayoutInflater inflater;
    public final PatternView pattern;
    public final Context context;
    /**
     * When true, the adapter lists only the pattern's selected materials instead of all of them.
     */
    public final boolean onlySelected;
    /**
     * The rows currently shown, replaced as a whole by reload; its length plus one is the item
     * count.
     */
    public Material[] materials;
    /**
     * Sums of every listed material's planned and done counts, rebuilt by the background task in
     * reload and read when binding the last row.
     */
    public Material total;
    /**
     * Main-thread handler that receives the NotifyTask once the background totals are done.
     */
    public final Handler handler;
    public Column sortColumn;
    public SortOrder sortOrder;

    public ColorsListRVAdapter(Context context, PatternView pattern, boolean onlySelected, ColorsListRVAdapter.SelectionListener listener) {

        this.total = new Material();
        this.handler = new Handler(Looper.getMainLooper());
        // These defaults are overwritten a few lines down by the stored preferences, whose own
        // fallbacks "ID" and "ASC" give the same values when nothing is stored.
        this.sortColumn = Column.ID;
        this.sortOrder = SortOrder.ASC;
        this.pattern = pattern;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.onlySelected = onlySelected;
        this.listener = listener;
        SharedPreferences prefs = AppPreferences.prefs;
        // Enum valueOf throws IllegalArgumentException if a stored string names no constant of
        // Column or SortOrder.
        this.sortColumn = Column.valueOf(prefs.getString("palette_dialog_sort_cell", "ID"));
        this.sortOrder = SortOrder.valueOf(prefs.getString("palette_dialog_sort_order", "ASC"));
        // reload runs last because it reads pattern, onlySelected and handler, which must already
        // be set.
        reload();
    }

    /**
     * Rebuilds materials from the pattern and restarts the totals sum. Callers still call
     * notifyDataSetChanged themselves for the rows, while the totals row is refreshed later by the
     * posted NotifyTask.
     */
    public final void reload() {
        if (this.onlySelected) {
            this.materials = this.pattern.selectedMaterials;
        } else {
            this.materials = this.pattern.materials;
        }
        // A material counts as finished when its planned total equals its done total. For example,
        // 120 planned with 120 done is hidden, but 120 with 119 stays; a material with 0 planned
        // and 0 done is also hidden.
        if (AppPreferences.getBoolean("pref_hide_finished_materials", false)) {
            Material[] arr = this.materials;
            ArrayList<Material> filteredList = new ArrayList<Material>();
            for (Material material : arr) {
                Stats planned = material.planned;
                int p_total = planned.total();
                Stats done = material.done;
                if (p_total != done.total()) {
                    filteredList.add(material);
                }
            }
            Material[] array = filteredList.toArray(new Material[0]);
            this.materials = array;
        }
        // Sums planned and done counts of all listed materials in the background for the totals row
        AppExecutors.background.submit(new Runnable() {
            @Override
            public final void run() {
                ColorsListRVAdapter.this.total = new Material();
                int i = 0;
                // The loop rereads this.materials on each pass; once i reaches the length, it
                // posts a NotifyTask for this adapter to the main-thread handler and the task
                // ends.
                while (true) {
                    Material[] materials = ColorsListRVAdapter.this.materials;
                    int length = materials.length;
                    if (i >= length) {
                        ColorsListRVAdapter.this.handler.post(new NotifyTask(ColorsListRVAdapter.this));
                        return;
                    }
                    Stats planned = ColorsListRVAdapter.this.total.planned;
                    int fullStitch = planned.fullStitch;
                    Material[] materials2 = ColorsListRVAdapter.this.materials;
                    Material material = materials2[i];
                    Stats planned2 = material.planned;
                    planned.fullStitch = fullStitch + planned2.fullStitch;
                    planned.halfStitch += planned2.halfStitch;
                    // Back stitch is kept as two counters, A and B, which the bind code adds
                    // together for the single back-stitch column.
                    planned.backStitchA += planned2.backStitchA;
                    planned.backStitchB += planned2.backStitchB;
                    planned.frenchKnot += planned2.frenchKnot;
                    planned.petite += planned2.petite;
                    planned.quarter += planned2.quarter;
                    planned.special += planned2.special;
                    planned.bead += planned2.bead;
                    planned.split += planned2.split;
                    planned.diagonal += planned2.diagonal;
                    // Done counts are summed field by field in the same way. For example, two
                    // materials with 100/20 and 200/100 full stitches give totals of 300 planned
                    // and 120 done.
                    Stats done = ColorsListRVAdapter.this.total.done;
                    int fullStitch2 = done.fullStitch;
                    Material[] materials3 = ColorsListRVAdapter.this.materials;
                    Material material2 = materials3[i];
                    Stats done2 = material2.done;
                    done.fullStitch = fullStitch2 + done2.fullStitch;
                    done.halfStitch += done2.halfStitch;
                    done.backStitchA += done2.backStitchA;
                    done.backStitchB += done2.backStitchB;
                    done.frenchKnot += done2.frenchKnot;
                    done.petite += done2.petite;
                    done.quarter += done2.quarter;
                    done.special += done2.special;
                    done.bead += done2.bead;
                    done.split += done2.split;
                    done.diagonal += done2.diagonal;
                    i++;
                }
            }

        });
    }

    @Override
    public final int getItemCount() {
        // The one extra position past the materials holds the totals row, so an empty list still
        // shows a single row.
        return this.materials.length + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Material[] materialArr = this.materials;
        // Positions below the array length are material rows; the position equal to the length is
        // the totals row.
        if (position < materialArr.length) {
            Material material = materialArr[position];
            holder.material = material;
            // Selected materials get a tinted background and all others get 0 (transparent), so a
            // recycled holder never keeps an old tint.
            if (this.pattern.state.selection.contains(material.id)) {
                // Material color with a fixed translucent alpha
                holder.tableRow.setBackgroundColor(material.color & 0xffffff | 0x70000000);
            } else {
                holder.tableRow.setBackgroundColor(0);
            }
            // ID shows a 1-based number from the material's index, so index 0 is shown as "1".
            holder.tableRow.setText(Column.ID, String.valueOf(material.index + 1));
            holder.tableRow.setText(Column.FullStitch, holder.formatRatio(material.planned.fullStitch, material.done.fullStitch));
            holder.tableRow.setText(Column.HalfStitch, holder.formatRatio(material.planned.halfStitch, material.done.halfStitch));
            // The back-stitch cell merges the A and B counts. For example, planned 4+6 and done
            // 2+3 become formatRatio(10, 5).
            holder.tableRow.setText(Column.BackStitch, holder.formatRatio(material.planned.backStitchA + material.planned.backStitchB, material.done.backStitchA + material.done.backStitchB));
            holder.tableRow.setText(Column.FrenchKnot, holder.formatRatio(material.planned.frenchKnot, material.done.frenchKnot));
            holder.tableRow.setText(Column.Petite, holder.formatRatio(material.planned.petite, material.done.petite));
            holder.tableRow.setText(Column.Quarter, holder.formatRatio(material.planned.quarter, material.done.quarter));
            holder.tableRow.setText(Column.Special, holder.formatRatio(material.planned.special, material.done.special));
            holder.tableRow.setText(Column.Bead, holder.formatRatio(material.planned.bead, material.done.bead));
            holder.tableRow.setText(Column.Split, holder.formatRatio(material.planned.split, material.done.split));
            holder.tableRow.setText(Column.Diagonal, holder.formatRatio(material.planned.diagonal, material.done.diagonal));
            StringBuilder sb = new StringBuilder();
            // For a single floss, Info shows the name line, then number and code; when the name is
            // blank, it shows the number, then the code on the next line. For a blend, it shows
            // the blend label, then one line per part with its number and count.
            if (!material.isBlend()) {
                String number = FlossFormat.format(material.number, false);
                if (material.name.trim().isEmpty()) {
                    sb.append(number).append('\n').append(material.code);
                } else {
                    sb.append(material.name).append('\n');
                    sb.append(number);
                    sb.append(" ");
                    sb.append(material.code);
                }
            } else {
                sb.append(holder.context.getString(R.string.blend));
                for (BlendPart part : material.blendParts) {
                    sb.append("\n");
                    String format = FlossFormat.format(part.number, false);
                    sb.append(format);
                    sb.append(" ").append(part.count);
                }
            }
            // Size is appended only for non-blend materials that have one, as width x height, for
            // example "2x3".
            if (material.hasSize && !material.isBlend()) {
                sb.append("\n");
                sb.append(material.width + "x" + material.height);
            }
            holder.tableRow.setText(Column.Info, sb.toString());
            holder.tableRow.setMaterial(material, this.pattern);
            holder.tableRow.setText(Column.Notes, material.notes.text());
            // Material rows are set selectable and the totals row sets this off; this matters
            // because holders are recycled between the two kinds.
            holder.tableRow.setEditable(true);
            holder.tableRow.setSelectable(true);

        } else {
            // Last row shows the totals
            holder.material = null;
            holder.tableRow.setBackgroundColor(holder.context.getColor(R.color.total_highlight));
            // The ID cell is cleared with null so a holder recycled from a material row shows no
            // leftover number.
            holder.tableRow.setText(Column.ID, null);
            holder.tableRow.setText(Column.FullStitch, holder.formatRatio(this.total.planned.fullStitch, this.total.done.fullStitch));
            holder.tableRow.setText(Column.HalfStitch, holder.formatRatio(this.total.planned.halfStitch, this.total.done.halfStitch));
            holder.tableRow.setText(Column.BackStitch, holder.formatRatio(this.total.planned.backStitchA + this.total.planned.backStitchB, this.total.done.backStitchA + this.total.done.backStitchB));
            holder.tableRow.setText(Column.FrenchKnot, holder.formatRatio(this.total.planned.frenchKnot, this.total.done.frenchKnot));
            holder.tableRow.setText(Column.Petite, holder.formatRatio(this.total.planned.petite, this.total.done.petite));
            holder.tableRow.setText(Column.Quarter, holder.formatRatio(this.total.planned.quarter, this.total.done.quarter));
            holder.tableRow.setText(Column.Special, holder.formatRatio(this.total.planned.special, this.total.done.special));
            holder.tableRow.setText(Column.Bead, holder.formatRatio(this.total.planned.bead, this.total.done.bead));
            holder.tableRow.setText(Column.Split, holder.formatRatio(this.total.planned.split, this.total.done.split));
            holder.tableRow.setText(Column.Diagonal, holder.formatRatio(this.total.planned.diagonal, this.total.done.diagonal));
            // Info shows the total string resource formatted with the count of listed materials,
            // which can be smaller than the pattern's count when finished materials are hidden.
            holder.tableRow.setText(Column.Info, holder.context.getString(R.string.total, Integer.valueOf(this.materials.length)));
            holder.tableRow.setMaterial(null, this.pattern);
            holder.tableRow.setSelectable(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = this.inflater.inflate(R.layout.rv_item_material_color, v, false);
        return new ViewHolder(view, this.context);
    }

    /**
     * Callback through which the host reacts when a material row is tapped.
     */
    public interface SelectionListener {
        void onMaterialSelected(Material material);
    }


    /**
     * Inner class, not static, so each holder can reach the adapter's pattern and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Percentages keep one decimal place, for example 33.3.
         */
        public final DecimalFormat decimalFormat = new DecimalFormat("0.0");
        public final Context context;
        /**
         * The material shown in this row, or null for the totals row; it is set on every bind and
         * read by the click handlers.
         */
        public Material material;
        @BindView(R.id.tableRow)
        ColorsListRowView tableRow;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.a(itemView, this);
            this.context = context;
            // Every row shares the pattern's column state with the header, so both show the same
            // columns.
            this.tableRow.setColumnState(ColorsListRVAdapter.this.pattern.columnState);
            this.tableRow.setEditable(true);
            TableView tableView = this.tableRow;
            Material[] materials = ColorsListRVAdapter.this.pattern.materials;
            // The notes column is turned on when at least one material in the whole pattern, not
            // only the listed ones, has non-blank notes; this scan runs once for each holder
            // created.
            boolean hasNotes = false;
            for (Material material : materials) {
                if (!StringUtils.isBlank(material.notes.text())) {
                    hasNotes = true;
                    break;
                }
            }
            tableView.setHasNotes(hasNotes);
            this.tableRow.setCellListener(Column.Edit, new EditCellAction(this, 1));
            this.tableRow.setCellListener(Column.Notes, new CellAction(this, 2));
        }

        // Remaining, done/planned and percentage done
        public final String formatRatio(int plan, int done) {
            // Zero for both values gives an empty cell, and no done work gives just the plan.
            // Otherwise the cell has three lines: for example, plan 40 and done 10 give "30",
            // "10/40" and "25.0%".
            if (plan == 0 && done == 0) {
                return "";
            }
            if (done == 0) {
                return String.valueOf(plan);
            }
            String percent = this.decimalFormat.format(((float) done / (float) plan) * 100.0F) + "%";
            return ((plan - done) + "\n" + done + "/" + plan + "\n" + percent);
        }

        @OnClick
        public void onClick(View unusedView) {
            ColorsListRVAdapter adapter = ColorsListRVAdapter.this;

            // A tap on a material row redraws the list, posts a non-long selection event with the
            // material id, and passes the material to the listener. A tap on the totals row posts
            // id -1.
            if (this.material != null) {
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectedEvent(this.material.id, false));
                Material material = this.material;
                ColorsListRVAdapter.SelectionListener listener = adapter.listener;
                listener.onMaterialSelected(material);

            } else {
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectedEvent(-1, false));
                adapter.listener.getClass();
            }
        }

        @OnLongClick
        public boolean onLongClick(View view) {
            ColorsListRVAdapter adapter = ColorsListRVAdapter.this;

            // A long press on a material row posts its id with the long flag true. A long press on
            // the totals row posts -1 with false, like a plain tap. The handler returns true in
            // both cases, so the press is consumed.
            if (this.material != null) {
                int id = (this.material).id;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectedEvent((this.material).id, true));
                adapter.listener.getClass();
            } else {
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MaterialSelectedEvent(-1, false));
                adapter.listener.getClass();
            }
            return true;
        }
    }
}
