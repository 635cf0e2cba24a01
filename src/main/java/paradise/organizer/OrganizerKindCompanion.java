package paradise.organizer;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

/**
 * Hands out OrganizerKind's serializer, taking it from the lazy SERIALIZER holder.
 */
public final class OrganizerKindCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) OrganizerKind.SERIALIZER).getValue();
    }
}
