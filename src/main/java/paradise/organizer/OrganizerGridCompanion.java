package paradise.organizer;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared OrganizerGridSerializer instance for OrganizerGrid.
 */
public final class OrganizerGridCompanion {
    public final KSerializer serializer() {
        return OrganizerGridSerializer.INSTANCE;
    }
}
