/*
 * Reads and writes ResourceListResponse as a structure with one optional element, "_embedded", at
 * index 0. That element is delegated to EmbeddedResourceListSerializer. deserialize records
 * whether the element appeared, so the constructor can supply an empty EmbeddedResourceList when
 * it did not. serialize leaves the element out when it equals a freshly built empty
 * EmbeddedResourceList, unless the encoder requests defaults. The nested structure then passes
 * down to EmbeddedResourceListSerializer and from there to ResourceItemSerializer for each entry.
 */
package paradise.cloud;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class ResourceListResponseSerializer implements GeneratedSerializer {
    public static final ResourceListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The single child is the nested EmbeddedResourceListSerializer, matching element index 0.
        return new KSerializer[]{EmbeddedResourceListSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int seen = 0;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        EmbeddedResourceList embeddedResourceList = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The previous value is passed as the old value, so a repeated "_embedded" element
                // goes through the decoder's handling of an existing value.
                embeddedResourceList = composite.decodeSerializableElement(serialDescriptor, 0, EmbeddedResourceListSerializer.INSTANCE, embeddedResourceList);
                // seen = 1 tells the constructor to keep the decoded object rather than build a
                // default one.
                seen = 1;
            } else {
                // Any index other than 0 is unknown to the descriptor and aborts decoding.
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDescriptor);
        // Input without "_embedded" leaves seen at 0, and the constructor substitutes an empty
        // EmbeddedResourceList.
        return new ResourceListResponse(seen, embeddedResourceList);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ResourceListResponse resourceListResponse = (ResourceListResponse) obj;
        Intrinsics.checkNotNullParameter(resourceListResponse, "value");
        EmbeddedResourceList embeddedResourceList = resourceListResponse.embedded;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // A new EmbeddedResourceList with empty items is the default. Any embedded value whose
        // items list is empty compares equal and is skipped. For example, a response with no
        // entries is written without the "_embedded" key.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(embeddedResourceList, new EmbeddedResourceList())) {
            output.encodeSerializableElement(serialDescriptor, 0, EmbeddedResourceListSerializer.INSTANCE, embeddedResourceList);
        }
        output.endStructure(serialDescriptor);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor;
        ResourceListResponseSerializer resourceListResponseSerializer = new ResourceListResponseSerializer();
        INSTANCE = resourceListResponseSerializer;
        generatedDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.cloud.yandex.YandexDiskClient.ResourceListResponse", resourceListResponseSerializer, 1);
        // true makes "_embedded" optional, so decoding tolerates its absence.
        generatedDescriptor.addElement("_embedded", true);
        descriptor = generatedDescriptor;
    }
}
