/*
 * Renders the organizer list from an array of OrganizerListItemUiState, one row per entry. Each
 * row shows its organizer number in the position column, with blend color codes added for blended
 * materials. The material's color is painted as a translucent background. The owning fragment
 * replaces the items array and installs the arrow callback; each bound holder keeps the state it
 * shows.
 */
package paradise.organizer2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.OrganizerListRowView;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import paradise.binding.RowBinding;
import paradise.itemview.ColumnId;

public final class OrganizerAdapter extends RecyclerView.Adapter {
    /** The row's up and down arrows: (item, -1 or +1). */
    public Function2 onMaterialMove;
    public OrganizerListItemUiState[] items;

    @Override
    public final int getItemCount() {
        // Throws NullPointerException if items was never assigned; the fragment sets an empty
        // array when it creates the adapter.
        return this.items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrganizerRowHolder organizerViewHolder = (OrganizerRowHolder) holder;
        Intrinsics.checkNotNullParameter(organizerViewHolder, "holder");
        OrganizerListItemUiState organizerListItemUiState = this.items[position];
        Intrinsics.checkNotNullParameter(organizerListItemUiState, "state");
        organizerViewHolder.setItem(organizerListItemUiState);
        RowBinding rowBinding = organizerViewHolder.getBinding();
        Material material = organizerListItemUiState.material;
        // This reads material.organizerIndex, which moveItem changes in place, not the item's
        // snapshot. Example: index 7 with blends coded "310" and "White" gives "7\n310 + White",
        // and a plain material gives "7". The limit of -1 lists every blend code, so the "..."
        // text is never used.
        String valueOf = material.hasBlends() ? material.organizerIndex + "\n" + ArraysKt.joinToString(material.blends, " + ", "", "", -1, "...", blend -> blend.colorCode) : String.valueOf(material.organizerIndex);
        // Keeps only the RGB bits so 0x70 can be set as alpha below. For example, 0xFF2266AA
        // becomes 0x702266AA, a background of about 44% opacity whatever the material's own alpha.
        int color = material.color & 0xffffff;

        OrganizerListRowView orgransh = (OrganizerListRowView) rowBinding.progress;
        orgransh.setColumnText(ColumnId.Position, valueOf);
        orgransh.bindMaterial(material, null);
        orgransh.setBackgroundColor(0x70000000 | color);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself.
        View fromParent = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_organizer_color, parent, false);
        FrameLayout root = (FrameLayout) fromParent;
        View tableRow = ViewBindings.findChildViewById(fromParent, R.id.tableRow);
        // A layout without the tableRow child fails here, with the resource name in the message.
        if (tableRow != null) {
            OrganizerListRowView orgTr = (OrganizerListRowView) tableRow;
                RowBinding binding = new RowBinding(root,root, orgTr);
                return new OrganizerRowHolder(this, binding);

        } else {
            String resourceName = fromParent.getResources().getResourceName(R.id.tableRow);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
