/*
 * Page orientation choice with two constants. The serializer built from values() is made lazily,
 * on first request.
 */
package paradise.organizer;

import kotlinx.serialization.internal.EnumsKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE;

    /**
     * In PUBLICATION mode, concurrent first calls may each build a serializer, but only one value
     * is kept and returned afterwards.
     */
    public static final OrientationCompanion Companion = new OrientationCompanion();
    // Serializer of this enum, created on first use.
    public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.garrorel.crossstitch.organizer.Orientation", values()));
}
