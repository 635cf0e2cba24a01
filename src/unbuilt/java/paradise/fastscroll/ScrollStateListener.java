/*
 * Links RecyclerView scrolling to the fast-scroll bar and an optional pull-to-refresh layout. When
 * dragging starts, the bar and bubble are shown; when scrolling goes idle, the deferred hide is
 * scheduled. Each scroll moves the handle to match the list offset and updates the section text.
 * Whether or not the bar is enabled, refresh is turned on only while the list sits at its top.
 */
package paradise.fastscroll;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import paradise.jvm.Intrinsics;
import paradise.recycler.ScrollListener;

public final class ScrollStateListener extends ScrollListener {
    public final GestureHandler scroller;

    public ScrollStateListener(GestureHandler finalScrollbar) {
        this.scroller = finalScrollbar;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        GestureHandler scrollbar = this.scroller;
        FastScrollRunnable hideRunnable = scrollbar.hideRunnable;
        if (scrollbar.isEnabled()) {
            if (newState != 0) {
                if (newState == 1) {
                    // Removing the pending hide and cancelling the track animation first keeps a
                    // hide from firing just after the bar is shown again.
                    scrollbar.getHandler().removeCallbacks(hideRunnable);
                    ViewPropertyAnimator viewPropertyAnimator = scrollbar.trackAnimator;
                    if (viewPropertyAnimator != null) {
                        viewPropertyAnimator.cancel();
                    }
                    // Visibility 0 is View.VISIBLE, so the bar is reshown only when it is not
                    // currently visible.
                    if (GestureHandler.getTrack(scrollbar).getVisibility() != 0) {
                        scrollbar.showScrollbar();
                    }
                    // The bubble is shown only when section text is on and a provider exists to
                    // supply it.
                    if (scrollbar.showSectionText && scrollbar.sectionTextProvider != null) {
                        scrollbar.showBubble();
                        return;
                    }
                    return;
                }
                return;
            } else if (scrollbar.autoHide && !GestureHandler.getHandle(scrollbar).isSelected()) {
                // Idle and not dragged: hide the scrollbar after a second
                scrollbar.getHandler().postDelayed(hideRunnable, 1000);
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View childAt;
        int firstVisiblePosition;
        GestureHandler scrollbar = this.scroller;
        // While the handle is selected, its position is left alone, and a disabled bar is not
        // moved.
        if (!GestureHandler.getHandle(scrollbar).isSelected() && scrollbar.isEnabled()) {
            int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            // The offset is divided by range minus extent, clamped to at least 1 so an
            // unscrollable list gives no division by zero. Example: with range 2000, extent 500
            // and offset 750, the fraction is 0.5, and with scrollableRange 400 the handle goes to
            // 200.
            float computeVerticalScrollOffset = ((float) recyclerView.computeVerticalScrollOffset()) / ((float) (computeVerticalScrollRange > 0 ? computeVerticalScrollRange : 1));
            float f = ((float) scrollbar.scrollableRange) * computeVerticalScrollOffset;
            GestureHandler.setHandlePosition(scrollbar, f);
            if (scrollbar.showSectionText) {
                int sectionIndex = scrollbar.sectionIndexAt(f);
                SectionTextProvider provider = scrollbar.sectionTextProvider;
                if (provider != null) {
                    GestureHandler.getBubble(scrollbar).setText(provider.getSectionText(sectionIndex));
                }
            }
        }
        SwipeRefreshLayout refreshLayout = scrollbar.refreshLayout;
        if (refreshLayout != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // For staggered grids, only the first span's first visible position is used. Any
                // other layout manager type counts as position 0.
                firstVisiblePosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions((int[]) null)[0];
            } else {
                firstVisiblePosition = 0;
            }
            // With no children, the top is taken as 0. An empty LinearLayoutManager list reports
            // NO_POSITION (-1), which keeps refresh off.
            if (recyclerView.getChildCount() == 0) {
                childAt = null;
            } else {
                childAt = recyclerView.getChildAt(0);
            }
            // Pull-to-refresh only when the list is scrolled to the very top
            refreshLayout.setEnabled(firstVisiblePosition == 0 && ((float) (childAt == null ? 0 : childAt.getTop())) >= 0.0f);
        }
    }
}
