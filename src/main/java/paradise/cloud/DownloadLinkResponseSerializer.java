/*
 * Reads and writes DownloadLinkResponse as a structure with one required string element, href, at
 * index 0. deserialize loops over element indices reported by the decoder and records in a bitmask
 * whether href appeared. It leaves the missing-field check to the DownloadLinkResponse
 * constructor. serialize always writes href. One INSTANCE and one descriptor are built in the
 * static block and shared by every call.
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

public final class DownloadLinkResponseSerializer implements GeneratedSerializer {
    public static final DownloadLinkResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // seen becomes 1 once href is read. It stays 0 if the input has no href, and the
        // constructor then throws.
        int seen = 0;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        String href = null;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker, which ends the loop. A repeated href
            // just overwrites the earlier value.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                href = composite.decodeStringElement(serialDescriptor, 0);
                seen = 1;
            } else {
                // Only index 0 exists in the descriptor, so any other index aborts decoding with
                // UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        // endStructure must follow the loop before the object is built, so the decoder closes the
        // structure it opened.
        composite.endStructure(serialDescriptor);
        return new DownloadLinkResponse(seen, href);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DownloadLinkResponse value = (DownloadLinkResponse) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // href is written unconditionally because the element is not optional, so output always
        // contains it.
        output.encodeStringElement(serialDescriptor, 0, value.href);
        output.endStructure(serialDescriptor);
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor;
        DownloadLinkResponseSerializer downloadLinkResponseSerializer = new DownloadLinkResponseSerializer();
        INSTANCE = downloadLinkResponseSerializer;
        // The descriptor is created with element count 1 and the serializer itself as owner,
        // before descriptor is assigned.
        generatedDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.cloud.yandex.YandexDiskClient.DownloadLinkResponse", downloadLinkResponseSerializer, 1);
        // false makes href required. Input lacking it fails in the DownloadLinkResponse
        // constructor rather than defaulting.
        generatedDescriptor.addElement("href", false);
        descriptor = generatedDescriptor;
    }
}
