/*
 * Lays out a toolbar and two settings panels, found by id after inflation, as overlays inside this
 * view. onMeasure sizes the toolbar first, then gives the panels whatever width or height the
 * toolbar and a spacing gap leave. onLayout pins the toolbar to the top and places visible panels
 * relative to it according to placement. setPlacement changes that shared value and requests a new
 * pass, so measure and layout read the same placement. Views that are GONE take no space.
 */
package com.garrorel.crossstitch.ui.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garrorel.crossstitch.R;

import java.util.Iterator;
import java.util.List;

import paradise.a3.c;
import paradise.patternview.AnchorPosition;
import paradise.pf.m;
import paradise.u6.e;

public final class ToolbarOverlayLayout extends ViewGroup {
    public View toolbar;
    public List panels;
    public AnchorPosition placement;
    /**
     * Gap of 4 dp, converted to pixels with the display density, between the toolbar and the
     * panels.
     */
    public final int spacing;

    public ToolbarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.placement = AnchorPosition.TOP_RIGHT;
        this.spacing = e.D(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both dimensions.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    public final AnchorPosition getPlacement() {
        return this.placement;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View view = findViewById(R.id.toolbarHost);
        toolbar = view;
        // Measure and layout dereference toolbar and panels, so both need this to have run first.
        panels = m.T(new View[]{findViewById(R.id.viewSettingsPanelScroll), findViewById(R.id.settingsPanelScroll)});
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = this.getWidth() - this.getPaddingRight();
        int toolbarMeasuredWidth;
        if (toolbar.getVisibility() == 8) {
            toolbarMeasuredWidth = 0;
        } else {
            toolbarMeasuredWidth = toolbar.getMeasuredWidth();
        }

        int toolbarMeasuredHeight;
        if (toolbar.getVisibility() == 8) {
            toolbarMeasuredHeight = 0;
        } else {
            toolbarMeasuredHeight = toolbar.getMeasuredHeight();
        }

        // With TOP_RIGHT the toolbar's right edge meets the right padding: width 1080, no padding
        // and toolbar width 120 give left 960. Every other placement starts at the left padding.
        int toolbarLeft = this.placement == AnchorPosition.TOP_RIGHT ? right - toolbarMeasuredWidth : this.getPaddingLeft();
        int toolbarTop = this.getPaddingTop();
        if (toolbar.getVisibility() != 8) {
            toolbar.layout(toolbarLeft, toolbarTop, toolbarLeft + toolbarMeasuredWidth, toolbarTop + toolbarMeasuredHeight);
        }

        Iterator iterator = this.panels.iterator();

        while(iterator.hasNext()) {
            View panel = (View)iterator.next();
            if (panel.getVisibility() != 8) {
                // Panels sit beside the toolbar, or below it when it is placed on top
                int panelLeft;
                // Ordinal 0 puts the panel left of the toolbar, ordinal 1 right of it, ordinal 2
                // at the left padding, and any other ordinal throws. With toolbarLeft 960, spacing
                // 8 and a 300-wide panel, ordinal 0 gives 652.
                switch (this.placement.ordinal()) {
                    case 0:
                        panelLeft = toolbarLeft - this.spacing - panel.getMeasuredWidth();
                        break;
                    case 1:
                        panelLeft = toolbarLeft + toolbarMeasuredWidth + this.spacing;
                        break;
                    case 2:
                        panelLeft = this.getPaddingLeft();
                        break;
                    default:
                        throw new c((byte) 0, 7);
                }

                // Only TOP pushes panels below the toolbar's height plus spacing.
                int panelTop = this.placement == AnchorPosition.TOP ? this.getPaddingTop() + toolbarMeasuredHeight + this.spacing : this.getPaddingTop();
                panel.layout(panelLeft, panelTop, panelLeft + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        if (availableWidth < 0) {
            availableWidth = 0;
        }
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        if (availableHeight < 0) {
            availableHeight = 0;
        }
        // -2147483648 is AT_MOST, so children may be smaller than the space left after padding.
        int widthSpec = MeasureSpec.makeMeasureSpec(availableWidth, -2147483648);
        int heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, -2147483648);
        if (toolbar.getVisibility() != 8) {
            // The first pass finds the natural size. The second fixes one dimension to it with
            // EXACTLY (1073741824): height for TOP, width otherwise.
            toolbar.measure(widthSpec, heightSpec);
            if (this.placement == AnchorPosition.TOP) {
                toolbar.measure(MeasureSpec.makeMeasureSpec(availableWidth, -2147483648), MeasureSpec.makeMeasureSpec(toolbar.getMeasuredHeight(), 1073741824));
            } else {
                toolbar.measure(MeasureSpec.makeMeasureSpec(toolbar.getMeasuredWidth(), 1073741824), MeasureSpec.makeMeasureSpec(availableHeight, -2147483648));
            }
        }

        int toolbarMeasuredWidth = toolbar.getVisibility() == 8 ? 0 : toolbar.getMeasuredWidth();
        int toolbarMeasuredHeight = toolbar.getVisibility() == 8 ? 0 : toolbar.getMeasuredHeight();
        // Panels lose the toolbar's width plus spacing beside it, or its height plus spacing under
        // TOP. Available width 1080, toolbar 120 and spacing 8 leave 952.
        int panelWidth = this.placement == AnchorPosition.TOP ? availableWidth : availableWidth - toolbarMeasuredWidth - this.spacing;
        if (panelWidth < 0) {
            panelWidth = 0;
        }

        int panelHeight = this.placement == AnchorPosition.TOP ? availableHeight - toolbarMeasuredHeight - this.spacing : availableHeight;
        if (panelHeight < 0) {
            panelHeight = 0;
        }

        // The size variables are reused to hold the AT_MOST specs passed to every visible panel.
        panelWidth = MeasureSpec.makeMeasureSpec(panelWidth, -2147483648);
        panelHeight = MeasureSpec.makeMeasureSpec(panelHeight, -2147483648);
        Iterator iterator = panels.iterator();

        while(iterator.hasNext()) {
            View panel = (View)iterator.next();
            if (panel.getVisibility() != 8) {
                panel.measure(panelWidth, panelHeight);
            }
        }

        // The view takes the full size of both incoming specs, whatever their mode.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public final void setPlacement(AnchorPosition value) {
        // An unchanged value skips requestLayout, which would rerun measure and layout.
        if (this.placement == value) {
            return;
        } else {
            this.placement = value;
            this.requestLayout();
        }
    }
}
