/*
 * Holds the views of one result-material row for the adapter to fill. The three click listeners
 * are created once, in the constructor, and receive the holder and the adapter rather than a
 * material.
 */
package paradise.pdfconvert;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.views.MaterialView;

/**
 * A row of the import's result materials (written from its callers, MaterialAdapter and
 * SelectionClickListener): a tap selects the material, the row's delete and edit buttons act on
 * it; material is set on every bind.
 */
public final class MaterialViewHolder extends RecyclerView.ViewHolder {
    public final MaterialAdapter adapter;
    /**
     * The delete and edit buttons are only wired here and not kept as fields.
     */
    public final ConstraintLayout root, controls;
    public final AppCompatImageView imageSymbol;
    public final MaterialView materialView;
    public final TextView textCount;
    /**
     * Not set in the constructor, so it stays null until the first bind.
     */
    public Material material;

    public MaterialViewHolder(MaterialAdapter adapter, ConstraintLayout root, AppCompatImageButton btnDelete, AppCompatImageButton btnEdit,
                              ConstraintLayout controls, AppCompatImageView imageSymbol, MaterialView materialView, TextView textCount) {
        super(root);
        this.adapter = adapter;
        this.root = root;
        this.controls = controls;
        this.imageSymbol = imageSymbol;
        this.materialView = materialView;
        this.textCount = textCount;
        // Kind 0 on the whole row and kind 1 on the delete button pick the listener's action.
        root.setOnClickListener(new SelectionClickListener(adapter, this, 0));
        btnDelete.setOnClickListener(new SelectionClickListener(adapter, this, 1));
        // The edit listener uses the other constructor, with the holder first and no kind.
        btnEdit.setOnClickListener(new SelectionClickListener(this, adapter));
    }
}
