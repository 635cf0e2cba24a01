/*
 * Fragment that pairs a palette spinner with a RecyclerView of materials, using
 * fragment_materials_list as its layout and palette_list_menu as its menu. initViews builds both
 * adapters, keeps them in public fields, preselects a palette, and only then attaches a
 * PaletteSelectListener that receives this fragment. Nothing is saved or restored, and updateMenu
 * does nothing.
 */
package com.garrorel.crossstitch.ui.materials_viewer;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.ColorPalette;

import palettes.PaletteSelectListener;
import palettes.PaletteSpinnerAdapter;

import fragments.BaseMenuFragment;

public class MaterialsListFragment extends BaseMenuFragment
{
    @BindView
    AppCompatSpinner paletteSpinner;

    @BindView
    RecyclerView rvPaletteList;

    /**
     * Both adapters stay null until initViews runs.
     */
    public MaterialListRVAdapter paletteAdapter;
    public PaletteSpinnerAdapter paletteSpinnerAdapter;

    public MaterialsListFragment()
    {
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_materials_list;
    }

    @Override
    public final void initViews()
    {
        rvPaletteList.setLayoutManager(new LinearLayoutManager(o()));
        paletteAdapter = new MaterialListRVAdapter(o());
        rvPaletteList.setAdapter(paletteAdapter);

        paletteSpinnerAdapter = new PaletteSpinnerAdapter(o());
        paletteSpinner.setAdapter(paletteSpinnerAdapter);

        // Preselect the first palette with code 0, or the first entry if there is none
        int index = 0;
        // This array must be non-null here. For example, codes [3, 0, 0] select index 1, while an
        // array with no 0 code, or an empty one, leaves index 0.
        ColorPalette[] palettes = paletteSpinnerAdapter.palettes;
        for (int i = 0; i < palettes.length; i++)
        {
            if (palettes[i].code == 0)
            {
                index = i;
                break;
            }
        }
        paletteSpinner.setSelection(index);
        paletteSpinner.setOnItemSelectedListener(new PaletteSelectListener(this));
    }

    @Override
    public final void destroyViews()
    {
    }

    @Override
    public final void restoreState(Bundle state)
    {
    }

    @Override
    public final void saveState(Bundle state)
    {
    }

    @Override
    public final int getMenuId()
    {
        return R.menu.palette_list_menu;
    }

    @Override
    public final void updateMenu()
    {
    }
}
