/*
 * Shows the loaded pattern's sessions in a sortable table inside a tabbed dialog fragment. The
 * header view takes the pattern's statistics and sends cell clicks to a ColumnClickListener built
 * on this dialog. sortByColumn sorts the adapter's items and copies the adapter's sort column and
 * order into the header so the two stay in step. Each tab sets a different sortKey on the adapter
 * and reloads its sessions. Without a loaded pattern, setup calls h0(true, false) and returns
 * before any view is prepared.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.StatsListRVAdapter;
import com.garrorel.crossstitch.ui.table.SessionsListHeaderView;

import logging.Logger;
import comparators.SessionComparator;
import listeners.ColumnClickListener;
import pattern.Pattern;
import columns.ColumnType;
import appstate.AppContext;

import java.util.Arrays;

public class StatsDialog extends BaseDialogFragment implements TabLayout.d_2 {

    @BindView RecyclerView rvStats;
    public StatsListRVAdapter statsAdapter;
    @BindView View loading;
    @BindView TabLayout tabLayout;
    @BindView SessionsListHeaderView tableHeader;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_fragment_stats;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.statistics);
    }

    @Override
    public final void onViewCreated(View view) {
        if (AppContext.instance.pattern == null) {
            h0(true, false);
            return;
        }

        rvStats.setLayoutManager(new LinearLayoutManager(o()));
        rvStats.setHasFixedSize(true);

        tabLayout.a(this);

        statsAdapter = new StatsListRVAdapter(o());

        // A Handler built with no looper uses the calling thread's looper. The adapter is attached
        // 50 ms later, and only then is the loading view hidden and the header given the adapter's
        // sort state.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public final void run() {
                rvStats.setAdapter(statsAdapter);
                tableHeader.sortColumn = statsAdapter.sortColumn;
                // The header's sort order always comes from the adapter's pageSize, both here and
                // in sortByColumn.
                tableHeader.sortOrder = statsAdapter.pageSize;
                tableHeader.postInvalidate();
                loading.setVisibility(View.GONE);
            }
        }, 50);

        // This runs before the delayed block fires, so the header has its statistics and click
        // listener before the adapter is attached.
        Pattern pattern = AppContext.instance.pattern;
        tableHeader.setStatistics(pattern.statistics);
        tableHeader.setOnCellClickListener(new ColumnClickListener(this));
    }

    public final boolean sortByColumn(ColumnType column) {
        // Clicking the current column again flips the order: a pageSize of 1 becomes 2, and any
        // other value becomes 1. A newly chosen column keeps the current order.
        if (statsAdapter.sortColumn == column) statsAdapter.pageSize = (statsAdapter.pageSize == 1) ? 2 : 1;
        statsAdapter.sortColumn = column;
        Logger.log("SessionsListRVAdapter", "sortList");
        // The items array is sorted in place by a comparator built on the adapter, then every row
        // is redrawn.
        Arrays.sort(statsAdapter.items, new SessionComparator(statsAdapter));
        statsAdapter.notifyDataSetChanged();
        // The header copies the new column and order and repaints. The method returns true on
        // every call.
        tableHeader.sortColumn = statsAdapter.sortColumn;
        tableHeader.sortOrder = statsAdapter.pageSize;
        tableHeader.postInvalidate();

        return true;
    }

    @Override
    public final void onStopDialog() {
    }

    @Override
    public final void onDestroyDialog() {
    }

    @Override
    public final void onActionModeStarted(androidx.appcompat.app.e_2.a_2 mode) {
    }

    @Override
    public final void f(TabLayout.Tab tab) {
        // tab.d values 0, 1, 2 and 3 set sortKey to 2, 3, 4 and 1; any other value changes nothing
        // and reloads nothing.
        switch (tab.d) {
            case 0: {
                statsAdapter.sortKey = 2;
                statsAdapter.loadSessions();
                break;
            }
            case 1: {
                statsAdapter.sortKey = 3;
                statsAdapter.loadSessions();
                break;
            }
            case 2: {
                statsAdapter.sortKey = 4;
                statsAdapter.loadSessions();
                break;
            }
            case 3: {
                statsAdapter.sortKey = 1;
                statsAdapter.loadSessions();
                break;
            }
        }
    }

    @Override
    public final void b(TabLayout.Tab tab) {
    }

    @Override
    public final void i(TabLayout.Tab tab) {
    }
}
