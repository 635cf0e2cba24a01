/*
 * Reads and writes SelectedStrandsColorConfig as a structure with one optional element, colors.
 * That element is encoded with the list serializer held lazily in
 * SelectedStrandsColorConfig.serializers. Writing leaves colors out when it equals thirteen zeros,
 * unless the encoder wants defaults. Reading rebuilds those zeros when colors is absent, so the
 * default survives a round trip without being stored.
 */
package paradise.config2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import java.util.ArrayList;
import java.util.List;


public final class SelectedStrandsColorConfigSerializer implements GeneratedSerializer {
    public static final SelectedStrandsColorConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer<?>[] childSerializers() {
        // Uses the same lazy list serializer as deserialize and serialize, so all three agree on
        // the element type.
        return new KSerializer<?>[]{(KSerializer) SelectedStrandsColorConfig.serializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SelectedStrandsColorConfigSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        kotlin.Lazy[] $childSerializers = SelectedStrandsColorConfig.serializers;
        // If the input has no colors, list stays null and presentFields stays 0, and the
        // constructor then substitutes the defaults.
        List list = null;
        int presentFields = 0;
        boolean shouldDecode = true;

        while (shouldDecode) {
            int elementIndex = beginStructure.decodeElementIndex(descriptor);
            if (elementIndex == -1) {
                shouldDecode = false;
            } else {
                if (elementIndex != 0) {
                    // Only index 0 exists; any other index throws UnknownFieldException.
                    throw new UnknownFieldException(elementIndex);
                }
                list = beginStructure.decodeSerializableElement(descriptor, 0, (KSerializer) $childSerializers[0].getValue(), list);
                // Any decoded colors entry sets presentFields, even one holding an empty list, so
                // only a fully absent element brings back the thirteen zeros.
                presentFields = 1;
            }
        }
        beginStructure.endStructure(descriptor);
        return new SelectedStrandsColorConfig(presentFields, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SelectedStrandsColorConfig selectedStrandsColor = (SelectedStrandsColorConfig) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedStrandsColor, "value");
        List colors = selectedStrandsColor.colors;

        SerialDescriptor descriptor = SelectedStrandsColorConfigSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        kotlin.Lazy[] $childSerializers = SelectedStrandsColorConfig.serializers;
        boolean shouldEncode = true;
        // When the encoder skips defaults, a fresh thirteen-zero list is built for comparison.
        // Thirteen zeros are then left out, but a list of twelve zeros, or one ending in 5, is
        // written.
        if (!beginStructure.shouldEncodeElementDefault(descriptor, 0)) {
            ArrayList arrayList = new ArrayList(13);
            for (int i = 0; i < 13; i++) {
                arrayList.add(0);
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(colors, arrayList)) {
                shouldEncode = false;
            }
        }
        if (shouldEncode) {
            beginStructure.encodeSerializableElement(descriptor, 0, (KSerializer) $childSerializers[0].getValue(), colors);
        }
        beginStructure.endStructure(descriptor);
    }

    static {
        SelectedStrandsColorConfigSerializer paradise = new SelectedStrandsColorConfigSerializer();

        INSTANCE = paradise;

        // The count 1 matches the single addElement call, whose true flag makes colors optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.config.SelectedStrandsColorConfig", paradise, 1);
        pluginGeneratedSerialDescriptor.addElement("colors", true);

        descriptor = pluginGeneratedSerialDescriptor;

    }

}
