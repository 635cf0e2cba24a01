/*
 * Holds the pair of organizer settings and grid config that the settings view model publishes as
 * one state value, with value-based equality so identical pairs compare equal.
 */
package paradise.organizer3;

import kotlin.jvm.internal.Intrinsics;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSettings;

public final class OrganizerSettingsUiState {
    public final OrganizerSettings settings;

    public final OrganizerGrid config;

    public OrganizerSettingsUiState(OrganizerSettings settings, OrganizerGrid config) {

        this.settings = settings;
        this.config = config;
    }

    // Bit 1 of the mask keeps the current settings, bit 2 the current config.
    public static OrganizerSettingsUiState copy(OrganizerSettingsUiState state, OrganizerSettings settings, OrganizerGrid grid, int i) {
        if ((i & 1) != 0) {
            settings = state.settings;
        }
        if ((i & 2) != 0) {
            grid = state.config;
        }
        // Dereferences state so a null state throws even when the mask takes neither field from
        // it.
        state.getClass();
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(grid, "config");

        return new OrganizerSettingsUiState(settings, grid);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrganizerSettingsUiState)) {
            return false;
        }
        OrganizerSettingsUiState other = (OrganizerSettingsUiState) obj;
        if (Intrinsics.areEqual(this.settings, other.settings)) {
            return Intrinsics.areEqual(this.config, other.config);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the settings hash plus the config hash, consistent with equals
        // comparing both fields.
        return this.config.hashCode() + (this.settings.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OrganizerSettingsUiState(settings=" + this.settings + ", config=" + this.config + ")";
    }
}
