/*
 * Factory that ignores the requested class and builds a UsageViewModel with the selection flag it
 * was given, so it only serves requests for that class.
 */
package paradise.usage;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class UsageSettingsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final boolean selectionEnabled;

    public UsageSettingsViewModelFactory(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new UsageViewModel(this.selectionEnabled);
    }
}
