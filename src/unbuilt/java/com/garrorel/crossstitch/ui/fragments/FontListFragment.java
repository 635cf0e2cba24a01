/*
 * Fills the RecyclerView bound from R.layout.fragment_fonts_list with an adapter backed by a
 * FontSource, setting the layout manager before the adapter.
 */
package com.garrorel.crossstitch.ui.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.FontsListRVAdapter;

import fonts.FontSource;

import base.BaseFragment;

/**
 * Shows the font list in a single vertical list. Nothing is saved or restored across state
 * changes.
 */
public class FontListFragment extends BaseFragment {

    public static final int defaultMode = 0;

    @BindView(R.id.rvFontsList)
    RecyclerView rvFontsList;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_fonts_list;
    }

    @Override
    public final void initViews() {
        o();
        // Orientation 1 is vertical and false keeps top-to-bottom order; the list cannot lay out
        // rows until a layout manager is set.
        rvFontsList.setLayoutManager(new LinearLayoutManager(o(), 1, false));

        // A fresh adapter and source are built on every initViews call, so a recreated view never
        // reuses the old ones.
        FontsListRVAdapter adapter = new FontsListRVAdapter(o(),
                new FontSource(5));
        rvFontsList.setAdapter(adapter);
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
}
