/*
 * Static accessor for the ColorSource serializer; the first call builds it, and later calls return
 * that same instance.
 */
package paradise.organizer;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

/**
 * Returns the lazily created ColorSource serializer.
 */
public final class ColorSourceCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) ColorSource.SERIALIZER).getValue();
    }
}
