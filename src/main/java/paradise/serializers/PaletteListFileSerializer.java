/*
 * Converts PaletteListFile values to and from kotlinx.serialization formats as a two-element
 * structure: palettes, which is required, and version, which is optional. One shared instance
 * holds a single static descriptor. deserialize walks element indices until the decoder reports
 * the end and records which fields appeared in a bit mask that goes to the PaletteListFile
 * constructor. serialize hands the field writing to PaletteListFile.write between beginStructure
 * and endStructure.
 */
package paradise.serializers;

import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.format.palette.PaletteListFile;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PaletteListFileSerializer implements GeneratedSerializer {
    public static final PaletteListFileSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PaletteListFileSerializer instance = new PaletteListFileSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.format.palette.PaletteListFile", instance, 2);
        // The second argument marks the element as optional, so input may omit version but not
        // palettes.
        pluginDescriptor.addElement("palettes", false);
        pluginDescriptor.addElement("version", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor: index 0 uses the palettes serializer and index 1
        // the int serializer for version.
        return new KSerializer[]{(KSerializer) PaletteListFile.getChildSerializers()[0].getValue(), IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = PaletteListFile.getChildSerializers();
        ColorPalette[] palettes = null;
        boolean reading = true;
        int seenFields = 0;
        int version = 0;
        while (reading) {
            // -1 is the decoder's end-of-structure value and stops the loop; any other index
            // besides 0 and 1 throws UnknownFieldException.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    version = compositeDecoder.decodeIntElement(descriptor, 1);
                    // Bit 1 stands for palettes and bit 2 for version, so reading only palettes
                    // gives a mask of 1 and reading both gives 3.
                    seenFields |= 2;
                } else {
                    // Passing the earlier value lets a repeated palettes element be decoded with
                    // the previous result available to the decoder.
                    palettes = compositeDecoder.decodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), palettes);
                    seenFields |= 1;
                }
            } else {
                reading = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Absent fields stay at null palettes and version 0, and the mask tells the constructor
        // which fields were actually read.
        return new PaletteListFile(seenFields, palettes, version);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PaletteListFile value = (PaletteListFile) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        PaletteListFile.write(value, compositeEncoder, descriptor);
        compositeEncoder.endStructure(descriptor);
    }
}
