/*
 * Shows a pattern's materials in a RecyclerView, one row each, with a count beside every material
 * and a highlight on the one currently selected. The rows are MaterialViewHolder instances: a
 * click there stores the choice in selectedMaterial and selectedPosition on this adapter, notifies
 * the old and new rows, and passes the material to the listener. onBindViewHolder then redraws
 * each row from that shared selection state.
 */
package paradise.imageimport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.views.MaterialView;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import paradise.binding.RowBinding;
import paradise.pattern.PatternDocument;

public final class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageImportValueHandler listener;
    public Material selectedMaterial;
    public int selectedPosition;
    public final PatternDocument pattern;

    public MaterialAdapter(PatternDocument pattern, Context context, ImageImportValueHandler listener, Object onCategoryChanged, Object onColorToggled) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        this.pattern = pattern;
        this.listener = listener;
        // -1 means no row is selected yet; the first click passes this as the previous position to
        // notifyItemChanged.
        this.selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        // One row per material, so an empty materials array gives an empty list.
        return this.pattern.materials.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int i = R.id.materialView;
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is still
        // passed so the layout parameters of the row are resolved.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_small_material_image, parent, false);
        MaterialView materialView = (MaterialView) inflate.findViewById(R.id.materialView);
        // If either child view is missing, the code falls through to the exception below; i starts
        // as the materialView id and switches to the tvCount id only when materialView was found,
        // so the message names the first view that is missing.
        if (materialView != null) {
            TextView textView = (TextView) inflate.findViewById(R.id.tvCount);
            if (textView != null) {
                RowBinding rowBinding = new RowBinding((ConstraintLayout) inflate, materialView, textView);
                PatternDocument pattern = this.pattern;
                return new MaterialViewHolder(this, rowBinding, pattern);
            }
            i = R.id.tvCount;
        }
        String stringPlus = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(stringPlus);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;
        Intrinsics.checkNotNullParameter(materialViewHolder, "holder");
        // Re-sorts the whole materials array on every bind, so the position is an index into the
        // sorted order (the most stitched first), not into pattern.materials; each bind costs a full sort.
        Material material = ArraysKt.sortedWith(this.pattern.materials, (a, b) -> Integer.compare(b.total.countAll(), a.total.countAll())).get(position);
        Intrinsics.checkNotNullParameter(material, "material");
        materialViewHolder.material = material;
        RowBinding binding = materialViewHolder.binding;
        ((MaterialView) binding.image).setMaterial(material);
        ((TextView) binding.progress).setText(String.valueOf(material.total.countAll()));
        // Compares with equals rather than position, so the highlight follows the material even
        // though each bind re-sorts.
        if (Intrinsics.areEqual(materialViewHolder.adapter.selectedMaterial, material)) {
            View root = (ConstraintLayout) binding.root;
            root.setBackgroundResource(R.drawable.selected_selection);
        } else {
            View root = (ConstraintLayout) binding.root;
            // Clearing the background is needed because holders are recycled: without it, a reused
            // row would keep the highlight from a material it no longer shows.
            root.setBackground(null);
        }
    }
}
