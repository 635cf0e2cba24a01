/*
 * Shows the loaded pattern's materials in a RecyclerView, with one row per material plus a final
 * TOTAL footer row. The constructor restores the sort type and order from preferences, picks
 * either the pattern's selected materials or all of them, and starts a background sum of their
 * counts into totalMaterial, which then refreshes the list on the main thread. Each ViewHolder
 * fills its eight count columns from one material or, for the footer, from that sum. A row tap
 * stores the selected id, repaints the rows, posts an EventSelectMaterial and calls the listener.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.AppExecutors;
import com.garrorel.crossstitch.Prefs;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.CrossStitchPattern;
import com.garrorel.crossstitch.data.floss.BlendColor;
import com.garrorel.crossstitch.data.floss.FlossList;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.events.EventSelectMaterial;
import com.garrorel.crossstitch.format.PatternLoader;
import com.garrorel.crossstitch.ui.views.MaterialView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class PaletteListRVAdapter extends RecyclerView.Adapter<PaletteListRVAdapter.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;


    Material[] materials;
    /**
     * -1 means no row is highlighted; a tap on the footer sets it back to -1.
     */
    private int selectedId = -1;
    /**
     * Sum of every listed material's total and completed counters, filled by updateTotal and shown
     * in the footer row.
     */
    Material totalMaterial = new Material();
    /**
     * Main-thread handler used to post list refreshes from the calculation executor.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    SortTypes sortType = SortTypes.ID;
    SortTypes sortOrder = SortTypes.ASC;
    boolean useSelectionList;
    OnClickListener clickListener;
    /**
     * Pattern captured once at construction; materials points into its arrays.
     */
    CrossStitchPattern pattern = PatternLoader.get().lastLoadedFile;

    public PaletteListRVAdapter(Context context, boolean useSelectionList, OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.useSelectionList = useSelectionList;
        this.clickListener = clickListener;
        // valueOf needs the stored string to be an exact SortTypes name, otherwise it throws
        // IllegalArgumentException; the defaults are ID and ASC.
        sortType = SortTypes.valueOf(Prefs.getPrefs().getString("palette_dialog_sort_type", SortTypes.ID.name()));
        sortOrder = SortTypes.valueOf(Prefs.getPrefs().getString("palette_dialog_sort_order", SortTypes.ASC.name()));
        loadMaterials();
    }

    private void loadMaterials() {

        if (useSelectionList) {
            // The adapter holds the pattern's own array by reference rather than building a new
            // one.
            materials = pattern.selectedMaterials;
        } else {
            materials = pattern.materials;
        }

        // Summing runs off the main thread, and the footer shows its counts only after updateTotal
        // posts the refresh.
        AppExecutors.calculation.submit(new Runnable() {
            @Override
            public void run() {


                updateTotal();


            }
        });
    }

    public void setSortType(SortTypes sortType) {
        // Choosing the current type again flips the order, while a new type keeps the current
        // order; for example, ID ASC then ID gives ID DESC, and then DATE gives DATE DESC.
        if (this.sortType == sortType) {
            this.sortOrder = this.sortOrder == SortTypes.ASC ? SortTypes.DESC : SortTypes.ASC;
        }
        this.sortType = sortType;
        // Both values are saved so that the next adapter's constructor restores this sort.
        Prefs.getPrefs().edit().putString("palette_dialog_sort_type", sortType.name()).apply();
        Prefs.getPrefs().edit().putString("palette_dialog_sort_order", sortOrder.name()).apply();
        pattern.sortMaterials(sortType, this.sortOrder);
        notifyDataSetChanged();
    }


    /**
     * Adds each material's eight total counters and eight completed counters onto totalMaterial's
     * current values, without resetting them first.
     */
    private void updateTotal() {

        for (int i = 0; i < materials.length; i++) {
            totalMaterial.total.stitches += materials[i].total.stitches;
            totalMaterial.total.halfStitches += materials[i].total.halfStitches;
            totalMaterial.total.backStitches += materials[i].total.backStitches;
            totalMaterial.total.frenchKnots += materials[i].total.frenchKnots;
            totalMaterial.total.petiteStitches += materials[i].total.petiteStitches;
            totalMaterial.total.quarterStitches += materials[i].total.quarterStitches;
            totalMaterial.total.specialStitches += materials[i].total.specialStitches;
            totalMaterial.total.beads += materials[i].total.beads;

            totalMaterial.completed.stitches += materials[i].completed.stitches;
            totalMaterial.completed.halfStitches += materials[i].completed.halfStitches;
            totalMaterial.completed.backStitches += materials[i].completed.backStitches;
            totalMaterial.completed.frenchKnots += materials[i].completed.frenchKnots;
            totalMaterial.completed.petiteStitches += materials[i].completed.petiteStitches;
            totalMaterial.completed.quarterStitches += materials[i].completed.quarterStitches;
            totalMaterial.completed.specialStitches += materials[i].completed.specialStitches;
            totalMaterial.completed.beads += materials[i].completed.beads;
        }

        // RecyclerView changes must be signalled on the main thread, so the refresh is posted
        // there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rv_item_material, parent, false);
        return new ViewHolder(v, context, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions 0 to length-1 are materials and position length is the footer; for example, 5
        // materials give 6 rows and position 5 is TOTAL.
        if (position < materials.length) {
            holder.bindView(materials[position], position);
        } else {
            // footer
            holder.bindTotal(position);
        }
    }

    @Override
    public int getItemCount() {
        return getList().length + 1; // +1 - footer TOTAL
    }

    Material[] getList() {
        return materials;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Material item;
        @BindView(R.id.tvPos)
        TextView tvPos;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        @BindView(R.id.tv5)
        TextView tv5;
        @BindView(R.id.tv6)
        TextView tv6;
        @BindView(R.id.tv7)
        TextView tv7;
        @BindView(R.id.tv8)
        TextView tv8;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        @BindView(R.id.materialView)
        MaterialView materialView;
        @BindView(R.id.selected)
        View selected;
        private PaletteListRVAdapter rvAdapter;
        Context context;

        public ViewHolder(View view, Context context, PaletteListRVAdapter rvAdapter) {
            super(view);
            this.rvAdapter = rvAdapter;
            // ButterKnife.bind fills the @BindView fields and attaches the rvItem click handlers
            // through the generated binding class.
            ButterKnife.bind(this, view);
            this.context = context;
        }

        public void bindView(Material item, int position) {
            this.item = item;

            // The highlighted row keeps the material's RGB but ANDs its alpha with 0x80, so
            // 0xFF3366CC becomes 0x803366CC; other rows alternate between transparent and a faint
            // white stripe by position.
            if (item.id == selectedId) {
                selected.setBackgroundColor(0x80FFFFFF & item.color);
            } else if (position % 2 == 0) {
                selected.setBackgroundColor(Color.TRANSPARENT);
            } else {
                selected.setBackgroundColor(0x10FFFFFF);
            }

            // The shown number is the id plus one, so id 0 appears as 1.
            tvPos.setText(String.valueOf(item.id + 1));

            setValue(tv1, item.total.stitches, item.completed.stitches);
            setValue(tv2, item.total.halfStitches, item.completed.halfStitches);
            setValue(tv3, item.total.backStitches, item.completed.backStitches);
            setValue(tv4, item.total.frenchKnots, item.completed.frenchKnots);
            setValue(tv5, item.total.petiteStitches, item.completed.petiteStitches);
            setValue(tv6, item.total.quarterStitches, item.completed.quarterStitches);
            setValue(tv7, item.total.specialStitches, item.completed.specialStitches);
            setValue(tv8, item.total.beads, item.completed.beads);

            StringBuilder flossName = new StringBuilder();
            // A single floss shows its name over its brand's name; a blend shows the blend label,
            // then one line per component with its brand and number.
            if (!item.isBlend()) {
                flossName.append(item.flossName);
                flossName.append('\n');
                flossName.append(FlossList.getInstance().getFlossName(item.flossCode, false));
            } else {
                flossName.append(context.getString(R.string.blend));
                for (BlendColor color : item.blends) {
                    flossName.append("\n");
                    flossName.append(FlossList.getInstance().getFlossName(color.flossCode, false));
                    flossName.append(" ");
                    flossName.append(color.flossNumber);
                }
            }
            // Beads that are not blends add a diameter x length line.
            if (item.isBead && !item.isBlend()) {
                flossName.append("\n");
                flossName.append(item.beadDiameter + "x" + item.beadLength);
            }
            tvName.setText(flossName.toString());

            materialView.setVisibility(View.VISIBLE);
            materialView.setMaterial(item);

        }

        private void setValue(TextView tv, int total, int completed) {
            // Empty cell when there is none of this stitch kind; all done shows total and percent;
            // none done shows only the total; partly done shows completed, total and percent, for
            // example 10 of 40 gives 10, 40, 25.0%.
            if (total == 0) {
                tv.setText("");
            } else {
                if (total == completed) {
                    tv.setText(total + "\n" + getPercent(total, completed));
                } else if (completed == 0) {
                    tv.setText(String.valueOf(total));
                } else {
                    tv.setText(completed + "\n" + total + "\n" + getPercent(total, completed));
                }
            }
        }

        private String getPercent(int total, int completed) {
            // Float division avoids integer truncation, and the 0.0 pattern keeps one decimal, so
            // 1 of 3 gives 33.3%.
            return decimalFormat.format((float) completed / total * 100f) + "%";
        }

        @OnClick(R.id.rvItem)
        public void onClick(View v) {
            // item is null only on the footer, so tapping TOTAL clears the selection and reports
            // -1 and null.
            if (item != null) {
                setSelected(item.id);
                EventBus.getDefault().post(new EventSelectMaterial(item.id));
                clickListener.onClick(item);
            } else {
                setSelected(-1);
                EventBus.getDefault().post(new EventSelectMaterial(-1));
                clickListener.onClick(null);
            }
        }

        @OnLongClick(R.id.rvItem)
        public boolean onLongClick(View v) {
            // Returning true consumes the long press so that it does not also fire as a click.
            return true;
        }

        public void bindTotal(int position) {
            // Clearing item makes a tap on the footer deselect in onClick; the swatch is hidden
            // and the counts come from totalMaterial.
            item = null;
            selected.setBackgroundColor(0x33FFFFFF);
            tvPos.setText("");
            tvName.setText(R.string.total);

            materialView.setVisibility(View.GONE);

            setValue(tv1, totalMaterial.total.stitches, totalMaterial.completed.stitches);
            setValue(tv2, totalMaterial.total.halfStitches, totalMaterial.completed.halfStitches);
            setValue(tv3, totalMaterial.total.backStitches, totalMaterial.completed.backStitches);
            setValue(tv4, totalMaterial.total.frenchKnots, totalMaterial.completed.frenchKnots);
            setValue(tv5, totalMaterial.total.petiteStitches, totalMaterial.completed.petiteStitches);
            setValue(tv6, totalMaterial.total.quarterStitches, totalMaterial.completed.quarterStitches);
            setValue(tv7, totalMaterial.total.specialStitches, totalMaterial.completed.specialStitches);
            setValue(tv8, totalMaterial.total.beads, totalMaterial.completed.beads);
        }
    }

    /**
     * Index of the material with this id in the current order, or 0 when no material matches.
     */
    public int getMaterialPosition(int id) {
        for (int i = 0; i < getList().length; i++) {
            if (getList()[i].id == id)
                return i;
        }
        return 0;
    }

    public void setSelected(int id) {
        this.selectedId = id;
        // Rebinds every row so that the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public SortTypes getSortType() {
        return sortType;
    }

    public SortTypes getSortOrder() {
        return sortOrder;
    }

    public interface OnClickListener {
        void onClick(Material item);
    }
}
