/*
 * Returns the value held in OrganizerOption.cachedSerializer, read through a Lazy cast and then
 * cast to KSerializer.
 */
package paradise.organizer;

import paradise.kotlin.Lazy;
import paradise.serialization.KSerializer;

public final class OrientationSerializerCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) OrganizerOption.cachedSerializer).getValue();
    }
}
