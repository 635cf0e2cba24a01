/*
 * Lists how much of each thread a pattern needs. recalculate reads the usage settings from
 * preferences and merges every cross stitch, back stitch, bead, extra bead and backstitch usage
 * into one FlossUsage per brand and code. It then turns the stitch counts into lengths, sorts the
 * result with RowComparator and posts an AdapterRefreshTask. The rows shown and counted come from
 * items. onBindViewHolder formats lengths and skein counts from those settings, and a row click
 * highlights its colour and posts a MaterialSelectEvent.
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

import adaptertasks.AdapterRefreshTask;
import adaptertasks.LoadDataTask;
import adaptertasks.RowComparator;

import appcore.AppExecutors;
import appcore.AppPrefs;

import appstate.AppContext;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.table.UsageListRowView;

import eventbus.EventBus;

import events.MaterialSelectEvent;

import flossdata.FlossEntry;
import flossdata.FlossFormatter;
import flossdata.FlossUsage;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.ArrayUtils;

import patterndata.Pattern;

import stitches.BackStitch;
import stitches.Bead;
import stitches.BackstitchUsage;
import stitches.CrossStitch;
import stitches.MaterialUsage;

import tablecells.ColorCell;
import tablecells.ColumnType;

public final class UsageListRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Pattern pattern;
    public final View emptyView;
    public final Context context;
    public final LayoutInflater inflater;

    public FlossUsage[] items;
    public int selectedColor = -1;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lengths are shown with at most one decimal and skein counts with at most two, so 12.34
     * appears as 12.3 and 0.256 as 0.26.
     */
    public final DecimalFormat lengthFormat = new DecimalFormat("0.#");
    public final DecimalFormat countFormat  = new DecimalFormat("0.##");

    public boolean isPro;
    public boolean filterByFlag;
    public int sortDirection;
    public ColumnType sortColumn;
    public final SharedPreferences prefs;
    public int strandsPerSkein;
    public float skeinLength;
    public float extraStitches;
    public float extraBackStitches;
    public boolean roundUpSkeins;
    public boolean calcNotCompleted;

    public FlossUsage[] usages;

    public UsageListRVAdapter(Context context, View emptyView, boolean isPro, boolean filterByFlag) {
        this.items = new FlossUsage[0];
        this.sortColumn = ColumnType.Color;
        this.sortDirection = 1;
        this.prefs = AppPrefs.prefs;
        this.isPro = false;
        this.filterByFlag = false;
        this.calcNotCompleted = false;
        new AtomicBoolean(false);
        this.pattern = AppContext.instance.pattern;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.emptyView = emptyView;
        this.isPro = isPro;
        this.filterByFlag = filterByFlag;
        // items was just set to an empty array, so the empty view is shown and a LoadDataTask for
        // this adapter is submitted to AppExecutors.executor.
        if (items.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
            AppExecutors.executor.submit(new LoadDataTask(this));
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public static void recalculate(UsageListRVAdapter adapter) {
        // The preference defaults give strandsPerSkein 6 and skeinLength 795 × 6 / 100 = 47.7, in
        // the same unit as the lengths below. The usage margins become factors: 20 gives
        // extraStitches 1.2 and 50 gives extraBackStitches 1.5.
        adapter.strandsPerSkein = adapter.prefs.getInt("strands_per_skein", 6);
        adapter.skeinLength = adapter.prefs.getInt("skein_length", 795) * adapter.strandsPerSkein / (float) 100;
        adapter.roundUpSkeins = adapter.prefs.getBoolean("round_up_skeins", false);
        adapter.extraStitches = adapter.prefs.getInt("extra_stitches_usage", 20) / (float) 100 + 1;
        adapter.extraBackStitches = adapter.prefs.getInt("extra_back_stitches_usage", 50) / (float) 100 + 1;
        adapter.calcNotCompleted = adapter.prefs.getBoolean("calc_not_completed", false);
        // usages is rebuilt from empty on each call, and every stitch list is merged again through
        // addUsage, which also applies the flagged and completed filters.
        adapter.usages = new FlossUsage[0];
        for (CrossStitch cs : adapter.pattern.crossStitches) adapter.addUsage(cs);
        for (BackStitch bs : adapter.pattern.backStitches) adapter.addUsage(bs);
        for (Bead bd : adapter.pattern.beads) adapter.addUsage(bd);
        for (Bead bd : adapter.pattern.extraBeads) adapter.addUsage(bd);
        for (BackstitchUsage su : adapter.pattern.backstitchUsages) adapter.addUsage(su);
        for (FlossUsage usage : adapter.usages) {
            // Cross stitch lengths are scaled to 14-count fabric, so a count of 28 gives 0.5. A
            // fabric count of 0 makes this float division infinite rather than throwing.
            final float patternSquaresAdjScale = 14f / (float) adapter.pattern.fabric.count;
            final float extraStitches = adapter.extraStitches;
            final float extraBackStitches = adapter.extraBackStitches;

            // calculate stitches
            for (int i = 0; i < 12; i++)
                if (null != usage.stats[i]) {
                    // Each non-null stats slot from 0 to 11 restarts length at 0 and adds a
                    // per-stitch length times the scale and the margin. For example, 100 full
                    // stitches on 14-count with the default margin add 100 × 0.01016 × 1 × 1.2 =
                    // 1.2192. Knots are not scaled by fabric count.
                    usage.stats[i].length = 0;
                    usage.stats[i].length += (usage.stats[i].fullStitches * 0.01016f * patternSquaresAdjScale * extraStitches);
                    usage.stats[i].length += (usage.stats[i].halfStitches * 0.00508f * patternSquaresAdjScale * extraStitches);
                    usage.stats[i].length += (usage.stats[i].quarterStitches * 0.00254f * patternSquaresAdjScale * extraStitches);
                    usage.stats[i].length += (usage.stats[i].threeQuarterStitches * 0.00508f * patternSquaresAdjScale * extraStitches);
                    usage.stats[i].length += (usage.stats[i].knots * 0.00051f * extraStitches);

                    // back stitches
                    final float bsInchAdjst = 0.0251f;
                    final float extraBs = 1.f;
                    // Back and long stitch units are divided by the fabric count and multiplied by
                    // 0.0251, so 140 units on 14-count give 140 / 14 × 0.0251 = 0.251.
                    // backStitchLength gets that amount with no margin, while longStitchAdd
                    // already includes extraBackStitches, giving 0.3765 with the default 1.5.
                    final float backStitchAdd = usage.stats[i].backStitchUnits / (float) adapter.pattern.fabric.count * bsInchAdjst * extraBs;
                    usage.stats[i].backStitchLength += backStitchAdd;
                    final float longStitchAdd = usage.stats[i].longStitchUnits / (float) adapter.pattern.fabric.count * bsInchAdjst * extraBs * extraBackStitches;
                    usage.stats[i].longStitchLength += longStitchAdd;
                    // The back stitch length stored without the margin is added to the total with
                    // the back stitch margin. The long stitch amount already holds that margin and
                    // is added as it is.
                    usage.stats[i].length += backStitchAdd * extraBackStitches;
                    usage.stats[i].length += longStitchAdd;
                }
        }
        // handler is bound to the main looper, so AdapterRefreshTask runs on the main thread
        // whichever thread calls recalculate.
        Arrays.sort(adapter.usages, new RowComparator(adapter));
        // update view
        adapter.handler.post(new AdapterRefreshTask(adapter));
    }

    /**
     * Adds one material usage to usages. With filterByFlag, unflagged entries are skipped, and
     * with calcNotCompleted, completed ones are. A plain material is merged into the first
     * FlossUsage with the same brandId and code, ignoring case, or else a new one is appended. Its
     * strand count comes from strandCounts for the stitch type. A blend is split, and each part is
     * merged the same way with its own strands. Lookup is a linear scan, and ArrayUtils.add copies
     * the array.
     */
    public final void addUsage(MaterialUsage su) {
        if (this.filterByFlag && !su.flagged)
            return;
        if (calcNotCompleted && su.completed)
            return;
        if (!su.material.isBlend()) {
            FlossUsage usage = null;
            Material m = su.material;
            for (FlossUsage fu : this.usages)
                if (fu.floss.brandId == m.brandId && fu.floss.code.equalsIgnoreCase(m.code)) {
                    usage = fu;
                    break;
                }
            if (usage == null) {
                usage = new FlossUsage(su.material);
                this.usages = ArrayUtils.add(this.usages, usage);
            }
            usage.add(su, su.material.strandCounts.forType(su.stitchType));
        } else {
            for (FlossEntry f : su.material.blendParts) {
                FlossUsage usage = null;
                for (FlossUsage fu : this.usages)
                    if (fu.floss.brandId == f.brandId && fu.floss.code.equalsIgnoreCase(f.code)) {
                        usage = fu;
                        break;
                    }
                if (usage == null) {
                    usage = new FlossUsage(f);
                    this.usages = ArrayUtils.add(this.usages, usage);
                }
                usage.add(su, f.strands);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_usage, parent, false);
        return new ViewHolder(view, context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        ViewHolder holder = (ViewHolder) rvHolder;
        holder.usage = items[position];
        boolean customColor = false;
        if (holder.usage.floss.color == this.selectedColor) {
            // The selected colour tints the row: masking with 0x70FFFFFF keeps the RGB bytes and,
            // for an opaque colour, leaves alpha 0x70. Other rows alternate between transparent
            // and cell_highlight by position.
            holder.tableRow.setBackgroundColor(holder.usage.floss.color & 0x70FFFFFF);
            customColor = true;
        }
        if (!customColor) {
            if (position % 2 == 0)
                holder.tableRow.setBackgroundColor(Color.TRANSPARENT);
            else
                holder.tableRow.setBackgroundColor(holder.context.getColor(R.color.cell_highlight));
        }
        holder.tableRow.setText(ColumnType.Position, String.valueOf(position + 1));
        // Figures are shown for every row in pro mode and only for the first row otherwise; the
        // other rows get the only_in_pro text. Back stitch length is multiplied by 100 and shown
        // in cm, or left blank when it is 0.
        if (isPro || position == 0) {
            if (holder.usage.getBackStitchLength() > 0)
                holder.tableRow.setText(ColumnType.BackStitch, this.lengthFormat.format(holder.usage.getBackStitchLength() * 100.f) + " cm");
            else
                holder.tableRow.setText(ColumnType.BackStitch, null);
            // Pieced materials show the summed pieces of all non-null stats slots instead of a
            // length.
            if (null != holder.usage.floss && holder.usage.floss.countedInPieces) {
                int cnt = 0;
                for (int i = 0; i < 12; i++)
                    if (null != holder.usage.stats[i])
                        cnt += holder.usage.stats[i].pieces;
                holder.tableRow.setText(ColumnType.SkeinLength, null);
                holder.tableRow.setText(ColumnType.SkeinsCount, cnt + " " + holder.context.getString(R.string.pcs));
            } else {
                // The length per strand is the total divided by strandsPerSkein. Rounding up adds
                // 0.5 before Math.round, so 0.03 skeins shows 1 and 1.3 shows 2. Otherwise the
                // count is kept at least 0.01 when skeinLength is positive, so 1.2192 / 47.7 =
                // 0.0256 shows 0.03.
                holder.tableRow.setText(ColumnType.SkeinLength, this.lengthFormat.format(holder.usage.getTotalLength() / (float) this.strandsPerSkein * 100.f) + " cm");
                holder.tableRow.setText(ColumnType.SkeinsCount, this.roundUpSkeins
                        ? String.valueOf(Math.round(holder.usage.getTotalLength() / this.skeinLength + 0.5f))
                        : this.countFormat.format(this.skeinLength > 0 ? Math.max(0.01f, holder.usage.getTotalLength() / this.skeinLength) : holder.usage.getTotalLength() / this.skeinLength));
            }
        } else {
            holder.tableRow.setText(ColumnType.SkeinLength, holder.context.getString(R.string.only_in_pro));
            holder.tableRow.setText(ColumnType.BackStitch, null);
            holder.tableRow.setText(ColumnType.SkeinsCount, null);
        }
        // floss info
        holder.tableRow.setText(ColumnType.Info, FlossFormatter.instance.format(holder.usage.floss.brandId, false) + "\n" + holder.usage.floss.description);
        // palette color
        for (int i = 0; i < holder.tableRow.cells.size(); i++) {
            // Cells in the Color column are cast to ColorCell and given the floss and its colour
            // swatch.
            if (holder.tableRow.cells.get(i).column == ColumnType.Color) {
                ((ColorCell) holder.tableRow.cells.get(i)).floss = holder.usage.floss;
                ((ColorCell) holder.tableRow.cells.get(i)).colorView.setColor(holder.usage.floss);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }

    /**
     * Holds one row. The constructor sets the row up with the pattern's tableSettings, and usage
     * is assigned on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tableRow)
        UsageListRowView tableRow;
        public final Context context;
        public FlossUsage usage;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.a(itemView, this);
            this.context = context;
            this.tableRow.setup(pattern.tableSettings);
        }

        @OnClick(R.id.rvItem)
        public void onClick(View view) {
            // The clicked colour becomes selectedColor, and notifyDataSetChanged rebinds all rows
            // so only rows of that colour stay tinted. Then the first pattern material with the
            // same code, ignoring case and brand, is announced with a MaterialSelectEvent.
            selectedColor = usage.floss.color;
            UsageListRVAdapter.this.notifyDataSetChanged();
            for (Material m : pattern.materials)
                if (m.code.equalsIgnoreCase(this.usage.floss.code)) {
                    EventBus.getDefault().post(new MaterialSelectEvent(m.id));
                    break;
                }
        }
    }
}
