/*
 * Holds the views of one material row and wires its click. The holder keeps the Material it was
 * last bound to, which MaterialAdapter sets on each bind, and a click uses that material to update
 * the adapter's shared selection.
 */
package paradise.imageimport;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.views.MaterialView;

import kotlin.jvm.internal.Intrinsics;
import paradise.binding.RowBinding;
import paradise.pattern.PatternDocument;

public final class MaterialViewHolder extends RecyclerView.ViewHolder {
    public final MaterialAdapter adapter;
    public final RowBinding binding;
    /**
     * Set by MaterialAdapter.onBindViewHolder; it stays null until the holder is first bound.
     */
    public Material material;

    public MaterialViewHolder(MaterialAdapter materialAdapter, RowBinding binding, PatternDocument pattern) {
        super((ConstraintLayout) binding.root);
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        this.adapter = materialAdapter;
        this.binding = binding;
        MaterialView materialView = (MaterialView) binding.image;
        // Compact mode and the pattern are set once per holder, since the pattern is the same for
        // every row and binding only swaps the material.
        materialView.setCompact(true);
        materialView.setPattern(pattern);
        // The row click (the merged FabricClickHandler's kind 18): selects the row's material and
        // redraws both the previously and the newly selected rows, then hands the material on.
        materialView.setOnClickListener(view -> {
            // The lambda reads the material field when the click happens, so it uses whatever
            // material the holder was most recently bound to.
            materialAdapter.selectedMaterial = material;
            int previousPosition = materialAdapter.selectedPosition;
            materialAdapter.selectedPosition = getPosition();
            materialAdapter.notifyItemChanged(previousPosition);
            materialAdapter.notifyItemChanged(materialAdapter.selectedPosition);
            // Throws if the row is clicked before any material has been bound, so a null is never
            // handed to the listener.
            Intrinsics.checkNotNull(material);
            materialAdapter.listener.invoke(material);
        });
    }
}
