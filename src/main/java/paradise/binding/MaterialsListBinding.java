/*
 * Bundles the views of a materials list screen: the root frame, the RecyclerView, a progress bar,
 * and a header view and a row view from the table package. The constructor stores each argument in
 * its final field as passed, with no checks.
 */
package paradise.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.MaterialsListHeaderView;
import com.garrorel.crossstitch.ui.common.table.MaterialsListRowView;

import paradise.markers.Marker;

public final class MaterialsListBinding implements Marker {
    public final FrameLayout root;
    public final RecyclerView list;
    public final ProgressBar progress;
    public final MaterialsListHeaderView header;
    public final MaterialsListRowView row;

    public MaterialsListBinding(FrameLayout root, RecyclerView list, ProgressBar progress, MaterialsListHeaderView header, MaterialsListRowView row) {
        this.root = root;
        this.list = list;
        this.progress = progress;
        this.header = header;
        this.row = row;
    }

}
