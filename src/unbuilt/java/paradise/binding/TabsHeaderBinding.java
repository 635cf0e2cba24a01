/*
 * Composes a tabbed screen from its root, three buttons, a TabLayout and three nested parts, one
 * of them a PlaceholderBinding used as the body. The constructor stores each reference as passed,
 * so the nested bindings must be built before this one.
 */
package paradise.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import paradise.markers.Marker;

public final class TabsHeaderBinding implements Marker {
    public final ConstraintLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final HeaderBinding header;
    public final TabLayout tabs;
    /**
     * This field holds a whole binding rather than a view, so the body's views are reached through
     * that binding's own fields.
     */
    public final PlaceholderBinding body;
    public final ImportControls footer;

    public TabsHeaderBinding(ConstraintLayout root, Button firstButton, Button secondButton, Button thirdButton, HeaderBinding header, TabLayout tabs, PlaceholderBinding body,
                              ImportControls footer) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.header = header;
        this.tabs = tabs;
        this.body = body;
        this.footer = footer;
    }

}
