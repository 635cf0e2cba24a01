/*
 * Lists the main info choices for an organizer cell, with a lazily built serializer; renaming or
 * reordering the constants can change how stored settings read back.
 */
package paradise.organizer;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.EnumsKt;

/** Main info of an organizer cell (labels in OrganizerSettingsLambda 6). */
public enum IconSet {
    MATERIAL_SYMBOL, ORGANIZER_INDEX, COLOR_CODES;

    public static final IconSetCompanion Companion = new IconSetCompanion();
    public static final Object SERIALIZER = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.garrorel.crossstitch.organizer.IconSet", values()));
}
