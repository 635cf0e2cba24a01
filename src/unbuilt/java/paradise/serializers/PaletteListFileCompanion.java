package paradise.serializers;

/**
 * Gives callers the single shared serializer instance.
 */
public final class PaletteListFileCompanion {
    public final paradise.zg.a serializer() {
        return PaletteListFileSerializer.INSTANCE;
    }
}
