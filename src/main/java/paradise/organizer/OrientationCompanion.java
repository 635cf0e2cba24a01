/*
 * Static accessor for the serializer held in Orientation.cachedSerializer, cast to KSerializer on
 * each call.
 */
package paradise.organizer;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class OrientationCompanion {
    /**
     * Returns the lazily created serializer, built on first use and shared afterwards.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) Orientation.cachedSerializer).getValue();
    }
}
