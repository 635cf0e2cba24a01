package paradise.organizer;

public final class OrganizerSettingsCompanion {
    /**
     * Gives the single shared serializer instance.
     */
    public final paradise.zg.a serializer() {
        return OrganizerSettingsSerializer.INSTANCE;
    }
}
