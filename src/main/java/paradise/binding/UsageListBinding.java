/*
 * Bundles the usage list screen's views: the root frame, two buttons, the list, a progress bar, a
 * table header view, and two text views for a title and a count. The constructor stores each
 * argument in its final field as passed. Nothing is read or set here, so adapters, listeners and
 * text are left to the caller.
 */
package paradise.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.UsageListHeaderView;

import paradise.markers.Marker;

public final class UsageListBinding implements Marker {
    public final FrameLayout root;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final RecyclerView list;
    public final ProgressBar progress;
    public final UsageListHeaderView header;
    public final TextView titleView;
    public final TextView countView;

    public UsageListBinding(FrameLayout root, AppCompatButton firstButton, AppCompatButton secondButton, RecyclerView list, ProgressBar progress, UsageListHeaderView header, TextView titleView,
                             TextView countView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.list = list;
        this.progress = progress;
        this.header = header;
        this.titleView = titleView;
        this.countView = countView;
    }

}
