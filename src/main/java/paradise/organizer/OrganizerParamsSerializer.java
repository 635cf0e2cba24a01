/*
 * Converts OrganizerParams to and from kotlinx.serialization formats through a descriptor of nine
 * elements, each marked optional. deserialize reads elements in whatever order the decoder yields
 * them and records each one in a presence bitmask. It hands that mask to the OrganizerParams
 * constructor that fills in defaults for the rest. serialize walks the fields in element order and
 * writes a field only when the encoder asks for defaults or the value differs from its default.
 * Those are the same defaults that constructor uses, so omitted fields read back unchanged.
 */
package paradise.organizer;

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


public final class OrganizerParamsSerializer implements GeneratedSerializer {
    public static final OrganizerParamsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is set before the descriptor is built because the descriptor constructor takes
        // the serializer itself.
        final OrganizerParamsSerializer instance = new OrganizerParamsSerializer();
        INSTANCE = instance;
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.organizer.OrganizerParams", instance, 9);
        // Element indices follow the addElement order, 0 to 8, and deserialize, serialize,
        // childSerializers and the constructor's mask bits all rely on it; true marks each element
        // optional, so input may leave any of them out.
        serialDescriptor.addElement("cellCountX", true);
        serialDescriptor.addElement("cellCountY", true);
        serialDescriptor.addElement("totalCellWidth", true);
        serialDescriptor.addElement("totalCellHeight", true);
        serialDescriptor.addElement("borderX", true);
        serialDescriptor.addElement("borderY", true);
        serialDescriptor.addElement("verticalCounting", true);
        serialDescriptor.addElement("isLandscape", true);
        serialDescriptor.addElement("blendBgColor", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // Entries line up with element indices: two ints, four floats, two booleans, then the int
        // color.
        final IntSerializer intSerializer = IntSerializer.INSTANCE;
        final FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        return new KSerializer<?>[] { intSerializer, intSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, intSerializer };
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = OrganizerParamsSerializer.descriptor;
        final CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit 1 << index is set for each element read; input holding only borderY sets bit 32 and
        // leaves the other eight fields to their defaults.
        int presentMask = 0;
        // These zeros only fill the slots; the constructor ignores any slot whose bit is clear.
        int cellCountX = 0;
        int cellCountY = 0;
        float totalCellWidth = 0.0f;
        float totalCellHeight = 0.0f;
        float borderX = 0.0f;
        float borderY = 0.0f;
        boolean verticalCounting = false;
        boolean isLandscape = false;
        int blendBgColor = 0;
        boolean reading = true;
        while (reading) {
            // -1 means no more elements; a repeated index overwrites the earlier value and leaves
            // its bit set.
            final int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    cellCountX = input.decodeIntElement(descriptor, 0);
                    presentMask |= 1;
                    break;
                }
                case 1: {
                    cellCountY = input.decodeIntElement(descriptor, 1);
                    presentMask |= 2;
                    break;
                }
                case 2: {
                    totalCellWidth = input.decodeFloatElement(descriptor, 2);
                    presentMask |= 4;
                    break;
                }
                case 3: {
                    totalCellHeight = input.decodeFloatElement(descriptor, 3);
                    presentMask |= 8;
                    break;
                }
                case 4: {
                    borderX = input.decodeFloatElement(descriptor, 4);
                    presentMask |= 16;
                    break;
                }
                case 5: {
                    borderY = input.decodeFloatElement(descriptor, 5);
                    presentMask |= 32;
                    break;
                }
                case 6: {
                    verticalCounting = input.decodeBooleanElement(descriptor, 6);
                    presentMask |= 64;
                    break;
                }
                case 7: {
                    isLandscape = input.decodeBooleanElement(descriptor, 7);
                    presentMask |= 128;
                    break;
                }
                case 8: {
                    blendBgColor = input.decodeIntElement(descriptor, 8);
                    presentMask |= 256;
                    break;
                }
                default: {
                    // Any index outside 0 to 8 fails the whole decode.
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // Example: input with cellCountX 10 and isLandscape false gives mask 129, so those two
        // come from the input and the other seven take the constructor's defaults.
        return new OrganizerParams(presentMask, cellCountX, cellCountY, totalCellWidth, totalCellHeight, borderX, borderY, verticalCounting, isLandscape, blendBgColor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return OrganizerParamsSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final OrganizerParams organizerParams = (OrganizerParams) value;
        // The cast runs first, so a value of another type fails with ClassCastException before
        // this null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(organizerParams, "value");
        final SerialDescriptor descriptor = OrganizerParamsSerializer.descriptor;
        final CompositeEncoder output = encoder.beginStructure(descriptor);
        final int cellCountX = organizerParams.cellCountX;
        // Starts at 1 and is cleared below only in the one case that skips isLandscape.
        int writeLandscape = 1;
        // Written when the encoder wants defaults or the value is not the default 20; with
        // defaults off, a cellCountX of 20 is left out and deserialize restores 20 from the
        // missing bit.
        final int writeCellCountX = (output.shouldEncodeElementDefault(descriptor, 0) || cellCountX != 20) ? 1 : 0;
        if (writeCellCountX != 0) {
            output.encodeIntElement(descriptor, 0, cellCountX);
        }
        final int cellCountY = organizerParams.cellCountY;
        int writeCellCountY;
        if (output.shouldEncodeElementDefault(descriptor, 1) || cellCountY != 2) {
            writeCellCountY = 1;
        } else {
            writeCellCountY = 0;
        }
        if (writeCellCountY != 0) {
            output.encodeIntElement(descriptor, 1, cellCountY);
        }
        final float totalCellWidth = organizerParams.totalCellWidth;
        int writeTotalCellWidth;
        // The default width is 255.0f; under Float.compare a NaN width differs from it and is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || Float.compare(totalCellWidth, 255.0f) != 0) {
            writeTotalCellWidth = 1;
        } else {
            writeTotalCellWidth = 0;
        }
        if (writeTotalCellWidth != 0) {
            output.encodeFloatElement(descriptor, 2, totalCellWidth);
        }
        final float totalCellHeight = organizerParams.totalCellHeight;
        int writeTotalCellHeight;
        if (output.shouldEncodeElementDefault(descriptor, 3) || Float.compare(totalCellHeight, 25.0f) != 0) {
            writeTotalCellHeight = 1;
        } else {
            writeTotalCellHeight = 0;
        }
        if (writeTotalCellHeight != 0) {
            output.encodeFloatElement(descriptor, 3, totalCellHeight);
        }
        final float borderX = organizerParams.borderX;
        int writeBorderX;
        // Float.compare sees -0.0f as different from 0.0f, so a negative-zero border is still
        // written, while a stored 0.0f is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 4) || Float.compare(borderX, 0.0f) != 0) {
            writeBorderX = 1;
        } else {
            writeBorderX = 0;
        }
        if (writeBorderX != 0) {
            output.encodeFloatElement(descriptor, 4, borderX);
        }
        final float borderY = organizerParams.borderY;
        int writeBorderY;
        // borderY is skipped only at 0, so the 3 that the defaultsMask constructor can give is
        // always written out.
        if (output.shouldEncodeElementDefault(descriptor, 5) || Float.compare(borderY, 0.0f) != 0) {
            writeBorderY = 1;
        } else {
            writeBorderY = 0;
        }
        if (writeBorderY != 0) {
            output.encodeFloatElement(descriptor, 5, borderY);
        }
        final boolean verticalCounting = organizerParams.verticalCounting;
        int writeVerticalCounting;
        // The default is false, so verticalCounting appears only when true or when defaults are
        // forced.
        if (output.shouldEncodeElementDefault(descriptor, 6) || verticalCounting) {
            writeVerticalCounting = 1;
        } else {
            writeVerticalCounting = 0;
        }
        if (writeVerticalCounting != 0) {
            output.encodeBooleanElement(descriptor, 6, verticalCounting);
        }
        final boolean isLandscape = organizerParams.isLandscape;
        // isLandscape defaults to true, so it is skipped only when true and the encoder does not
        // want defaults.
        if (!output.shouldEncodeElementDefault(descriptor, 7) && isLandscape) {
            writeLandscape = 0;
        }
        if (writeLandscape != 0) {
            output.encodeBooleanElement(descriptor, 7, isLandscape);
        }
        final int blendBgColor = organizerParams.blendBgColor;
        int writeBlendBgColor;
        // The color default is the same constant that both OrganizerParams constructors use.
        if (output.shouldEncodeElementDefault(descriptor, 8) || blendBgColor != 14742970) {
            writeBlendBgColor = 1;
        } else {
            writeBlendBgColor = 0;
        }
        if (writeBlendBgColor != 0) {
            output.encodeIntElement(descriptor, 8, blendBgColor);
        }
        output.endStructure(descriptor);
    }
}
