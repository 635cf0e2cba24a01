/*
 * Hands out IconSet's serializer, taking it from the lazy SERIALIZER holder.
 */
package paradise.organizer;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class IconSetCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) IconSet.SERIALIZER).getValue();
    }
}
