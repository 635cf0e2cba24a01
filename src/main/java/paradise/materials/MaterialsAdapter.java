/*
 * RecyclerView adapter that shows an array of MaterialUiState items as table rows and routes row
 * actions through four callbacks given at construction. Callers replace items, counter and
 * notesVisible directly, and onBindViewHolder reads all three, so a change shows once the affected
 * rows are rebound. Each bind stores the item on the holder, tints the background for selection,
 * and fills the info, progress and notes cells. It also turns on editing and the action cells.
 * onCreateViewHolder inflates a single row layout and throws when the layout lacks its table row
 * view.
 */
package paradise.materials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;
import com.garrorel.crossstitch.ui.common.table.MaterialsListRowView;

import java.util.ArrayList;

import paradise.binding.RowBinding;
import paradise.color2.BlendColor;
import paradise.color2.PaletteRegistry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import paradise.itemview.ColumnId;
import androidx.viewbinding.ViewBindings;

public final class MaterialsAdapter extends RecyclerView.Adapter {
  public boolean notesVisible;
  public final Function1 onEditClick;
  public final Function1 onMaterialClick;
  public final Function1 onMaterialLongClick;
  public final Function1 onShowNotesClick;
  public final LayoutInflater inflater;
  public final Context context;
  public MaterialUiState[] items;
  public StitchCounter counter;

  public MaterialsAdapter(Context context, Function1 onMaterialClick, Function1 onMaterialLongClick, Function1 onShowNotesClick, Function1 onEditClick) {
    this.context = context;
    this.onMaterialClick = onMaterialClick;
    this.onMaterialLongClick = onMaterialLongClick;
    this.onShowNotesClick = onShowNotesClick;
    this.onEditClick = onEditClick;
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
    this.inflater = layoutInflater;
    // Starts empty, so getItemCount returns 0 until items is assigned.
    this.items = new MaterialUiState[0];
    this.counter = new StitchCounter(0);
  }

  @Override
  public final int getItemCount() {
    return this.items.length;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    MaterialViewHolder materialViewHolder = (MaterialViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(materialViewHolder, "holder");
    MaterialUiState item = this.items[i];
    Intrinsics.checkNotNullParameter(item, "item");
    Material material = item.material;
    materialViewHolder.state = item;
    MaterialsListRowView materialsListRowView = materialViewHolder.rowView;
    // Counter and notes visibility are read through the holder's adapter, which is this adapter
    // because every holder is built with this.
    materialsListRowView.bindCounter(materialViewHolder.adapter.counter, true, materialViewHolder.adapter.notesVisible);
    if (item.isSelected) {
      // Keeps the material's RGB and sets alpha to 0x70, so color 0xFF336699 becomes the
      // translucent 0x70336699. Unselected rows get 0, fully transparent, so a recycled row loses
      // an earlier tint.
      materialsListRowView.setBackgroundColor((material.color & 16777215) | 0x70000000);
    } else {
      materialsListRowView.setBackgroundColor(0);
    }
    materialsListRowView.setData(material);
    StringBuilder sb = new StringBuilder();
    // A blended material shows the localized blend label, then one line per component: palette
    // name, a space, then the colour code.
    if (material.hasBlends()) {
      sb.append(materialViewHolder.adapter.context.getString(R.string.blend));
      for (BlendColor blendColor : material.blends) {
        int brandCode = blendColor.brandCode;
        String colorCode = blendColor.colorCode;
        sb.append("\n");
                sb.append(PaletteRegistry.getPaletteName(brandCode, false));
        sb.append(" ");
        sb.append(colorCode);
      }
    } else {
            String paletteName = PaletteRegistry.getPaletteName(material.brandCode, false);
      String colorName = material.colorName;
      // Trims whitespace from both ends of the color name.
      int end = colorName.length() - 1;
      // Any char with code 32 or below counts as whitespace. The scan moves start forward until
      // the first non-space, then sets trimmingEnd and moves end backward. For "  Red ", start
      // stops at 2 and end at 4, giving "Red". An empty or all-space name leaves start past end,
      // so the substring is empty.
      int start = 0;
      int trimmingEnd = 0;
      while (start <= end) {
        boolean isSpace = Intrinsics.compare((int) (trimmingEnd == 0 ? colorName.charAt(start) : colorName.charAt(end)), 32) <= 0;
        if (trimmingEnd != 0) {
          if (isSpace) {
            end--;
          } else {
            break;
          }
        } else if (isSpace) {
          start++;
        } else {
          trimmingEnd = 1;
        }
      }
      // A blank name puts the palette name first and the code on the next line. Otherwise the
      // untrimmed name comes first, with palette and code on the next line.
      if (colorName.subSequence(start, end + 1).toString().length() == 0) {
        sb.append(paletteName);
        sb.append('\n');
        sb.append(material.colorCode);
      } else {
        sb.append(material.colorName);
        sb.append('\n');
        sb.append(paletteName);
        sb.append(" ");
        sb.append(material.colorCode);
      }
    }
    // Only for a material that needs a blend but has none, the bead dimensions are appended as a
    // last line in the form diameter, "x", length.
    if (material.needsBlend() && !material.hasBlends()) {
      sb.append("\n");
      sb.append(material.beadDiameter + "x" + material.beadLength);
    }
    materialsListRowView.setCellText(ColumnId.Info, sb.toString());
    materialsListRowView.bindProgress(material, item.pattern);
    materialsListRowView.setCellText(ColumnId.Notes, material.notes.formatNotes());
    materialsListRowView.setEditable(true);
    materialsListRowView.setActionsVisible(true);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Inflated with a null parent and attachToRoot false, so no parent layout params are applied
    // to the root view.
    View view = this.inflater.inflate(R.layout.rv_item_material_color, (ViewGroup) null, false);
    FrameLayout frameLayout = (FrameLayout) view;
    MaterialsListRowView materialsListRowView = (MaterialsListRowView) ViewBindings.findChildViewById(view, R.id.tableRow);
    if (materialsListRowView != null) {
      // The same frame layout fills both of the first two binding slots, and the holder casts both
      // of them to FrameLayout.
      return new MaterialViewHolder(this, new RowBinding(frameLayout, frameLayout, materialsListRowView));
    }
    // A missing tableRow child throws with the child's resource name instead of returning a
    // holder.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tableRow));
    throw new NullPointerException(message);
  }
}
