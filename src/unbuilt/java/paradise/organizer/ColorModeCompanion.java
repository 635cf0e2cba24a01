package paradise.organizer;

import paradise.of.LazyValue;
import paradise.zg.KSerializer;

/**
 * Returns the lazily created ColorMode serializer.
 */
public final class ColorModeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) ColorMode.SERIALIZER).getValue();
    }
}
