/*
 * Holds one content view, taken from the constructor's second argument and kept as a plain View.
 */
package paradise.binding;

import android.view.View;
import android.view.ViewGroup;

import paradise.markers.Marker;

public final class ItemContainerBinding implements Marker {
    public final View contentView;

    public ItemContainerBinding(ViewGroup contentView, View contentView1) {
        this.contentView = contentView1;
    }

}
