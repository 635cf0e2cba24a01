/*
 * Keeps the dialog's editable state in a MutableStateFlow seeded with the initial settings and
 * config; writers update uiStateFlow by compareAndSet, while uiState exposes the same value
 * read-only for collectors.
 */
package paradise.organizer3;

import kotlin.jvm.internal.Intrinsics;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OrganizerSettingsViewModel extends ViewModel {
    public final MutableStateFlow uiStateFlow;
    public final StateFlow uiState;

    public OrganizerSettingsViewModel(OrganizerSettings settings, OrganizerGrid config) {

        // Null inputs throw here before any state exists.
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(config, "config");

        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new OrganizerSettingsUiState(settings, config));
        this.uiStateFlow = stateFlow;
        this.uiState = FlowKt.asStateFlow(stateFlow);
    }
}
