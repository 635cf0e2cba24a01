/*
 * Fills MaterialsListFragment's paletteSpinner and rvPaletteList from the source view through c_2,
 * each with its own id and expected class, and nulls both in unbind.
 */
package com.garrorel.crossstitch.ui.materials_viewer;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public class MaterialsListFragment_ViewBinding implements Unbinder
{
    public MaterialsListFragment target;

    public MaterialsListFragment_ViewBinding(MaterialsListFragment target, View source)
    {
        this.target = target;

        target.paletteSpinner = c_2.a(c_2.b(source, "field 'paletteSpinner'", R.id.paletteSpinner), R.id.paletteSpinner, "field 'paletteSpinner'", AppCompatSpinner.class);
        target.rvPaletteList = c_2.a(c_2.b(source, "field 'rvPaletteList'", R.id.rvPaletteList), R.id.rvPaletteList, "field 'rvPaletteList'", RecyclerView.class);
    }

    @Override
    public final void unbind()
    {
        MaterialsListFragment target = this.target;
        // Clearing target right after this check makes unbind a one-time call; a repeat throws
        // IllegalStateException instead of touching a fragment already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paletteSpinner = null;
        target.rvPaletteList = null;
    }
}
