package listeners;

import com.google.android.material.tabs.TabLayout;

/** Tab clicks of the browser: the pager follows the tabs through the mediator, nothing more to do. */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
