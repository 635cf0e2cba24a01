package paradise.sessions;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import paradise.actions.DialogAction;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.config2.AppPreferences;
import paradise.sg.n0;
import paradise.util.AppUtils;

/**
 * Index picks the action: 0 opens the instructions link, 1 shows the list menu, 2 prepares that
 * menu, others apply a day-end shift.
 */
public final class SessionsDialogAction implements Function1 {
    public final SessionsDialog dialog;
    public final int index;

    public SessionsDialogAction(SessionsDialog sessionsDialog, int index) {
        this.index = index;
        this.dialog = sessionsDialog;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int index = this.index;
        Unit unit = Unit.a;
        SessionsDialog sessionsDialog = this.dialog;
        switch (index) {
            case 0:
                Intrinsics.g((View) obj, "it");
                byte[] data = AppUtils.DATA;
                Context context = sessionsDialog.R();
                String url = sessionsDialog.m(R.string.stats_instructions_url);
                Intrinsics.f(url, "getString(...)");
                AppUtils.openUrl(context, url);
                break;
            case 1:
                View anchor = (View) obj;
                Intrinsics.g(anchor, "it");
                // Index 2 is passed so the menu is prepared by this same class.
                AppUtils.showPopupMenu(anchor, null, R.menu.sessions_list_menu, new SessionsDialogAction(sessionsDialog, 2), new DialogAction(sessionsDialog, 11), 2);
                break;
            case 2:
                Menu menu = (Menu) obj;
                Intrinsics.g(menu, "it");
                // Menu items are refreshed from the current UI state each time it opens.
                menu.findItem(R.id.use_back_stitch_single_length).setChecked(((SessionsUiState) sessionsDialog.getViewModel().readOnlyState.b.d0()).backStitchUseSingleLength);
                menu.findItem(R.id.menu_set_day_end_time).setTitle(sessionsDialog.n(R.string.day_end_time, String.valueOf(((SessionsUiState) sessionsDialog.getViewModel().readOnlyState.b.d0()).dayEndTimeShift)));
                break;
            default:
                Integer shiftValue = (Integer) obj;
                int shift = shiftValue;
                SessionsViewModel viewModel = sessionsDialog.getViewModel();
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // The shift is saved to preferences before the UI state is updated.
                AppPreferences.dayEndShift.setValue(appPreferences, AppPreferences.delegatedProperties[8], shiftValue);
                n0 state = viewModel.state;
                // Compare-and-set loop: retries until no concurrent update interferes.
                while (true) {
                    Object value = state.d0();
                    SessionsUiState sessionsUiState = (SessionsUiState) value;
                    boolean updated = state.c0(value, SessionsUiState.copy$default(sessionsUiState, null, null, null, false, null, null, 0.0f, 0, false, shift, 1023));
                    if (updated) {
                        // Sessions reload only after the new shift is in state.
                        viewModel.loadSessions(((SessionsUiState) viewModel.readOnlyState.b.d0()).groupType);
                        break;
                    }
                }
                break;
        }
        return unit;
    }
}
