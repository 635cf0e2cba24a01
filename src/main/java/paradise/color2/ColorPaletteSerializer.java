/*
 * Converts ColorPalette to and from kotlinx.serialization form as a structure of thirteen optional
 * elements. Their indices, 0 to 12, are fixed by the order of the addElement calls in the static
 * block, and childSerializers, deserialize and ColorPalette.writeSelf must all use that same index
 * order. Decoding accepts elements in whatever order the decoder reports them and records the ones
 * it sees in a bit mask. It then passes that mask and the values to the ColorPalette constructor.
 * Encoding is left entirely to ColorPalette.writeSelf.
 */
package paradise.color2;

import com.garrorel.crossstitch.data.floss.ColorPalette;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntArraySerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ColorPaletteSerializer implements GeneratedSerializer {
    /**
     * The single shared instance. It is created before the descriptor because the descriptor takes
     * it as an argument.
     */
    public static final ColorPaletteSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ColorPaletteSerializer colorPaletteSerializer = new ColorPaletteSerializer();
        INSTANCE = colorPaletteSerializer;
        // The element count of 13 must match the addElement calls below. The true flag on each
        // call marks that element optional, so the input may leave out any of them.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.data.floss.ColorPalette", colorPaletteSerializer, 13);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("code", true);
        serialDescriptor.addElement("shortName", true);
        serialDescriptor.addElement("colorsFile", true);
        serialDescriptor.addElement("brandName", true);
        serialDescriptor.addElement("info", true);
        serialDescriptor.addElement("isMetallic", true);
        serialDescriptor.addElement("isBead", true);
        serialDescriptor.addElement("isMultiColor", true);
        serialDescriptor.addElement("isTrusted", true);
        serialDescriptor.addElement("isFabric", true);
        serialDescriptor.addElement("pmCodes", true);
        serialDescriptor.addElement("xspCodes", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The position in this array is the element index. Index 12 (xspCodes) takes its
        // serializer from ColorPalette's lazily built child serializers; the other twelve use the
        // built-in serializers for strings, int, booleans and int arrays.
        Lazy[] lazySerializers = ColorPalette.getChildSerializers();
        return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntArraySerializer.INSTANCE, (KSerializer) lazySerializers[12].getValue()};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = this.getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = ColorPalette.getChildSerializers();
        boolean reading = true;
        String name = null;
        int code = 0;
        String shortName = null;
        String colorsFile = null;
        String brandName = null;
        String info = null;
        boolean isMetallic = false;
        boolean isBead = false;
        boolean isMultiColor = false;
        boolean isTrusted = false;
        boolean isFabric = false;
        int[] pmCodes = null;
        // Any element missing from the input keeps these defaults: null strings and arrays, code 0
        // and false flags.
        String[] xspCodes = null;

        // bit set of the elements that were present in the input
        int seenMask = 0;
        int bit;
        // Each pass ORs in the bit of the element just decoded, which is 1 shifted left by its
        // index. For example, reading name (index 0) and isBead (index 7) gives 1 | 128 = 129.
        for (; reading; seenMask |= bit) {
            // Returns -1 when the structure has no more elements. The loop then ends with bit 0,
            // so the mask does not change.
            int index = composite.decodeElementIndex(serialDescriptor);
            switch(index) {
                case -1:
                    reading = false;
                    bit = 0;
                    break;
                case 0:
                    name = composite.decodeStringElement(serialDescriptor, 0);
                    bit = 1;
                    break;
                case 1:
                    code = composite.decodeIntElement(serialDescriptor, 1);
                    bit = 2;
                    break;
                case 2:
                    shortName = composite.decodeStringElement(serialDescriptor, 2);
                    bit = 4;
                    break;
                case 3:
                    colorsFile = composite.decodeStringElement(serialDescriptor, 3);
                    bit = 8;
                    break;
                case 4:
                    brandName = composite.decodeStringElement(serialDescriptor, 4);
                    bit = 16;
                    break;
                case 5:
                    info = composite.decodeStringElement(serialDescriptor, 5);
                    bit = 32;
                    break;
                case 6:
                    isMetallic = composite.decodeBooleanElement(serialDescriptor, 6);
                    bit = 64;
                    break;
                case 7:
                    isBead = composite.decodeBooleanElement(serialDescriptor, 7);
                    bit = 128;
                    break;
                case 8:
                    isMultiColor = composite.decodeBooleanElement(serialDescriptor, 8);
                    bit = 256;
                    break;
                case 9:
                    isTrusted = composite.decodeBooleanElement(serialDescriptor, 9);
                    bit = 512;
                    break;
                case 10:
                    isFabric = composite.decodeBooleanElement(serialDescriptor, 10);
                    bit = 1024;
                    break;
                case 11:
                    // The current pmCodes value is passed as the previous value, so if this
                    // element appears again the decoder receives the value decoded before.
                    pmCodes = composite.decodeSerializableElement(serialDescriptor, 11, IntArraySerializer.INSTANCE, pmCodes);
                    bit = 2048;
                    break;
                case 12:
                    xspCodes = composite.decodeSerializableElement(serialDescriptor, 12, (KSerializer)lazySerializers[12].getValue(), xspCodes);
                    bit = 4096;
                    break;
                default:
                    // Any index outside 0 to 12 stops decoding with an exception; it is not
                    // skipped.
                    throw new UnknownFieldException(index);
            }
        }

        composite.endStructure(serialDescriptor);
        // seenMask comes first, so the constructor receives the list of which of the following
        // arguments were actually read.
        return new ColorPalette(seenMask, name, code, shortName, colorsFile, brandName, info, isMetallic, isBead, isMultiColor, isTrusted, isFabric, pmCodes, xspCodes);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A null value passes the cast and is then rejected by the not-null check. Any value that
        // is not a ColorPalette fails at the cast.
        ColorPalette palette = (ColorPalette) value;
        Intrinsics.checkNotNullParameter(palette, "value");
        SerialDescriptor serialDescriptor = this.getDescriptor();
        CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
        // writeSelf must write its elements with the indices that the descriptor declares, between
        // the begin call and the end call here.
        ColorPalette.writeSelf(palette, structure, serialDescriptor);
        structure.endStructure(serialDescriptor);
    }
}
