/*
 * One Function1 whose index selects a dialog action: 0 opens the statistics instructions URL, 1
 * shows the sessions popup menu, 2 fills that menu's items from the current UI state, and any
 * other index applies a new day end shift. Every branch returns Unit.
 */
package paradise.sessions;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import paradise.config2.AppPreferences;
import paradise.util.AppUtils;

public final class SessionsDialogAction implements Function1 {
    public final SessionsDialog dialog;
    public final int index;

    public SessionsDialogAction(SessionsDialog sessionsDialog, int index) {
        this.index = index;
        this.dialog = sessionsDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        SessionsDialog sessionsDialog = this.dialog;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Context context = sessionsDialog.requireContext();
                String url = sessionsDialog.getString(R.string.stats_instructions_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                AppUtils.INSTANCE.openUrl(context, url);
                break;
            case 1:
                View anchor = (View) obj;
                Intrinsics.checkNotNullParameter(anchor, "it");
                // Passes a new index-2 action, which sets the items' check state and title, along
                // with the dialog's onMenuItemClick.
                AppUtils.INSTANCE.showPopupMenu(anchor, null, R.menu.sessions_list_menu, new SessionsDialogAction(sessionsDialog, 2), sessionsDialog::onMenuItemClick);
                break;
            case 2:
                Menu menu = (Menu) obj;
                Intrinsics.checkNotNullParameter(menu, "it");
                // The state is read fresh for each item, so both items reflect its latest value.
                menu.findItem(R.id.use_back_stitch_single_length).setChecked(((SessionsUiState) sessionsDialog.getViewModel().state.getValue()).backStitchUseSingleLength);
                // The shift is inserted as plain decimal text into the day_end_time string.
                menu.findItem(R.id.menu_set_day_end_time).setTitle(sessionsDialog.getString(R.string.day_end_time, String.valueOf(((SessionsUiState) sessionsDialog.getViewModel().state.getValue()).dayEndTimeShift)));
                break;
            default:
                Integer shiftValue = (Integer) obj;
                int shift = shiftValue;
                SessionsViewModel viewModel = sessionsDialog.getViewModel();
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // The shift is saved to preferences before the in-memory state changes.
                AppPreferences.dayEndShift.setValue(appPreferences, AppPreferences.$$delegatedProperties[8], shiftValue);
                MutableStateFlow state = viewModel.mutableState;
                // Compare-and-set loop: if another writer replaced the state between getValue and
                // compareAndSet, the copy is rebuilt from the newer value and retried, so no
                // concurrent change is lost.
                while (true) {
                    Object value = state.getValue();
                    SessionsUiState sessionsUiState = (SessionsUiState) value;
                    boolean updated = state.compareAndSet(value, SessionsUiState.copy(sessionsUiState, null, null, null, false, null, null, 0.0f, 0, false, shift, 1023));
                    if (updated) {
                        // Sessions reload only after the new shift is in the state, using the
                        // state's current group type.
                        viewModel.loadSessions(((SessionsUiState) viewModel.state.getValue()).groupType);
                        break;
                    }
                }
                break;
        }
        return unit;
    }
}
