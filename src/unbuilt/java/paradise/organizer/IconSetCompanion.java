package paradise.organizer;

import paradise.of.LazyValue;
import paradise.zg.KSerializer;

/**
 * Returns the lazily created IconSet serializer.
 */
public final class IconSetCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) IconSet.SERIALIZER).getValue();
    }
}
