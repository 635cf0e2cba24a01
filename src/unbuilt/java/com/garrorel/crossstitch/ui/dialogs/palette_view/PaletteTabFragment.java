/*
 * Palette tab: lists the pattern's materials through a ColorsListRVAdapter under a sortable
 * ColorsListHeaderView. On the first setupViews it builds the adapter and attaches it 10 ms later
 * through a Handler, fading loading out and the list in, then hiding loading when the fade-in
 * ends. Later calls reattach the existing adapter at once and copy its sort state to the header.
 * Header cell clicks go to colorsAdapter.update, and each DataChangedEvent redraws every row.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.ColorsListHeaderView;

import core.App;

import dk.i_2;

import events.DataChangedEvent;

import fragments.BaseTabFragment;

import model.Pattern;

import yf.j_2;

public class PaletteTabFragment extends BaseTabFragment {
    @BindView
    View loading;
    @BindView
    RecyclerView rvList;
    @BindView
    ColorsListHeaderView tableHeader;

    /**
     * Assigned by PaletteDialog.selectTab each time the palette tab is selected.
     */
    public BaseDialogFragment dialog;
    public ColorsListRVAdapter colorsAdapter;

    public final ColorsListRVAdapter.Listener listener = new ColorsListRVAdapter.Listener() {
    };

    @Override
    public final int getLayoutRes() {
        return R.layout.tab_fragment_palette;
    }

    @Override
    public final void setupViews() {
        rvList.setLayoutManager(new LinearLayoutManager(o()));

        // With no pattern, the list gets a layout manager but no adapter, and the header is left
        // unset.
        Pattern project = App.session.pattern;
        if (project == null)
            return;

        if (colorsAdapter == null) {
            colorsAdapter = new ColorsListRVAdapter(o(), project,
                    g.getBoolean("arg_use_selection_list", false), listener);

            // attach the adapter after a short delay
            new Handler().postDelayed(() -> {
                rvList.setAdapter(colorsAdapter);

                loading.startAnimation(AnimationUtils.loadAnimation(o(), android.R.anim.fade_out));
                Animation an = AnimationUtils.loadAnimation(o(), android.R.anim.fade_in);
                an.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                rvList.startAnimation(an);
            }, 10);
        } else {
            rvList.setAdapter(colorsAdapter);
            // A reused adapter keeps its sort field and direction, so the header is synced to
            // those values.
            tableHeader.setSort(colorsAdapter.sortField, colorsAdapter.sortAscending);
            loading.setVisibility(View.GONE);
        }

        tableHeader.setColumns(project.columns);
        tableHeader.setEditable(true);
        boolean hasNotes = false;
        // Stops at the first material whose notes text j_2.Y rejects, and only then marks the
        // header as having notes.
        for (Material m : project.materials) {
            if (!j_2.Y(m.notes.getText())) {
                hasNotes = true;
                break;
            }
        }
        tableHeader.setHasNotes(hasNotes);
        // colorsAdapter is assigned before postDelayed is called, so it is already set on the
        // delayed path too.
        tableHeader.setOnCellClickListener(cell -> {

            colorsAdapter.update(cell);

        });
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

    @i_2
    public void onEvent(DataChangedEvent event) {
        colorsAdapter.notifyDataSetChanged();
    }
}
