/*
 * Hands out ColorMode's serializer, taking it from the lazy SERIALIZER holder on first request.
 */
package paradise.organizer;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ColorModeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) ColorMode.SERIALIZER).getValue();
    }
}
