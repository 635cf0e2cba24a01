/*
 * Feeds a RecyclerView one row per material, ordered by ascending index rather than by list order.
 * onCreateViewHolder inflates a single row layout and gathers its child views into a
 * MaterialViewHolder. onBindViewHolder sorts the list, takes the material at the row position, and
 * fills in the material view, the symbol image and the count. The row equal to selectedMaterial
 * gets a highlight background and visible controls; every other row gets a cleared background and
 * hidden controls.
 */
package paradise.pdfconvert;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.views.MaterialView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import paradise.color.PixelDrawable;

public final class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final MaterialCallback deleteListener;
    public final MaterialCallback editListener;
    public final LayoutInflater inflater;
    /**
     * Raw type, cast to Material at bind time, and starts as an empty list. Reassigning it does
     * not refresh the rows, because nothing in this class notifies the RecyclerView.
     */
    public List materials;
    public final MaterialCallback selectListener;
    /**
     * Compared with each bound material by equality. While this is null no row is highlighted,
     * because a bound material cannot be null.
     */
    public Material selectedMaterial = null;

    /** Its caller (dispatch.SwitchDispatcher case 10) hands the select, delete and edit callbacks in this order. */
    public MaterialAdapter(Context context, MaterialCallback selectListener, MaterialCallback deleteListener, MaterialCallback editListener) {
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.context = context;
        this.selectListener = selectListener;
        this.deleteListener = deleteListener;
        this.editListener = editListener;
        this.inflater = from;
        this.materials = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        // Counts the unsorted list; sorted() returns the same elements, so the two sizes agree.
        return this.materials.size();
    }

    /** The order of the rows: by the material's index (the sort's comparator, b0.Comparator2 kind 4, is not in the tree). */
    public final List sorted() {
        // Builds a fresh sorted copy on every call and leaves materials as it is. sortedWith keeps
        // materials with equal indices in list order.
        return CollectionsKt.sortedWith((Iterable) this.materials, (a, b) -> Integer.compare(((Material) a).index, ((Material) b).index));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MaterialViewHolder holder = (MaterialViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position i indexes the sorted order, so the list is sorted again on every bind. For
        // example, with indices 5, 2 and 9, position 0 binds the material with index 2.
        Material material = (Material) sorted().get(i);
        Intrinsics.checkNotNullParameter(material, "material");
        holder.material = material;
        // Selection is read through the holder's adapter reference, which onCreateViewHolder sets
        // to this adapter.
        MaterialAdapter materialAdapter = holder.adapter;
        MaterialView materialView = holder.materialView;
        materialView.setMaterial(material);
        PixelDrawable pixelDrawable = material.symbols.fontRef;
        // A material with no font reference gets a null bitmap, which clears any symbol a recycled
        // row was still showing.
        Bitmap bitmap = pixelDrawable != null ? pixelDrawable.toBitmap() : null;
        AppCompatImageView appCompatImageView = holder.imageSymbol;
        appCompatImageView.setImageBitmap(bitmap);
        holder.textCount.setText(String.valueOf(material.total.getCount()));
        // Null-safe equality, so a null selectedMaterial matches no row.
        boolean selected = Intrinsics.areEqual(materialAdapter.selectedMaterial, material);
        final ConstraintLayout constraintLayout = holder.controls;
        final ConstraintLayout constraintLayout2 = holder.root;
        if (selected) {
            constraintLayout2.setBackgroundResource(R.drawable.selected_selection);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "controls");
            // Visibility is written only when it changes so rebinding
            // does not trigger needless relayout.
            if (constraintLayout.getVisibility() != View.VISIBLE) {
                constraintLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Unselected rows drop the highlight explicitly, because a recycled holder may last have
        // shown a selected material.
        constraintLayout2.setBackground(null);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "controls");
        if (constraintLayout.getVisibility() != View.GONE) {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself. The view type i is
        // ignored, so every row uses this one layout.
        View inflate = this.inflater.inflate(R.layout.rv_item_small_material, viewGroup, false);
        // i2 tracks the id being looked up, so if a child is absent the exception names the first
        // missing one, checked in the order delete, edit, controls, symbol, material view, count.
        int i2 = R.id.btnDelete;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) inflate.findViewById(R.id.btnDelete);
        if (appCompatImageButton != null) {
            i2 = R.id.btnEdit;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) inflate.findViewById(R.id.btnEdit);
            if (appCompatImageButton2 != null) {
                i2 = R.id.controls;
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.controls);
                if (constraintLayout != null) {
                    i2 = R.id.imageSymbol;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.imageSymbol);
                    if (appCompatImageView != null) {
                        i2 = R.id.materialView;
                        MaterialView materialView = (MaterialView) inflate.findViewById(R.id.materialView);
                        if (materialView != null) {
                            i2 = R.id.textCount;
                            TextView textView = (TextView) inflate.findViewById(R.id.textCount);
                            if (textView != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                return new MaterialViewHolder(this, (ConstraintLayout) inflate, appCompatImageButton, appCompatImageButton2, constraintLayout, appCompatImageView, materialView, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
