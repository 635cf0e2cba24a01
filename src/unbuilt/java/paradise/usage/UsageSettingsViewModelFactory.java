package paradise.usage;

import paradise.q1.a1;
import paradise.q1.d1;

/**
 * Factory that builds UsageViewModel with the selection flag, whatever model class is asked for.
 */
public final class UsageSettingsViewModelFactory extends d1 {
    public final boolean selectionEnabled;

    public UsageSettingsViewModelFactory(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    @Override
    public final a1 a(Class modelClass) {
        return new UsageViewModel(this.selectionEnabled);
    }
}
