package paradise.organizer2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.OrganizerListRowView;

import paradise.binding.RowBinding;
import paradise.common.CommonHelpers;
import paradise.fabric.PopupMenuFunction;
import paradise.favorites.ClickFunctionRef;
import paradise.gridsettings.ActionRouter;
import paradise.itemview.ColumnId;
import paradise.kotlincollections.ArrayUtils2;
import paradise.kotlinjvm.Intrinsics;
import paradise.viewbind.ViewBinder;

public final class OrganizerAdapter extends RecyclerView.Adapter {
    public ActionRouter viewModel;
    public ClickFunctionRef onIncrement;
    public ClickFunctionRef onDecrement;
    /**
     * Must be set before the list asks for its count; a null array throws in getItemCount.
     */
    public OrganizerListItemUiState[] items;

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrganizerViewHolder organizerViewHolder = (OrganizerViewHolder) holder;
        Intrinsics.checkNotNullParameter(organizerViewHolder, "holder");
        OrganizerListItemUiState organizerListItemUiState = this.items[position];
        Intrinsics.checkNotNullParameter(organizerListItemUiState, "state");
        organizerViewHolder.item = organizerListItemUiState;
        RowBinding rowBinding = organizerViewHolder.binding;
        Material material = organizerListItemUiState.material;
        // Blended materials show their number and, on the next line, the blend parts joined with "
        // + ".
        String valueOf = material.hasBlends() ? material.organizerIndex + "\n" + ArrayUtils2.joinToString(material.blends, " + ", new PopupMenuFunction(16)) : String.valueOf(material.organizerIndex);
        int color = material.color & 0xffffff;

        OrganizerListRowView orgransh = (OrganizerListRowView) rowBinding.rowView;
        orgransh.setColumnText(ColumnId.Position, valueOf);
        orgransh.bindMaterial(material, null);
        // The top byte of the colour is replaced, so rows get a fixed alpha of 0x70 over the
        // material's RGB.
        orgransh.setBackgroundColor(0x70000000 | color);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View fromParent = CommonHelpers.inflate(parent, R.layout.rv_item_organizer_color, parent, false);
        FrameLayout root = (FrameLayout) fromParent;
        View tableRow = ViewBinder.findChildViewById(fromParent, R.id.tableRow);
        if (tableRow != null) {
            OrganizerListRowView orgTr = (OrganizerListRowView) tableRow;
                RowBinding binding = new RowBinding(root,root, orgTr);
                return new OrganizerViewHolder(this, binding);

        } else {
            String resourceName = fromParent.getResources().getResourceName(R.id.tableRow);
            // The row layout must contain tableRow; without it holder creation fails with the
            // resource name in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
