/*
 * LinearLayout that, when horizontal and not given an exact height, measures twice, with the
 * second pass using its own wrapped height as EXACTLY.
 */
package com.garrorel.crossstitch.ui.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class ToolbarRowLayout extends LinearLayout {
    public ToolbarRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Orientation 0 is HORIZONTAL, and an exact height already fixes the row.
        if (getOrientation() == 0 && View.MeasureSpec.getMode(heightMeasureSpec) != 1073741824) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 1073741824));
        }

    }
}
