/*
 * Assigns FontsViewerActivity.toolbar from the source view through c_2, checked against the
 * Toolbar class, and nulls it in unbind.
 */
package com.garrorel.crossstitch.ui.fonts_viewer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public class FontsViewerActivity_ViewBinding implements Unbinder
{
    public FontsViewerActivity target;

    public FontsViewerActivity_ViewBinding(FontsViewerActivity target, View source)
    {
        this.target = target;
        target.toolbar = c_2.a(c_2.b(source, "field 'toolbar'", R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind()
    {
        FontsViewerActivity target = this.target;
        // target is nulled right after this check, so unbind runs once and any repeat throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
