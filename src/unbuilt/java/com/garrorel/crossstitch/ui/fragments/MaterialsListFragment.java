/*
 * A menu-backed screen listing materials for one palette: a spinner chooses the palette and a
 * recycler view shows its materials. initViews builds both adapters, preselects a palette, and
 * only then hands later selections to MaterialsSelectionListener; the state and load hooks do
 * nothing.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.MaterialListRVAdapter;

import spinner.PaletteSpinnerAdapter;

import base.BaseMenuFragment;

import listeners.MaterialsSelectionListener;

public class MaterialsListFragment extends BaseMenuFragment {

    @BindView(R.id.rvPaletteList)
    RecyclerView rvPaletteList;
    @BindView(R.id.paletteSpinner)
    AppCompatSpinner paletteSpinner;

    public PaletteSpinnerAdapter spinnerAdapter;
    public MaterialListRVAdapter materialsAdapter;

    @Override
    public final int getLayoutId(){
        return R.layout.fragment_materials_list;
    }

    @Override
    public final void initViews() {
        o();
        rvPaletteList.setLayoutManager(new LinearLayoutManager(1));

        materialsAdapter = new MaterialListRVAdapter(o());
        rvPaletteList.setAdapter(materialsAdapter);

        spinnerAdapter = new PaletteSpinnerAdapter(o());
        paletteSpinner.setAdapter(spinnerAdapter);

        // select the first palette of type 0, or the first entry if none matches
        int selection = 0;
        // Example: palette types [1, 0, 0] select index 1; types [2, 3] or an empty array leave
        // index 0.
        for (int i = 0; i < spinnerAdapter.palettes.length; i++) {
            if (spinnerAdapter.palettes[i].type == 0) {
                selection = i;
                break;
            }
        }
        paletteSpinner.setSelection(selection);

        // Attached after the preselection, so the listener is in place for every later user
        // choice.
        paletteSpinner.setOnItemSelectedListener(new MaterialsSelectionListener(this));

    }

    @Override
    public final void onStartLoad() {

    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public final void onSaveState(Bundle outState) {

    }

    @Override
    public final int getMenuId() {
        return R.menu.palette_list_menu;
    }

    @Override
    public final void onMenuReady() {

    }

}
