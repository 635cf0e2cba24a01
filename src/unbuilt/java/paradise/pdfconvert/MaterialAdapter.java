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

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.views.MaterialView;

import java.util.List;

import paradise.b0.Comparator2;
import paradise.dg.Intrinsics;
import paradise.color.PixelDrawable;
import paradise.pf.CollectionsKt;
import paradise.pf.EmptyList;
import paradise.r9.ViewBinder;
import paradise.binding.FabricPopupBinding;

/**
 * Lists materials sorted by a fixed comparator; tapping rows reports to the select, edit and
 * delete callbacks given at construction.
 */
public final class MaterialAdapter extends androidx.recyclerview.widget.g {
    public final Context context;
    public final MaterialDeleter deleteListener;
    public final MaterialDeleter editListener;
    public final LayoutInflater inflater;
    public List materials;
    public final MaterialDeleter selectListener;
    public Material selectedMaterial = null;

    public MaterialAdapter(Context context, MaterialDeleter materialDeleter, MaterialDeleter materialDeleter2, MaterialDeleter materialDeleter3) {
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.f(from, "from(...)");
        this.context = context;
        this.deleteListener = materialDeleter;
        this.editListener = materialDeleter2;
        this.selectListener = materialDeleter3;
        this.inflater = from;
        // Starts empty so getItemCount returns zero until a list is assigned.
        this.materials = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.materials.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.q viewHolder, int i) {
        MaterialViewHolder holder = (MaterialViewHolder) viewHolder;
        Intrinsics.g(holder, "holder");
        // The list is sorted again on every bind, so position i always indexes the sorted order,
        // never the stored order; any code mapping a position back to a material must sort with
        // the same comparator.
        Material material = (Material) CollectionsKt.sortedWith((Iterable) this.materials, new Comparator2(4)).get(i);
        Intrinsics.g(material, "material");
        holder.material = material;
        final FabricPopupBinding fabricPopupBinding = holder.binding;
        MaterialAdapter materialAdapter = holder.adapter;
        MaterialView materialView = (MaterialView) fabricPopupBinding.materialView;
        materialView.setMaterial(material);
        PixelDrawable pixelDrawable = material.symbols.drawable;
        // A material with no symbol drawable clears the image instead of keeping the bitmap left
        // over from a recycled row.
        Bitmap bitmap = pixelDrawable != null ? pixelDrawable.toBitmap() : null;
        AppCompatImageView appCompatImageView = (AppCompatImageView) fabricPopupBinding.imageSymbol;
        appCompatImageView.setImageBitmap(bitmap);
        ((TextView) fabricPopupBinding.textCount).setText(String.valueOf(material.total.getCount()));
        // Selection is compared by equality, so a null selectedMaterial leaves every row
        // unselected.
        boolean selected = Intrinsics.c(materialAdapter.selectedMaterial, material);
        final ConstraintLayout constraintLayout = (ConstraintLayout) fabricPopupBinding.controls;
        final ConstraintLayout constraintLayout2 = (ConstraintLayout) fabricPopupBinding.root;
        if (selected) {
            constraintLayout2.setBackgroundResource(R.drawable.selected_selection);
            Intrinsics.f(constraintLayout, "controls");
            // Visibility is written only when it changes (0 is VISIBLE, 8 is GONE) so rebinding
            // does not trigger needless relayout.
            if (constraintLayout.getVisibility() != 0) {
                constraintLayout.setVisibility(0);
                return;
            }
            return;
        }
        // Unselected rows must reset the background and hide the controls, because recycled
        // holders keep the state from their last bind.
        constraintLayout2.setBackground(null);
        Intrinsics.f(constraintLayout, "controls");
        if (constraintLayout.getVisibility() != 8) {
            constraintLayout.setVisibility(8);
        }
    }

    @Override
    public final androidx.recyclerview.widget.q onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.g(viewGroup, "parent");
        // Every child below is required; the first one missing throws with that view's resource
        // name, which i2 tracks step by step.
        View inflate = this.inflater.inflate(R.layout.rv_item_small_material, viewGroup, false);
        int i2 = R.id.btnDelete;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBinder.findChildViewById(inflate, R.id.btnDelete);
        if (appCompatImageButton != null) {
            i2 = R.id.btnEdit;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBinder.findChildViewById(inflate, R.id.btnEdit);
            if (appCompatImageButton2 != null) {
                i2 = R.id.controls;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBinder.findChildViewById(inflate, R.id.controls);
                if (constraintLayout != null) {
                    i2 = R.id.imageSymbol;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBinder.findChildViewById(inflate, R.id.imageSymbol);
                    if (appCompatImageView != null) {
                        i2 = R.id.materialView;
                        MaterialView materialView = (MaterialView) ViewBinder.findChildViewById(inflate, R.id.materialView);
                        if (materialView != null) {
                            i2 = R.id.textCount;
                            TextView textView = (TextView) ViewBinder.findChildViewById(inflate, R.id.textCount);
                            if (textView != null) {
                                return new MaterialViewHolder(this, new FabricPopupBinding((ConstraintLayout) inflate, appCompatImageButton, appCompatImageButton2, constraintLayout, appCompatImageView, materialView, textView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
