package listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.garrorel.crossstitch.ui.fragments.MainFragment;

/** Records the page the browser pager shows. */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainFragment fragment;

    public PageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
    }
}
