/*
 * Lists the choices for an organizer cell's second info, with a serializer built once on first
 * use. The serializer matches constants by name and position, so renaming or reordering them can
 * stop stored settings from reading back.
 */
package paradise.organizer;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

/** Second info of an organizer cell (labels in OrganizerSettingsLambda 7). */
public enum ColorMode {
    NOTHING, COLORS, ORGANIZER_INDEX, POSITION, MATERIAL_SYMBOL;

    public static final ColorModeCompanion Companion = new ColorModeCompanion();
    public static final Object SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.garrorel.crossstitch.organizer.ColorMode", values()));
}
