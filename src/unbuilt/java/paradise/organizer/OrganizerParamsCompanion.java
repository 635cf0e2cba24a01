package paradise.organizer;

public final class OrganizerParamsCompanion {
    /**
     * Gives the shared serializer instance; no new one is built per call.
     */
    public final paradise.zg.a serializer() {
        return OrganizerParamsSerializer.INSTANCE;
    }
}
