/*
 * Dialog fragment showing the goals history: a RecyclerView of goals fed by GoalsListRVAdapter,
 * under a header that carries the current pattern's info. The adapter is attached after a short
 * delay, and a loading view stays visible until then. Its menu offers deleting completed goals
 * through SessionRepository once the user confirms.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.App;

import butterknife.BindView;

import com.garrorel.base.ui.fragments.BaseDialogFragment;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView;
import com.garrorel.crossstitch.ui.pattern_viewer.GoalsListRVAdapter;

import m.f_2;

import model.Pattern;

import o.k0_2;

import session.SessionRepository;

import util.HintToaster;

public class GoalsListDialog extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;


    @BindView
    GoalsListHeaderView tableHeader;
    @BindView
    RecyclerView rvGoals;
    @BindView
    View loading;
    @BindView
    HorizontalScrollView hsvScroll;

    /**
     * Created in bindViews, but attached to rvGoals only when the delayed task runs.
     */
    public GoalsListRVAdapter goalsAdapter;


    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_fragment_goals;
    }

    @Override
    public final void configureDialog(androidx.appcompat.app.e_2.a_2 builder) {

    }

    @Override
    public final String getTitle() {
        return s(R.string.goals_history);
    }

    @Override
    public final void bindViews(View view) {
        rvGoals.setLayoutManager(new LinearLayoutManager((o())));
        rvGoals.setHasFixedSize(true);
        goalsAdapter = new GoalsListRVAdapter(o());
        // Handler() uses the calling thread's Looper; for the first 50 ms the list has no adapter
        // and the loading view stays visible.
        new Handler().postDelayed(() -> {
            rvGoals.setAdapter(goalsAdapter);
            loading.setVisibility(View.GONE);
        }, 50);

        // App.instance.pattern must be non-null here; its info fills the table header.
        Pattern pattern = App.instance.pattern;
        tableHeader.setPatternInfo(pattern.info);
    }

    @Override
    public final void prepareDialog() {

    }

    @Override
    public final void onDialogDismiss() {

    }

    @Override
    public final void onMenuClick(View v) {
        k0_2 popupMenu = new k0_2(o(), v, 0);
        new f_2(o()).inflate(R.menu.goals_list_menu, popupMenu.a);
        popupMenu.c.g = Gravity.BOTTOM | Gravity.RIGHT;
        popupMenu.d = item -> {
            // Only the delete_completed_goals item is handled; the deletion runs only inside the
            // callback passed to HintToaster.showConfirmation.
            if (item.getItemId() == R.id.delete_completed_goals) {
                HintToaster.showConfirmation(o(), R.string.confirmation,
                        R.string.delete_completed_goals, (dialog, which) -> {
                            SessionRepository.instance.deleteCompletedGoals();
                        });
            }
        };
        popupMenu.a();
    }
}
