/*
 * Spinner selection listener that serves three roles chosen by kind. Kind 0 sets the pattern's
 * fabric count from the chosen list entry and republishes settings with recomputed sizes. Kind 1
 * writes a drop-down preference entry. Any other kind forwards the raw position to a callback.
 */
package paradise.fabric;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;
import androidx.preference.ListPreference;

import com.garrorel.crossstitch.ui.dialogs.fabric_settings.FabricSettingsDialog;

import paradise.fabriccount.FabricCount;
import paradise.flow.MutableStateFlow;
import paradise.functions.Function1;
import paradise.internal.Intrinsics;
import paradise.pattern.PatternDocument;

public final class FabricSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public FabricSpinnerListener(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                FabricSettingsDialog dialog = (FabricSettingsDialog) target;
                FabricSelectionViewModel viewModel = dialog.getViewModel();
                // The position indexes the count list of the current settings state, so the
                // spinner's items must follow the same order as fabricCountList.
                FabricCount fabricCount = ((FabricSettingsUiState) dialog.getViewModel().settingsFlow.state.getValue()).fabricCountList[position];
                Intrinsics.checkNotNullParameter(fabricCount, "fabricCount");
                PatternDocument document = viewModel.pattern;
                // The integer count is stored as a float on the document before the sizes are
                // recomputed from it.
                document.settings.fabricCount = (float) fabricCount.count;
                MutableStateFlow settingsState = viewModel.settingsState;
                Object value;
                do {
                    value = settingsState.getValue();
                } while (!settingsState.compareAndSet(value, FabricSettingsUiState.copy((FabricSettingsUiState) value, 0, fabricCount, viewModel.formatWidth(document), viewModel.formatHeight(document), null, null, 497)));
                return;
            }
            case 1: {
                ListPreference preference = (DropDownPreference) target;
                // A negative position, such as AdapterView.INVALID_POSITION, is ignored.
                if (position >= 0) {
                    String value = preference.U[position].toString();
                    // A is called only when the entry at this position differs from V, so
                    // reselecting the current entry writes nothing.
                    if (!value.equals(preference.V)) {
                        preference.getClass();
                        preference.A(value);
                    }
                }
                return;
            }
            default:
                ((Function1) target).invoke(position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (kind) {
            case 0:
                // Only kind 0 checks the parent for null; no kind reacts to a cleared selection.
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            default:
                return;
        }
    }
}
