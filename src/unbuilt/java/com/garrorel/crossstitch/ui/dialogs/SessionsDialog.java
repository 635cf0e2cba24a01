/*
 * Shows a dialog that lists sessions in a RecyclerView, with buttons that pick a sort order and
 * tabs that pick a grouping. createContentView inflates and binds the views. setupViews then
 * configures the list, registers the dialog as the tab listener and creates the adapter, which it
 * attaches after a short delay before hiding the loading view. Sort clicks and tab selections both
 * go to the one shared adapter, and a sort click also rebuilds the title from the adapter's
 * current sort type. setupViews must therefore run before either handler fires.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import paradise.dialog.BaseDialogFragment;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.adapters.GroupTypes;
import com.garrorel.crossstitch.ui.adapters.SessionsListRVAdapter;
import com.garrorel.crossstitch.ui.adapters.SortTypes;

/**
 * Serves as its own tab listener, so grouping changes go straight to the shared adapter without a
 * separate listener object.
 */
public class SessionsDialog extends BaseDialogFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.rvSessions)
    RecyclerView rvSessions;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    /**
     * Null until setupViews assigns it; every click and tab handler after that reads this same
     * instance.
     */
    SessionsListRVAdapter adapter;

    public SessionsDialog() {
        super(R.layout.dialog_fragment_sessions);
    }

    @Override
    public View createContentView() {
        // Inflated with no parent and bound right away, so the annotated fields are set before
        // setupViews uses them.
        View view = android.view.LayoutInflater.from(requireContext()).inflate(R.layout.dialog_fragment_sessions, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void configureBuilder(AlertDialog.Builder builder) {

    }

    @Override
    public void setupViews() {
        rvSessions.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that the list's own size does not depend on adapter contents, so item
        // changes need not trigger a re-layout of the list itself.
        rvSessions.setHasFixedSize(true);
        tabLayout.addOnTabSelectedListener(this);
        adapter = new SessionsListRVAdapter(getContext());
        // Attach the adapter shortly afterwards, then hide the loading indicator
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs about 50 ms after setupViews on the thread whose looper backed the Handler;
                // until then the loading view stays visible over an empty list.
                rvSessions.setAdapter(adapter);
                loading.setVisibility(View.GONE);
            }
        }, 50);
    }

    @Override
    public String getTitle() {
        return getString(R.string.statistics);
    }

    @Override
    public void releaseViews() {

    }

    @OnClick({R.id.btnSortBackStitch, R.id.btnSortBead, R.id.btnSortDate,
            R.id.btnSortDuration, R.id.btnSortFrenchKnot, R.id.btnSortFullStitch,
            R.id.btnSortHalfStitch, R.id.btnSortPetiteStitch, R.id.btnSortQuarterStitch,
            R.id.btnSortSpecialStitch
    })
    public void btnSortClick(View v){
        // Maps each of the ten bound buttons to one sort type, with the duration button giving
        // TIME; an unmatched id changes nothing, but the title is still rebuilt.
        switch (v.getId()){
            case R.id.btnSortFullStitch:
                adapter.setSortType(SortTypes.FULL_STITCH);
                break;
            case R.id.btnSortHalfStitch:
                adapter.setSortType(SortTypes.HALF_STITCH);
                break;
            case R.id.btnSortQuarterStitch:
                adapter.setSortType(SortTypes.QUARTER_STITCH);
                break;
            case R.id.btnSortSpecialStitch:
                adapter.setSortType(SortTypes.SPECIAL_STITCH);
                break;
            case R.id.btnSortPetiteStitch:
                adapter.setSortType(SortTypes.PETITE_STITCH);
                break;
            case R.id.btnSortFrenchKnot:
                adapter.setSortType(SortTypes.FRENCH_KNOT);
                break;
            case R.id.btnSortBackStitch:
                adapter.setSortType(SortTypes.BACK_STITCH);
                break;
            case R.id.btnSortBead:
                adapter.setSortType(SortTypes.BEAD);
                break;
            case R.id.btnSortDate:
                adapter.setSortType(SortTypes.DATE);
                break;
            case R.id.btnSortDuration:
                adapter.setSortType(SortTypes.TIME);
                break;
        }
        // The title is built from the adapter's stored sort type rather than the clicked id, so it
        // shows whatever the adapter actually holds.
        updateTitle();
    }

    /**
     * For DATE this gives the statistics string, a space, an em dash, a space, then the
     * sort_by_date string.
     */
    private void updateTitle(){
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.statistics));
        sb.append(" \u2014 ");
        switch (adapter.getSortType()){
            case FULL_STITCH:
                sb.append(getString(R.string.sort_by_full_stitches));
                break;
            case QUARTER_STITCH:
                sb.append(getString(R.string.sort_by_quarter_stitches));
                break;
            case HALF_STITCH:
                sb.append(getString(R.string.sort_by_half_stitches));
                break;
            case PETITE_STITCH:
                sb.append(getString(R.string.sort_by_petite_stitches));
                break;
            case SPECIAL_STITCH:
                sb.append(getString(R.string.sort_by_special_stitches));
                break;
            case FRENCH_KNOT:
                sb.append(getString(R.string.sort_by_french_knots));
                break;
            case BACK_STITCH:
                sb.append(getString(R.string.sort_by_back_stitches));
                break;
            case BEAD:
                sb.append(getString(R.string.sort_by_beads));
                break;
            case DATE:
                sb.append(getString(R.string.sort_by_date));
                break;
            case TIME:
                sb.append(getString(R.string.sort_by_duration));
                break;
        }
        ((android.widget.TextView) titleController.title).setText(sb.toString());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0 to 3 select days, weeks, month and no grouping; any other position leaves
        // the current grouping unchanged.
        int pn = tab.getPosition();
        if(pn == 0) adapter.setGroupType(GroupTypes.BY_DAYS);
        else if(pn == 1) adapter.setGroupType(GroupTypes.BY_WEEKS);
        else if(pn == 2) adapter.setGroupType(GroupTypes.BY_MONTH);
        else if(pn == 3) adapter.setGroupType(GroupTypes.NONE);
    }

    /**
     * Needs no action, since the next onTabSelected call sets the grouping.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting a tab keeps the grouping already applied.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
