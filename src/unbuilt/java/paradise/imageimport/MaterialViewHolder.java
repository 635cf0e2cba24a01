package paradise.imageimport;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.views.MaterialView;

import paradise.binding.RowBinding;
import paradise.fabric.FabricClickHandler;
import paradise.pattern.PatternDocument;
import paradise.runtime.Intrinsics;

/**
 * Row holder for one material; material is set on every bind so the click handler acts on the item
 * currently shown.
 */
public final class MaterialViewHolder extends RecyclerView.ViewHolder {
    public final MaterialAdapter adapter;
    public final RowBinding binding;
    public Material material;

    public MaterialViewHolder(MaterialAdapter materialAdapter, RowBinding binding, PatternDocument pattern) {
        super((ConstraintLayout) binding.root);
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        this.adapter = materialAdapter;
        this.binding = binding;
        MaterialView materialView = (MaterialView) binding.materialView;
        // Compact mode and the pattern are set once here, since neither changes between binds.
        materialView.setCompact(true);
        materialView.setPattern(pattern);
        materialView.setOnClickListener(new FabricClickHandler(materialAdapter, this, 18));
    }
}
