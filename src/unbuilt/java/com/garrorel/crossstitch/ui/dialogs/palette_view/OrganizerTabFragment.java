/*
 * Organizer tab: lists the pattern's materials through an OrganizerListRVAdapter and offers two
 * sort radio buttons and a blends-at-end checkbox that write straight into App.session.pattern's
 * settings. setupViews copies the stored settings into the controls and reuses an existing
 * adapter. Each click handler writes one setting, passes a new SettingsChangedEvent to
 * dk.b_2.b().e, then asks the adapter to redraw every row.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.OrganizerListHeaderView;

import core.App;

import events.SettingsChangedEvent;

import fragments.BaseTabFragment;

import model.Pattern;

public class OrganizerTabFragment extends BaseTabFragment {
    /**
     * Captured when the fragment object is created, so setupViews and all three handlers work on
     * that one pattern's settings.
     */
    public final Pattern project = App.session.pattern;
    public OrganizerListRVAdapter adapter;

    @BindView
    RecyclerView rvList;
    @BindView
    RadioButton rgSortDefault;
    @BindView
    RadioButton rgSortByNumbers;
    @BindView
    CheckBox cbBlendsAtEndOfList;
    @BindView
    OrganizerListHeaderView tableHeader;

    @Override
    public final int getLayoutRes() {
        return R.layout.tab_fragment_organizer;
    }

    @Override
    public final void setupViews() {
        rvList.setLayoutManager(new LinearLayoutManager(o()));

        // Kept across setupViews calls, so a recreated view reuses the adapter built the first
        // time.
        if (adapter == null)
            adapter = new OrganizerListRVAdapter(o());

        rvList.setAdapter(adapter);

        cbBlendsAtEndOfList.setChecked(project.settings.blendsAtEnd);
        // The two radio buttons get opposite states of the single boolean sortByNumbers.
        rgSortDefault.setChecked(!project.settings.sortByNumbers);
        rgSortByNumbers.setChecked(project.settings.sortByNumbers);
    }

    @Override
    public final void destroyViews() {
    }

    @Override
    public final void onSaveState(Bundle outState) {
    }

    @Override
    public final void onRestoreState(Bundle inState) {
    }

    @OnClick
    public void cbBlendsAtEndOfListClick() {
        project.settings.blendsAtEnd = cbBlendsAtEndOfList.isChecked();
        dk.b_2.b().e(new SettingsChangedEvent());
        boolean sortByNumbers = adapter.project.settings.sortByNumbers;
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void rgSortDefaultClick() {
        // A checked default button means sortByNumbers is false.
        project.settings.sortByNumbers = !rgSortDefault.isChecked();
        dk.b_2.b().e(new SettingsChangedEvent());
        boolean sortByNumbers = adapter.project.settings.sortByNumbers;
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void rgSortByNumbersClick() {
        project.settings.sortByNumbers = rgSortByNumbers.isChecked();
        dk.b_2.b().e(new SettingsChangedEvent());
        boolean sortByNumbers = adapter.project.settings.sortByNumbers;
        adapter.notifyDataSetChanged();
    }
}
