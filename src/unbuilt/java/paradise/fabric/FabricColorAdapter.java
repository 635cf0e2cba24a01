/*
 * A RecyclerView adapter lists fabric flosses, one table row each, showing the brand name, a
 * colour value and a translucent tint of the floss colour as the row background. Each row holder
 * keeps the floss it was bound to, so that FabricClickHandler kind 0 can pass that floss to this
 * adapter's listener on click.
 */
package paradise.fabric;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.FabricListRowView;

import paradise.binding.RowBinding;
import paradise.dispatch.ActionDispatcher2;
import paradise.color2.Color2;
import paradise.color2.Floss;
import paradise.inflate.InflateHelper;
import paradise.internal.Intrinsics;
import paradise.itemview.ColumnId;
import paradise.viewbinding.ViewBinder;

public final class FabricColorAdapter extends RecyclerView.Adapter {
    public final ActionDispatcher2 listener;
    /**
     * Starts empty, so the list shows no rows until a caller replaces this public array; callers
     * must then notify the adapter themselves.
     */
    public Floss[] flosses;

    public FabricColorAdapter(ActionDispatcher2 listener) {
        this.listener = listener;
        this.flosses = new Floss[0];
    }

    @Override
    public final int getItemCount() {
        return this.flosses.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FabricColorViewHolder holder = (FabricColorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position must lie within the current array, and a null entry fails the not-null
        // check.
        Floss floss = this.flosses[position];
        Intrinsics.checkNotNullParameter(floss, "floss");
        // The floss is stored on the holder before the views are filled, and the click handler
        // later reads it from there.
        holder.floss = floss;
        RowBinding rowBinding = holder.binding;
        ((FabricListRowView) rowBinding.tableRow).setColumnText(ColumnId.Name, floss.brandName);
        FabricListRowView binding = (FabricListRowView) rowBinding.tableRow;
        Color2 value = new Color2(floss);
        binding.setColumnValue(ColumnId.Color, value);
        // The floss alpha is dropped and a fixed alpha of 0x70 is applied: colour 0xFF336699
        // becomes 0x336699 | 0x70000000 = 0x70336699, so the background is a partly transparent
        // version of the floss colour.
        int bgColor = floss.color & 0xffffff;
        binding.setBackgroundColor(bgColor | 1879048192);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = InflateHelper.inflate(parent, R.layout.rv_item_fabric_color, parent, false);
        FrameLayout root = (FrameLayout) inflate;
        FabricListRowView fabricListRowView = (FabricListRowView) ViewBinder.findChildViewById(inflate, R.id.tableRow);
        // When the inflated layout lacks the tableRow child, an NPE naming the missing resource ID
        // is thrown instead of a holder being created.
        if (fabricListRowView != null) {
            RowBinding rowBinding = new RowBinding(root, root, fabricListRowView);
            return new FabricColorViewHolder(this, rowBinding);
        }
        String missingId = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tableRow));
        throw new NullPointerException(missingId);
    }
}
