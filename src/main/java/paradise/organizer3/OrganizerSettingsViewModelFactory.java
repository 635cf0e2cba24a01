/*
 * Lets the view model provider build the settings view model with constructor arguments, carrying
 * the settings and config it was given.
 */
package paradise.organizer3;

import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class OrganizerSettingsViewModelFactory implements ViewModelProvider.Factory {
    public final OrganizerSettings settings;

    public final OrganizerGrid config;

    public OrganizerSettingsViewModelFactory(OrganizerSettings settings, OrganizerGrid config) {

        this.settings = settings;
        this.config = config;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is not consulted; every call builds a fresh view model from the same
        // stored pair.
        return (T) new OrganizerSettingsViewModel(settings, config);
    }
}
