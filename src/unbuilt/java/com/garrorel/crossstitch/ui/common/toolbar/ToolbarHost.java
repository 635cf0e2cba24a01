/*
 * Hosts one inflated toolbar layout, horizontal when the saved toolbar placement parses to TOP and
 * vertical otherwise, and wraps its root in PatternPanelViews for callers. The constructor reads
 * the preference once, and updatePlacement swaps the layout only when the top or not-top choice
 * changes.
 */
package com.garrorel.crossstitch.ui.common.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garrorel.crossstitch.R;

import paradise.patternview.AnchorPosition;
import paradise.ga.PlacementParser;
import paradise.config2.AppPreferences;
import paradise.layout.PatternPanelViews;

public final class ToolbarHost extends FrameLayout {
    public PatternPanelViews views;
    public boolean topPlacement;

    public ToolbarHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the preference is not read and the vertical toolbar is used.
        topPlacement = !isInEditMode() && PlacementParser.parse(AppPreferences.preferences.getString("toolbar_placement", null)) == AnchorPosition.TOP;
        views = inflateToolbar();
    }

    public final PatternPanelViews inflateToolbar() {
        int layoutRes = topPlacement ? R.layout.toolbar_horizontal : R.layout.toolbar_vertical;
        // The layout is inflated with attachToRoot false and then added, so the returned root is
        // the toolbar view itself.
        View root = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(root);
        return new PatternPanelViews(root);
    }

    public final boolean updatePlacement(AnchorPosition placement) {
        boolean topPlacement = (placement == AnchorPosition.TOP);
        if (this.topPlacement == topPlacement) {
            return false;
        }
        this.topPlacement = topPlacement;
        removeAllViews();
        views = inflateToolbar();
        return true;
    }

    public final PatternPanelViews getViews() {
        return views;
    }
}
