/*
 * HorizontalScrollView that intercepts touches only when its first child plus horizontal padding
 * is wider than itself, so content that fits passes every touch to its children.
 */
package com.garrorel.crossstitch.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public final class CustomHorizontalScrollView extends HorizontalScrollView {
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = this.getChildAt(0);
        // Without a child nothing is intercepted.
        return child != null && this.getWidth() < child.getWidth() + this.getPaddingLeft() + this.getPaddingRight() ? super.onInterceptTouchEvent(ev) : false;
    }
}
