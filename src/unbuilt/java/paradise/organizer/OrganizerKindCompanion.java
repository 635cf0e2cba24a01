package paradise.organizer;

import paradise.of.LazyValue;
import paradise.zg.KSerializer;

/**
 * Returns the lazily created OrganizerKind serializer.
 */
public final class OrganizerKindCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) OrganizerKind.SERIALIZER).getValue();
    }
}
