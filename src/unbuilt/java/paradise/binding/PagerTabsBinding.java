package paradise.binding;

import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import paradise.markers.Marker;

/**
 * Holds no root view, only the close button, the pager and its tabs, stored as passed.
 */
public final class PagerTabsBinding implements Marker {
    public final ImageButton closeButton;
    public final ViewPager2 pager;
    public final TabLayout tabs;

    public PagerTabsBinding(ImageButton closeButton, ViewPager2 pager, TabLayout tabs) {
        this.closeButton = closeButton;
        this.pager = pager;
        this.tabs = tabs;
    }

}
