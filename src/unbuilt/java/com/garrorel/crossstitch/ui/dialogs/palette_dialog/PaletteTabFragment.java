/*
 * Shows one palette tab made of a header row, a loading view and a RecyclerView of the current
 * pattern's materials. On first use, onViewReady creates the adapter and posts a RefreshTask 10 ms
 * later. On later calls it reattaches the existing adapter at once, syncs the header's sort marks
 * and hides the loading view. Each call also sets up the header's columns and notes flag. Refresh
 * and reload events from the event bus redraw or rebuild the list, and a selection can close the
 * host dialog when a preference asks for it.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.table.ColorsListHeaderView;

import paradise.actions.CellAction;
import paradise.base.BaseFragment;
import paradise.dialog.DialogController;
import paradise.eventbus.Subscribe;
import paradise.events.RefreshEvent;
import paradise.events.ReloadEvent;
import paradise.pattern.PatternView;
import paradise.prefs.AppPreferences;
import paradise.store.PatternStore;
import paradise.text.StringUtils;

public class PaletteTabFragment extends BaseFragment {
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tableHeader)
    ColorsListHeaderView tableHeader;
    /**
     * Host dialog; when it is null, the close-after-selection preference has no effect.
     */
    public DialogController dialog;
    public ColorsListRVAdapter adapter;
    public final ColorsListRVAdapter.SelectionListener selectionListener = new ColorsListRVAdapter.SelectionListener() {
        @Override
        public void onMaterialSelected(Material material) {
            // Closes the palette dialog after a pick when the user asked for it
            if (material != null && AppPreferences.getBoolean("pref_close_palette_after_selection", false)) {
                DialogController dialog = PaletteTabFragment.this.dialog;
                if (dialog != null) {
                    dialog.close(false, false);
                }
            }
        }
    };

    @Override
    public final void onPrepare() {

    }

    @Override
    public final void onViewReady() {
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        PatternView pattern = PatternStore.instance.pattern;
        // When no pattern is loaded, nothing below runs: no adapter is created and the header
        // keeps its defaults.
        if (pattern == null) return;

        if (adapter == null) {
            // The show-only-selected flag comes from the fragment arguments and defaults to false
            // when absent.
            adapter = new ColorsListRVAdapter(requireContext(),
                    pattern,
                    getArguments().getBoolean("arg_show_only_selected_materials", false),
                    selectionListener);
            new Handler().postDelayed(new RefreshTask(this), 10);
        } else {
            rvList.setAdapter(adapter);
            refreshHeader();
            loading.setVisibility(View.GONE);
        }
        tableHeader.setColumnState(pattern.columnState);
        tableHeader.setEditable(true);
        // Runs the same scan as each row holder, so any non-blank note in the pattern turns on the
        // notes column in the header and the rows alike.
        boolean hasNotes = false;
        for (Material mat : pattern.materials) {
            if (!StringUtils.isBlank(mat.notes.text())) {
                hasNotes = true;
                break;
            }
        }
        tableHeader.setHasNotes(hasNotes);
        tableHeader.setOnCellClickListener(new CellAction(this, 3));
    }

    @Override
    public final void onSave(Bundle outState) {

    }

    @Override
    public final void onRestore(Bundle state) {

    }

    @Override
    public final void onRelease() {

    }

    /**
     * Redraws rows with their current data, and does nothing until the adapter exists.
     */
    @Subscribe
    public void onEvent(RefreshEvent e) {
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs a non-null adapter; it copies the adapter's restored sort column and order onto the
     * header.
     */
    public final void refreshHeader() {
        tableHeader.setSort(adapter.sortColumn, adapter.sortOrder);
    }

    @Subscribe
    public void onEvent(ReloadEvent e) {
        // Rereads the material list and restarts the totals, then redraws at once; the totals row
        // updates again when the background sum posts its notify.
        if (adapter == null) return;
        adapter.reload();
        adapter.notifyDataSetChanged();
    }
}
