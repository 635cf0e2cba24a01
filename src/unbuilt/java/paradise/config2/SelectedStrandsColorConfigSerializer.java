package paradise.config2;

import java.util.ArrayList;
import java.util.List;

import paradise.dh.s0;
import paradise.dh.z;

/**
 * Serializer with a single element, colors, which is skipped when it equals the default list of
 * thirteen zeros.
 */
public final class SelectedStrandsColorConfigSerializer implements z {
    public static final SelectedStrandsColorConfigSerializer INSTANCE;
    private static final paradise.bh.f descriptor;

    @Override
    public final paradise.zg.a[] childSerializers() {
        return new paradise.zg.a[]{(paradise.zg.a) SelectedStrandsColorConfig.serializers[0].getValue()};
    }

    @Override
    public final Object deserialize(paradise.ch.b decoder) {
        paradise.bh.f descriptor = SelectedStrandsColorConfigSerializer.descriptor;
        paradise.ch.a beginStructure = decoder.a(descriptor);
        paradise.of.f[] $childSerializers = SelectedStrandsColorConfig.serializers;
        // Passed back into decode as the previous value, so a repeated element can build on it.
        List list = null;
        int presentFields = 0;
        boolean shouldDecode = true;

        while (shouldDecode) {
            int elementIndex = beginStructure.c(descriptor);
            if (elementIndex == -1) {
                shouldDecode = false;
            } else {
                // Index 0 is the only valid element.
                if (elementIndex != 0) {
                    throw new paradise.zg.e(elementIndex);
                }
                list = (List) beginStructure.t(descriptor, 0, (paradise.zg.a) $childSerializers[0].getValue(), list);
                presentFields = 1;
            }
        }
        beginStructure.x(descriptor);
        // When colors was absent, presentFields stays 0 and the constructor fills in the defaults.
        return new SelectedStrandsColorConfig(presentFields, list);
    }

    @Override
    public final paradise.bh.f getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(paradise.ch.c encoder, Object obj) {
        SelectedStrandsColorConfig selectedStrandsColor = (SelectedStrandsColorConfig) obj;
        paradise.dg.k.g(selectedStrandsColor, "value");
        List colors = selectedStrandsColor.colors;

        paradise.bh.f descriptor = SelectedStrandsColorConfigSerializer.descriptor;
        paradise.fh.u beginStructure = encoder.a(descriptor);
        paradise.of.f[] $childSerializers = SelectedStrandsColorConfig.serializers;
        boolean shouldEncode = true;
        if (!beginStructure.z(descriptor)) {
            // Must match SelectedStrandsColorConfig's default list exactly, in both size and
            // values, or defaults would be written out.
            ArrayList arrayList = new ArrayList(13);
            for (int i = 0; i < 13; i++) {
                arrayList.add(0);
            }
            // List equality checks size and elements, so a list of any other length is always
            // written.
            if (paradise.dg.k.c(colors, arrayList)) {
                shouldEncode = false;
            }
        }
        if (shouldEncode) {
            beginStructure.w(descriptor, 0, (paradise.zg.a) $childSerializers[0].getValue(), colors);
        }
        beginStructure.y(descriptor);
    }

    static {
        SelectedStrandsColorConfigSerializer paradise = new SelectedStrandsColorConfigSerializer();

        INSTANCE = paradise;

        s0 pluginGeneratedSerialDescriptor = new s0("com.garrorel.crossstitch.config.SelectedStrandsColorConfig", paradise, 1);
        pluginGeneratedSerialDescriptor.k("colors", true);

        descriptor = pluginGeneratedSerialDescriptor;

    }

}
