/*
 * Fragment that shows a RecyclerView list through FontsListRVAdapter, with fragment_fonts_list as
 * its layout. initViews gives the list a vertical LinearLayoutManager and a new adapter built from
 * o() and a FontSymbolListener, so rvFontsList must already be bound when it runs. Nothing is
 * saved or restored, and destroyViews leaves the views as they are.
 */
package com.garrorel.crossstitch.ui.fonts_viewer;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.material_edit.FontsListRVAdapter;

import listeners.FontSymbolListener;

import fragments.BaseListFragment;

public class FontListFragment extends BaseListFragment
{
    public static final int defaultIndex = 0;

    @BindView(R.id.rvFontsList)
    RecyclerView rvFontsList;

    public FontListFragment()
    {
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_fonts_list;
    }

    @Override
    public final void initViews()
    {
        rvFontsList.setLayoutManager(new LinearLayoutManager(o()));
        FontsListRVAdapter fontsAdapter = new FontsListRVAdapter(o(), new FontSymbolListener(6));
        rvFontsList.setAdapter(fontsAdapter);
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
}
