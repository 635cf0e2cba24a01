package paradise.organizer3;

import paradise.dg.Intrinsics;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.q1.ViewModel;
import paradise.sg.MutableStateFlow;
import paradise.sg.f0;
import paradise.sg.j0;

public final class OrganizerSettingsViewModel extends ViewModel {
    public final MutableStateFlow uiStateFlow;
    public final f0 uiState;

    public OrganizerSettingsViewModel(OrganizerSettings settings, OrganizerGrid config) {

        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(config, "config");

        // Starts from the dialog arguments; uiState gives a read-only view of the same flow.
        MutableStateFlow stateFlow = j0.a(new OrganizerSettingsUiState(settings, config));
        this.uiStateFlow = stateFlow;
        this.uiState = new f0(stateFlow);
    }
}
