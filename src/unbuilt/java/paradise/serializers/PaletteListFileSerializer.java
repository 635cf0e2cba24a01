package paradise.serializers;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.format.palette.PaletteListFile;

import paradise.bh.f;
import paradise.dg.k;
import paradise.dh.f0;
import paradise.dh.s0;
import paradise.dh.z;
import paradise.json.u;
import paradise.zg.e;

/**
 * Serializer for PaletteListFile with two fields. "palettes" is required and "version" is
 * optional.
 */
public final class PaletteListFileSerializer implements z {
    public static final PaletteListFileSerializer INSTANCE;
    private static final f descriptor;

    static {
        PaletteListFileSerializer instance = new PaletteListFileSerializer();
        INSTANCE = instance;
        s0 pluginDescriptor = new s0("com.garrorel.crossstitch.format.palette.PaletteListFile", instance, 2);
        pluginDescriptor.k("palettes", false);
        pluginDescriptor.k("version", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final paradise.zg.a[] childSerializers() {
        // The order must match the descriptor indices: 0 is palettes and 1 is version.
        return new paradise.zg.a[]{(paradise.zg.a) PaletteListFile.getChildSerializers()[0].getValue(), f0.a};
    }

    @Override
    public final Object deserialize(paradise.ch.b decoder) {
        f descriptor = getDescriptor();
        paradise.ch.a compositeDecoder = decoder.a(descriptor);
        paradise.of.f[] childSerializers = PaletteListFile.getChildSerializers();
        ColorPalette[] palettes = null;
        boolean reading = true;
        // Bit 1 marks palettes as read and bit 2 marks version. The constructor uses this mask to
        // tell absent fields from decoded ones and to apply defaults.
        int seenFields = 0;
        int version = 0;
        while (reading) {
            int index = compositeDecoder.c(descriptor);
            // An index of -1 means the decoder has no more fields. Any index other than 0 or 1 is
            // an unknown field and throws.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new e(index);
                    }
                    version = compositeDecoder.u(descriptor, 1);
                    seenFields |= 2;
                } else {
                    // The previous value is passed in so that a repeated key can merge into or
                    // replace it.
                    palettes = (ColorPalette[]) compositeDecoder.t(descriptor, 0, (paradise.zg.a) childSerializers[0].getValue(), palettes);
                    seenFields |= 1;
                }
            } else {
                reading = false;
            }
        }
        // The structure must be ended before the object is built, or the decoder's position is
        // left inside it.
        compositeDecoder.x(descriptor);
        return new PaletteListFile(seenFields, palettes, version);
    }

    @Override
    public final f getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(paradise.ch.c encoder, Object obj) {
        PaletteListFile value = (PaletteListFile) obj;
        k.g(value, "value");
        f descriptor = getDescriptor();
        u compositeEncoder = encoder.a(descriptor);
        PaletteListFile.writeSelf(value, compositeEncoder, descriptor);
        compositeEncoder.y(descriptor);
    }
}
