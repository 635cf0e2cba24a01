/*
 * Reads and writes ResourceItem as a structure of six optional elements: name, path, type,
 * modified, size and md5 at indices 0 to 5. deserialize decodes whatever elements arrive, in any
 * order, and ORs one bit per field into seen. It then hands everything to the ResourceItem
 * constructor, which fills defaults for unset bits. serialize writes a field only when it differs
 * from its default of "" or 0, or when the encoder requests defaults. This keeps writing and
 * reading back consistent with the constructor's defaults.
 */
package paradise.cloud;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class ResourceItemSerializer implements GeneratedSerializer {
    public static final ResourceItemSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the descriptor's element indices: four strings, then the long size
        // at index 4, then md5.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Accumulates one bit per decoded element. The bit values must match those the
        // ResourceItem constructor tests.
        int seen = 0;
        String name = null;
        String path = null;
        String type = null;
        String modified = null;
        String md5 = null;
        // Initial values here only reach the object when the matching seen bit is set. Otherwise
        // the constructor ignores them.
        long size = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = composite.decodeStringElement(serialDescriptor, 0);
                    // Bits are ORed, so seen reflects every field decoded so far. A repeated
                    // element keeps its bit and overwrites the value.
                    seen |= 1;
                    break;
                case 1:
                    path = composite.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    type = composite.decodeStringElement(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    modified = composite.decodeStringElement(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    size = composite.decodeLongElement(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    md5 = composite.decodeStringElement(serialDescriptor, 5);
                    seen |= 32;
                    break;
                default:
                    // Indices beyond 5 are not in the descriptor and abort decoding.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDescriptor);
        // The constructor's parameter order is name, path, type, modified, size, md5, matching the
        // element indices.
        return new ResourceItem(seen, name, path, type, modified, size, md5);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ResourceItem resourceItem = (ResourceItem) obj;
        Intrinsics.checkNotNullParameter(resourceItem, "value");
        long size = resourceItem.size;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Each element uses the same test: write it if the format requests defaults or if the
        // value differs from the constructor's default. An item with only name set therefore
        // writes just name.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(resourceItem.name, "")) {
            output.encodeStringElement(serialDescriptor, 0, resourceItem.name);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(resourceItem.path, "")) {
            output.encodeStringElement(serialDescriptor, 1, resourceItem.path);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(resourceItem.type, "")) {
            output.encodeStringElement(serialDescriptor, 2, resourceItem.type);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(resourceItem.modified, "")) {
            output.encodeStringElement(serialDescriptor, 3, resourceItem.modified);
        }
        // A size of 0 counts as the default and is omitted. Decoding it back still yields 0
        // because bit 16 stays clear.
        if (output.shouldEncodeElementDefault(serialDescriptor, 4) || size != 0) {
            output.encodeLongElement(serialDescriptor, 4, size);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(resourceItem.md5, "")) {
            output.encodeStringElement(serialDescriptor, 5, resourceItem.md5);
        }
        output.endStructure(serialDescriptor);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor;
        ResourceItemSerializer resourceItemSerializer = new ResourceItemSerializer();
        INSTANCE = resourceItemSerializer;
        generatedDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.cloud.yandex.YandexDiskClient.ResourceItem", resourceItemSerializer, 6);
        // Every element is registered as optional, so decoding accepts input with any subset of
        // the six fields.
        generatedDescriptor.addElement("name", true);
        generatedDescriptor.addElement("path", true);
        generatedDescriptor.addElement("type", true);
        generatedDescriptor.addElement("modified", true);
        generatedDescriptor.addElement("size", true);
        generatedDescriptor.addElement("md5", true);
        descriptor = generatedDescriptor;
    }
}
