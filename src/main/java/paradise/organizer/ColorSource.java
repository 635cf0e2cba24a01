/*
 * Lists the background choices for an organizer cell. PUBLICATION mode lets several threads build
 * the serializer at the same time but publishes only one instance.
 */
package paradise.organizer;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

/** Background of an organizer cell (labels in OrganizerSettingsLambda 5). */
public enum ColorSource {
    NOTHING, COLORS, BLENDS;

    public static final ColorSourceCompanion Companion = new ColorSourceCompanion();
    public static final Object SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.garrorel.crossstitch.organizer.ColorSource", values()));
}
