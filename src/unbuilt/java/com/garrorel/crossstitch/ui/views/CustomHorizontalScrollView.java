/*
 * Lets a horizontal scroll view take over touch gestures only when its first child, plus
 * horizontal padding, is wider than the view itself, so touches reach the children when there is
 * nothing to scroll.
 */
package com.garrorel.crossstitch.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isOverflow;

        View child = getChildAt(0);
        if (child != null) {
            int childWidth = child.getWidth();
            int hsWidth = getWidth();
            isOverflow = (hsWidth < childWidth + getPaddingLeft() + getPaddingRight());
        } else {
            isOverflow = false;
        }

        // When there is no overflow, the parent's intercept logic is never called.
        return isOverflow && super.onInterceptTouchEvent(ev);
    }
}
