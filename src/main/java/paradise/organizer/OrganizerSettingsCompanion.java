/*
 * Returns the shared OrganizerSettingsSerializer singleton for OrganizerSettings.
 */
package paradise.organizer;

public final class OrganizerSettingsCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return OrganizerSettingsSerializer.INSTANCE;
    }
}
