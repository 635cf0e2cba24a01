/*
 * RecyclerView adapter that shows one table row per UsageListItemUiState in items. Rows are
 * numbered from 1 and get color and info cells, while the amount cells depend on showFullInfo.
 * onCreateViewHolder inflates the row layout and wraps it in a UsageViewHolder that keeps this
 * adapter, from which onBindViewHolder reads the flag and the hint.
 */
package paradise.usage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.UsageListRowView;

import paradise.binding.RowBinding;
import paradise.itemview.ColumnId;

public final class UsageListAdapter extends RecyclerView.Adapter {
    public final boolean showFullInfo;
    public final String skeinLengthHint;
    /**
     * Starts empty, so the list shows no rows until another class assigns the array; visible rows
     * update only after a RecyclerView data-change notification.
     */
    public UsageListItemUiState[] items = new UsageListItemUiState[0];

    public UsageListAdapter(boolean showFullInfo, String skeinLengthHint) {
        this.showFullInfo = showFullInfo;
        this.skeinLengthHint = skeinLengthHint;
    }

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UsageViewHolder usageViewHolder = (UsageViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usageViewHolder, "holder");
        UsageListItemUiState usageListItemUiState = this.items[position];
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usageListItemUiState, "state");
        UsageListRowView usageListRowView = (UsageListRowView) usageViewHolder.binding.progress;
        // Position is zero-based, so the first item shows "1".
        usageListRowView.setCellText(ColumnId.Position, String.valueOf(position + 1));
        UsageListAdapter usageListAdapter = usageViewHolder.adapter;
        // Without full info only the first row shows the amounts, the rest show the hint
        if (usageListAdapter.showFullInfo || position <= 0) {
            usageListRowView.setCellText(ColumnId.BackStitch, usageListItemUiState.backStitches);
            usageListRowView.setCellText(ColumnId.SkeinLength, usageListItemUiState.skeinLength);
            usageListRowView.setCellText(ColumnId.SkeinsCount, usageListItemUiState.skeinCount);
        } else {
            usageListRowView.setCellText(ColumnId.SkeinLength, usageListAdapter.skeinLengthHint);
            usageListRowView.setCellText(ColumnId.BackStitch, null);
            usageListRowView.setCellText(ColumnId.SkeinsCount, null);
        }
        usageListRowView.setCellText(ColumnId.Info, usageListItemUiState.info);
        usageListRowView.setCellColor(ColumnId.Color, usageListItemUiState.color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_usage, parent, false);
        // i holds the ID being looked up, so the exception below names it.
        int i = R.id.tableRow;
        UsageListRowView usageListRowView = (UsageListRowView) ViewBindings.findChildViewById(view, R.id.tableRow);
        if (usageListRowView != null) {
            return new UsageViewHolder(this, new RowBinding((FrameLayout) view, (FrameLayout) view, usageListRowView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
