/*
 * Shows stitching statistics for the current pattern in a tabbed dialog: a list of sessions under
 * a header whose cells can be clicked. bindViews builds a StatsListRVAdapter and attaches it to
 * the list after a short delay. Selecting a tab changes the adapter's sortMode and reloads the
 * sessions. When there is no current pattern, the dialog binds nothing.
 */
package com.garrorel.crossstitch.ui.dialogs.stats;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView;

import core.App;
import model.Pattern;

public class StatsDialog extends BaseDialogFragment implements TabLayout.d_2 {

    public StatsListRVAdapter adapter;

    @BindView(R.id.rvStats)
    RecyclerView rvStats;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tableHeader)
    SessionsListHeaderView tableHeader;

    @BindView(R.id.loading)
    View loading;

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_fragment_stats;
    }

    @Override
    public final void onDialogDismiss() {

    }

    @Override
    public final String getTitle() {
        return s(R.string.statistics);
    }

    @Override
    public final void prepareDialog() {
    }

    @Override
    public final void bindViews(View view) {
        if (App.instance.pattern == null) {
            // Without a pattern, the list, tabs and header are left unset and adapter stays
            // unassigned.
            j0(true, false);
            return;
        }

        rvStats.setLayoutManager(new LinearLayoutManager(o()));
        rvStats.setHasFixedSize(true);
        tabLayout.a(this);

        adapter = new StatsListRVAdapter(o());

        Handler handler = new Handler();
        // Attaching the adapter, copying its color and unit modes into the header and hiding the
        // loading view wait 50 ms on a Handler bound to the calling thread; the header options and
        // click listener below are set right away, before this runs.
        handler.postDelayed(() -> {
            rvStats.setAdapter(adapter);
            tableHeader.setModes(adapter.colorMode, adapter.unitsMode);
            loading.setVisibility(View.GONE);
        }, 50);

        Pattern pattern = App.instance.pattern;
        // Reads the pattern again from App.instance instead of keeping it in a field.
        tableHeader.setTableOptions(pattern.tableOptions);
        tableHeader.setOnCellClickListener(new StatsHeaderClickListener(this));

    }

    @Override
    public final void configureDialog(androidx.appcompat.app.e_2.a_2 builder) {
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
    }

    @Override
    public final void e(TabLayout.g_2 tab) {
        // Values 0 to 3 map to sortMode 2, 3, 4 and 1, so for example 3 sets sortMode 1; any other
        // value leaves the adapter untouched and reloads nothing.
        switch (tab.d) {
            case 0:
                adapter.sortMode = 2;
                adapter.loadSessions();
                break;
            case 1:
                adapter.sortMode = 3;
                adapter.loadSessions();
                break;
            case 2:
                adapter.sortMode = 4;
                adapter.loadSessions();
                break;
            case 3:
                adapter.sortMode = 1;
                adapter.loadSessions();
                break;
        }
    }

    @Override
    public final void i(TabLayout.g_2 tab) {
    }
}
