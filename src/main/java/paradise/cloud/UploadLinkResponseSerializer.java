/*
 * Reads and writes UploadLinkResponse as a structure with a single required string element, href,
 * at index 0. deserialize walks the element indices the decoder reports and sets seen to 1 once
 * href is read. It then passes the bitmask and value to the UploadLinkResponse constructor.
 * serialize always writes href. The INSTANCE and descriptor built in the static block are shared
 * by all callers.
 */
package paradise.cloud;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class UploadLinkResponseSerializer implements GeneratedSerializer {
    public static final UploadLinkResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The one child serializer is the string serializer for href at index 0.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // seen stays 0, and href stays null, when the input has no href element.
        int seen = 0;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        String href = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker and ends the loop. A repeated href
            // overwrites the earlier one.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                href = composite.decodeStringElement(serialDescriptor, 0);
                seen = 1;
            } else {
                // Only index 0 exists, so any other index aborts decoding with
                // UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the object is built, keeping begin and end calls paired
        // on the decoder.
        composite.endStructure(serialDescriptor);
        // Both the bitmask and the decoded href go to the constructor, so it can tell a missing
        // href from a present one.
        return new UploadLinkResponse(seen, href);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        UploadLinkResponse value = (UploadLinkResponse) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // href is written unconditionally because the element is required.
        output.encodeStringElement(serialDescriptor, 0, value.href);
        output.endStructure(serialDescriptor);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor;
        UploadLinkResponseSerializer uploadLinkResponseSerializer = new UploadLinkResponseSerializer();
        INSTANCE = uploadLinkResponseSerializer;
        generatedDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.cloud.yandex.YandexDiskClient.UploadLinkResponse", uploadLinkResponseSerializer, 1);
        // false makes href required in the descriptor, so it is never treated as defaultable.
        generatedDescriptor.addElement("href", false);
        descriptor = generatedDescriptor;
    }
}
