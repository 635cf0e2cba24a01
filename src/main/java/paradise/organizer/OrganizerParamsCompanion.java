/*
 * Returns the shared OrganizerParamsSerializer singleton for OrganizerParams.
 */
package paradise.organizer;

public final class OrganizerParamsCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return OrganizerParamsSerializer.INSTANCE;
    }
}
