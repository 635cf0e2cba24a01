/*
 * Reads and writes TestMetaFile as a structure of four required elements: app, type, createdAt and
 * localRoot at indices 0 to 3. deserialize decodes elements in whatever order they arrive and ORs
 * one bit per field into seen. The TestMetaFile constructor then rejects any record missing a
 * field. serialize always writes all four elements, since none has a default to skip.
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

public final class TestMetaFileSerializer implements GeneratedSerializer {
    public static final TestMetaFileSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order matches the element indices, with the long createdAt at index 2 between the
        // strings.
        return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // The bits set below must match the mask of 15 the TestMetaFile constructor checks.
        int seen = 0;
        String app = null;
        String type = null;
        String localRoot = null;
        // 0 is only a placeholder. The constructor throws if createdAt was never decoded, so this
        // value never reaches an object.
        long createdAt = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                app = composite.decodeStringElement(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                type = composite.decodeStringElement(serialDescriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                // createdAt is decoded as a long. Its bit 4 is the third of the four required
                // bits.
                createdAt = composite.decodeLongElement(serialDescriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                localRoot = composite.decodeStringElement(serialDescriptor, 3);
                seen |= 8;
            } else {
                // Indices outside 0 to 3 are unknown to the descriptor and abort decoding.
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDescriptor);
        // Arguments follow the constructor's order, with createdAt second, not the element order.
        // Reordering them would put values in the wrong fields.
        return new TestMetaFile(seen, createdAt, app, type, localRoot);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TestMetaFile testMetaFile = (TestMetaFile) obj;
        Intrinsics.checkNotNullParameter(testMetaFile, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // Every element is written unconditionally, in index order. No shouldEncodeElementDefault
        // test is needed because none of the elements is optional.
        output.encodeStringElement(serialDescriptor, 0, testMetaFile.app);
        output.encodeStringElement(serialDescriptor, 1, testMetaFile.type);
        output.encodeLongElement(serialDescriptor, 2, testMetaFile.createdAt);
        output.encodeStringElement(serialDescriptor, 3, testMetaFile.localRoot);
        output.endStructure(serialDescriptor);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor;
        TestMetaFileSerializer testMetaFileSerializer = new TestMetaFileSerializer();
        INSTANCE = testMetaFileSerializer;
        generatedDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.cloud.yandex.YandexDiskClient.TestMetaFile", testMetaFileSerializer, 4);
        // false on each element marks it required, which matches the constructor's all-bits check.
        generatedDescriptor.addElement("app", false);
        generatedDescriptor.addElement("type", false);
        generatedDescriptor.addElement("createdAt", false);
        generatedDescriptor.addElement("localRoot", false);
        descriptor = generatedDescriptor;
    }
}
