/*
 * Returns the shared ColorPaletteSerializer instance.
 */
package paradise.color2;

import kotlinx.serialization.KSerializer;

public final class ColorPaletteSerializerCompanion {
    public final KSerializer serializer() {
        return ColorPaletteSerializer.INSTANCE;
    }
}
