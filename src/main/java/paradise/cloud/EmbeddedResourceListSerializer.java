/*
 * Reads and writes EmbeddedResourceList as a structure with one optional element, items, at index
 * 0. The element is encoded with the lazily created list serializer held in
 * EmbeddedResourceList.serializers. deserialize records in a bitmask whether items appeared, and
 * the constructor substitutes an empty list when it did not. serialize leaves out an empty list
 * unless the encoder asks for default values, so writing and reading back an empty list gives an
 * equal object.
 */
package paradise.cloud;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class EmbeddedResourceListSerializer implements GeneratedSerializer {
    public static final EmbeddedResourceListSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Reads the same lazy list serializer the decoder and encoder use, so it is created at
        // most once per published value rather than per call.
        return new KSerializer[]{(KSerializer) EmbeddedResourceList.serializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int seen = 0;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // The lazy array is read once before the loop. getValue builds the list serializer only on
        // first use.
        Lazy[] lazyArr = EmbeddedResourceList.serializers;
        boolean reading = true;
        List list = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The previous list is passed as the old value, so the decoder can merge or
                // replace it if items appears more than once.
                list = composite.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
                // seen = 1 makes the constructor keep list instead of replacing it with EmptyList.
                seen = 1;
            } else {
                // Only index 0 is described, so any other index aborts with UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDescriptor);
        // When the input has no items, list is still null and seen is 0, and the constructor
        // stores EmptyList instead.
        return new EmbeddedResourceList(seen, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        EmbeddedResourceList embeddedResourceList = (EmbeddedResourceList) obj;
        Intrinsics.checkNotNullParameter(embeddedResourceList, "value");
        List list = embeddedResourceList.items;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = EmbeddedResourceList.serializers;
        // The element is written when the encoder requests defaults or when the list is not equal
        // to EmptyList. An empty list of any type compares equal and is skipped, so output then
        // has no items key at all.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(list, EmptyList.INSTANCE)) {
            output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
        }
        output.endStructure(serialDescriptor);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor;
        EmbeddedResourceListSerializer embeddedResourceListSerializer = new EmbeddedResourceListSerializer();
        INSTANCE = embeddedResourceListSerializer;
        generatedDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.cloud.yandex.YandexDiskClient.EmbeddedResourceList", embeddedResourceListSerializer, 1);
        // true marks items optional, which lets decoding succeed without it and lets serialize
        // skip it.
        generatedDescriptor.addElement("items", true);
        descriptor = generatedDescriptor;
    }
}
