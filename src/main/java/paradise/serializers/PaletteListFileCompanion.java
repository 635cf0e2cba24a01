/*
 * Returns the single shared PaletteListFile serializer instance.
 */
package paradise.serializers;

public final class PaletteListFileCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PaletteListFileSerializer.INSTANCE;
    }
}
