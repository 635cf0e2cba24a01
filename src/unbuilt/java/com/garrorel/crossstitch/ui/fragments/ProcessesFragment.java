/*
 * Shows pattern files in a grid and lets the user reorder them by dragging. The user changes the
 * column count with two buttons, and the count is saved in shared preferences. initViews builds
 * the grid manager and adapter, which every later handler uses; a data change, a new search query
 * or storage becoming available makes the adapter reload. During a drag, onMove records
 * fromPosition and toPosition in the callback. When the drag ends, a(...) rewrites sortOrder in
 * the database for the rows between those two positions and reloads the adapter.
 */
package com.garrorel.crossstitch.ui.fragments;

import logging.Logger;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.ui.adapters.ProcessesRVAdapter;

import base.BaseFragment;

import prefs.AppPrefs;

import handlers.ItemClickHandler;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import events.DataChangedEvent;
import events.FilesSettingsEvent;
import storage.StorageStateEvent;

public class ProcessesFragment extends BaseFragment {

    /**
     * Shared preferences from AppPrefs; the column count is stored here under
     * pref_processes_columns.
     */
    public final SharedPreferences prefs = AppPrefs.preferences;

    @BindView(R.id.rvProcesses) RecyclerView rvProcesses;
    public ProcessesRVAdapter adapter;
    public GridLayoutManager layoutManager;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_processes;
    }

    @Override
    public final void initViews() {
        rvProcesses.setHasFixedSize(true);

        o();
        // Column count saved by the zoom buttons, or 2 when nothing has been saved yet.
        int cols = prefs.getInt("pref_processes_columns", 2);
        layoutManager = new GridLayoutManager(cols);
        rvProcesses.setLayoutManager(layoutManager);

        // An adapter kept from an earlier initViews is reused instead of being rebuilt.
        if (adapter == null)
            adapter = new ProcessesRVAdapter(o(), rvProcesses, layoutManager, new ItemClickHandler(this));
        rvProcesses.setAdapter(adapter);

        // Drag-and-drop reordering is handled by itemTouchCallback below.
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(rvProcesses);
    }

    @Override
    public final void onFragmentStart() {

    }

    @Override
    public final void onResumeState(Bundle state) {

    }

    @Override
    public final void onSaveState(Bundle state) {

    }

    @Subscribe
    public void onEvent(DataChangedEvent event) {
        adapter.reloadItems();
    }

    @Subscribe
    public void onEvent(FilesSettingsEvent event) {
        // The query is stored before reloading so that the reload uses it.
        adapter.searchQuery = event.searchQuery;
        adapter.reloadItems();
    }

    @Subscribe
    public void onEvent(StorageStateEvent event) {
        // Reloads only when storage has become available; an unavailable event leaves the current
        // items on screen.
        if (event.available)
            adapter.reloadItems();
    }

    @OnClick
    public void btnZoomIn() {
        // Zooming in means fewer, wider columns; the count never goes below 1, and a click at 1
        // does nothing.
        if (layoutManager.getSpanCount() > 1) {
            layoutManager.setSpanCount(layoutManager.getSpanCount() - 1);
            // Redraws every item at the new column width, then saves the count so initViews
            // restores it next time.
            adapter.notifyDataSetChanged();
            prefs.edit()
                    .putInt("pref_processes_columns", layoutManager.getSpanCount())
                    .apply();
        }
    }

    @OnClick
    public void btnZoomOut() {
        // Columns are capped at 10; a click at 10 changes nothing.
        if (layoutManager.getSpanCount() < 10) {
            layoutManager.setSpanCount(layoutManager.getSpanCount() + 1);
            adapter.notifyDataSetChanged();
            prefs.edit()
                    .putInt("pref_processes_columns", layoutManager.getSpanCount())
                    .apply();
        }
    }

    public final ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {

        // -1 means no drag is being tracked; both fields are reset to -1 when a drag ends.
        public int fromPosition = -1, toPosition = -1;

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The drag starts at the first position and ends at the last one; the adapter list
            // keeps its order until the drag ends, when a(...) saves the new one.
            if (fromPosition == -1)
                fromPosition = viewHolder.getAdapterPosition();
            // toPosition follows the latest target, so a drag across several items keeps only its
            // final drop position.
            toPosition = target.getAdapterPosition();
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public final void a(RecyclerView.ViewHolder viewHolder) {
            // restore the elevation and translation the item had before it was dragged
            View itemView = viewHolder.itemView;
            Object previousElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
            if (previousElevation instanceof Float) {
                ViewCompat.setElevation(itemView, (Float) previousElevation);
            }
            itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
            itemView.setTranslationX(0.0F);
            itemView.setTranslationY(0.0F);

            // Nothing is saved when no move happened or the item was dropped where it started.
            if (fromPosition != -1 && toPosition != -1)
                if (fromPosition != toPosition) {
                    Logger.log(4, "ProcessesFragment", "moveFinished ", fromPosition, toPosition);

                    // The adapter list still has its pre-drag order, so fromPosition picks out the
                    // item that was actually dragged.
                    PatternFileInfo fromPFI = adapter.items.get(fromPosition);
                    // Rows read from the database are indexed by the same positions as the adapter
                    // list.
                    List<PatternFileInfo> dbItems = AppDatabase.instance.patternFileInfoDao().getAll();
                    // Moving down: the items between the old and new slot shift up by one.
                    // Example: from 1 to 3, the rows at 2 and 3 get sortOrder 1 and 2, and the
                    // dragged row gets 3.
                    if (toPosition > fromPosition) {
                        for (int i = fromPosition + 1; i <= toPosition; i++) {
                            dbItems.get(i).sortOrder = i-1;
                            AppDatabase.instance.patternFileInfoDao().update(dbItems.get(i));
                        }
                        fromPFI.sortOrder = toPosition;
                        AppDatabase.instance.patternFileInfoDao().update(fromPFI);

                    } else {
                        // Moving up: the items from the new slot to just before the old one shift
                        // down by one. Example: from 3 to 1, the rows at 1 and 2 get sortOrder 2
                        // and 3, and the dragged row gets 1.
                        for (int i = toPosition; i < fromPosition; i++) {
                            dbItems.get(i).sortOrder = i+1;
                            AppDatabase.instance.patternFileInfoDao().update(dbItems.get(i));
                        }
                        fromPFI.sortOrder = toPosition;
                        AppDatabase.instance.patternFileInfoDao().update(fromPFI);
                    }
                    // Reloading replaces the on-screen moves with the order now stored.
                    adapter.reloadItems();
                }
            toPosition = -1;
            fromPosition = -1;
        }
    };
}
