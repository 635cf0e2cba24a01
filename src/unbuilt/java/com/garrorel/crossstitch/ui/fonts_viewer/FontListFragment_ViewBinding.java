/*
 * Fills FontListFragment.rvFontsList from the source view through c_2 with the R.id.rvFontsList id
 * and the RecyclerView class, and nulls the field again in unbind.
 */
package com.garrorel.crossstitch.ui.fonts_viewer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public class FontListFragment_ViewBinding implements Unbinder
{
    public FontListFragment target;

    public FontListFragment_ViewBinding(FontListFragment target, View source)
    {
        this.target = target;

        target.rvFontsList = c_2.a(c_2.b(source, "field 'rvFontsList'", R.id.rvFontsList), R.id.rvFontsList, "field 'rvFontsList'", RecyclerView.class);
    }

    @Override
    public final void unbind()
    {
        FontListFragment target = this.target;
        // target is cleared right after this check, so unbind works once and any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFontsList = null;
    }
}
