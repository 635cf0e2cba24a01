package paradise.organizer;

import paradise.serializers.ServiceFactory;
import paradise.of.LazyKt;
import paradise.of.LazyThreadSafetyMode;

public enum OrganizerKind {
    ORGANIZER,
    PALETTE;

    public static final OrganizerKindCompanion Companion = new OrganizerKindCompanion();
    public static final Object SERIALIZER;

    static {
        ServiceFactory serializerFactory = new ServiceFactory(12);
        // PUBLICATION mode lets racing threads each build the serializer, but only one value is
        // published.
        SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }
}
