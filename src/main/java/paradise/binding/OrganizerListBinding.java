/*
 * Groups the organizer list screen's views: the root frame, one action button, the list, a table
 * header view and a title text. The constructor stores each one once, so the binding stays tied to
 * the views it was built with.
 */
package paradise.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.common.table.OrganizerListHeaderView;

import paradise.markers.Marker;

public final class OrganizerListBinding implements Marker {
    public final FrameLayout root;
    public final AppCompatButton actionButton;
    public final RecyclerView list;
    public final OrganizerListHeaderView header;
    public final TextView titleView;

    public OrganizerListBinding(FrameLayout root, AppCompatButton actionButton, RecyclerView list, OrganizerListHeaderView header, TextView titleView) {
        this.root = root;
        this.actionButton = actionButton;
        this.list = list;
        this.header = header;
        this.titleView = titleView;
    }

}
