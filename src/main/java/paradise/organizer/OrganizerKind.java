/*
 * Two kinds, ORGANIZER and PALETTE, with a serializer created lazily on first use.
 */
package paradise.organizer;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum OrganizerKind {
    ORGANIZER,
    PALETTE;

    public static final OrganizerKindCompanion Companion = new OrganizerKindCompanion();
    public static final Object SERIALIZER;

    static {
        // PUBLICATION mode lets concurrent first calls each build the serializer, but only one
        // result is published.
        SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.garrorel.crossstitch.organizer.OrganizerKind", values()));
    }
}
