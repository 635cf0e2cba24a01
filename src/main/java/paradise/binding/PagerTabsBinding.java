package paradise.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import paradise.markers.Marker;

/**
 * Holds no root view, only the action (sync) button, the pager, its tabs and the pro badge, stored as passed.
 */
public final class PagerTabsBinding implements Marker {
    public final ImageButton actionButton;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final View proBadge;

    public PagerTabsBinding(ImageButton actionButton, ViewPager2 pager, TabLayout tabs, View proBadge) {
        this.actionButton = actionButton;
        this.pager = pager;
        this.tabs = tabs;
        this.proBadge = proBadge;
    }

}
