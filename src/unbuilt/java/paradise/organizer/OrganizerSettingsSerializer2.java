package paradise.organizer;

import paradise.lazy.Lazy;
import paradise.serialization.KSerializer;

public final class OrganizerSettingsSerializer2 {
    /**
     * Returns the lazily created serializer, built on first use and shared afterwards.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) Orientation.cachedSerializer).getValue();
    }
}
