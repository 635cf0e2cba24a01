package paradise.organizer3;

import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import paradise.q1.ViewModel;
import paradise.q1.d1;

/**
 * Builds the settings view model from the settings and grid the dialog received as arguments; the
 * requested model class is ignored.
 */
public final class OrganizerSettingsViewModelFactory extends d1 {
    public final OrganizerSettings settings;

    public final OrganizerGrid config;

    public OrganizerSettingsViewModelFactory(OrganizerSettings settings, OrganizerGrid config) {
        super();

        this.settings = settings;
        this.config = config;
    }

    @Override
    public final ViewModel a(Class modelClass) {
        return new OrganizerSettingsViewModel(settings, config);
    }
}
