/*
 * Converts OrganizerSettings to and from kotlinx.serialization formats with a descriptor of eleven
 * optional elements. Booleans go through BooleanSerializer. The other five fields use serializers
 * held lazily in OrganizerSettings.childSerializers, indexed by element number. deserialize
 * collects elements in any order into locals, setting bit 1 << index in a presence mask for each,
 * then passes the mask and values to an OrganizerSettings constructor. serialize writes fields in
 * element order and leaves out each one that equals its default, unless the encoder asks for
 * defaults.
 */
package paradise.organizer;

import kotlin.Lazy;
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


public final class OrganizerSettingsSerializer implements GeneratedSerializer {
    public static final OrganizerSettingsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE must exist before the descriptor, which is built around it.
        final OrganizerSettingsSerializer instance = new OrganizerSettingsSerializer();
        INSTANCE = instance;
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.organizer.OrganizerSettings", instance, 11);
        // addElement order fixes indices 0 to 10, which the switch, the presence bits, serialize
        // and the childSerializers positions all use; true marks each element optional.
        serialDescriptor.addElement("list", true);
        serialDescriptor.addElement("skipBeads", true);
        serialDescriptor.addElement("skipBlends", true);
        serialDescriptor.addElement("separateBlends", true);
        serialDescriptor.addElement("unionSameIndexes", true);
        serialDescriptor.addElement("mainInfo", true);
        serialDescriptor.addElement("background", true);
        serialDescriptor.addElement("secondInfo", true);
        serialDescriptor.addElement("orientation", true);
        serialDescriptor.addElement("sortFromPalette", true);
        serialDescriptor.addElement("startFromBottom", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // Positions 0, 5, 6, 7 and 8 of the lazy array are read here; getValue builds a serializer
        // on first use and returns the same one afterwards. The boolean positions come straight
        // from BooleanSerializer.
        final Lazy[] childSerializers = OrganizerSettings.childSerializers;
        return new KSerializer<?>[] { (KSerializer) childSerializers[0].getValue(), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, (KSerializer) childSerializers[5].getValue(), (KSerializer) childSerializers[6].getValue(), (KSerializer) childSerializers[7].getValue(), (KSerializer) childSerializers[8].getValue(), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE };
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return OrganizerSettingsSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = OrganizerSettingsSerializer.descriptor;
        final CompositeDecoder input = decoder.beginStructure(descriptor);
        // Fetched once so each object-typed case below can force its own lazy serializer.
        final Lazy[] childSerializers = OrganizerSettings.childSerializers;
        // Object fields stay null and booleans false when absent; the mask, not these values,
        // records which of them were actually read.
        OrganizerKind list = null;
        boolean skipBeads = false;
        boolean skipBlends = false;
        boolean separateBlends = false;
        boolean unionSameIndexes = false;
        IconSet mainInfo = null;
        ColorSource background = null;
        ColorMode secondInfo = null;
        Orientation orientation = null;
        boolean sortFromPalette = false;
        boolean startFromBottom = false;
        // Example: input with only orientation and startFromBottom sets bits 256 and 1024, giving
        // mask 1280.
        int presentMask = 0;
        boolean reading = true;
        while (reading) {
            // Cases are listed from 10 down to -1, but their order has no effect; -1 ends the
            // loop.
            final int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case 10: {
                    startFromBottom = input.decodeBooleanElement(descriptor, 10);
                    presentMask |= 1024;
                    break;
                }
                case 9: {
                    sortFromPalette = input.decodeBooleanElement(descriptor, 9);
                    presentMask |= 512;
                    break;
                }
                case 8: {
                    // The value read so far is passed as the previous value, so a repeated index
                    // hands the earlier result to the serializer instead of null.
                    orientation = input.decodeSerializableElement(descriptor, 8, (KSerializer) childSerializers[8].getValue(), orientation);
                    presentMask |= 256;
                    break;
                }
                case 7: {
                    secondInfo = input.decodeSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), secondInfo);
                    presentMask |= 128;
                    break;
                }
                case 6: {
                    background = input.decodeSerializableElement(descriptor, 6, (KSerializer) childSerializers[6].getValue(), background);
                    presentMask |= 64;
                    break;
                }
                case 5: {
                    mainInfo = input.decodeSerializableElement(descriptor, 5, (KSerializer) childSerializers[5].getValue(), mainInfo);
                    presentMask |= 32;
                    break;
                }
                case 4: {
                    unionSameIndexes = input.decodeBooleanElement(descriptor, 4);
                    presentMask |= 16;
                    break;
                }
                case 3: {
                    separateBlends = input.decodeBooleanElement(descriptor, 3);
                    presentMask |= 8;
                    break;
                }
                case 2: {
                    skipBlends = input.decodeBooleanElement(descriptor, 2);
                    presentMask |= 4;
                    break;
                }
                case 1: {
                    skipBeads = input.decodeBooleanElement(descriptor, 1);
                    presentMask |= 2;
                    break;
                }
                case 0: {
                    list = input.decodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), list);
                    presentMask |= 1;
                    break;
                }
                case -1: {
                    reading = false;
                    break;
                }
                default: {
                    // An index outside 0 to 10 aborts decoding.
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // Absent object fields arrive here as null with their bit clear.
        return new OrganizerSettings(presentMask, list, skipBeads, skipBlends, separateBlends, unionSameIndexes, mainInfo, background, secondInfo, orientation, sortFromPalette, startFromBottom);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final OrganizerSettings organizerSettings = (OrganizerSettings) value;
        // The cast comes first, so a value of another type fails before this null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(organizerSettings, "value");
        final SerialDescriptor descriptor = OrganizerSettingsSerializer.descriptor;
        final CompositeEncoder output = encoder.beginStructure(descriptor);
        final Lazy[] childSerializers = OrganizerSettings.childSerializers;
        final OrganizerKind list = organizerSettings.list;
        // Preset to 1 and cleared further down only when startFromBottom can be skipped.
        int writeStartFromBottom = 1;
        // list is compared by reference with OrganizerKind.ORGANIZER and is written unless it is
        // that value and the encoder does not want defaults.
        final int writeList = (output.shouldEncodeElementDefault(descriptor, 0) || list != OrganizerKind.ORGANIZER) ? 1 : 0;
        if (writeList != 0) {
            output.encodeSerializableElement(descriptor, 0, (KSerializer) childSerializers[0].getValue(), list);
        }
        final boolean skipBeads = organizerSettings.skipBeads;
        int writeSkipBeads;
        // skipBeads treats true as its default, so it is written only when false or when defaults
        // are forced.
        if (output.shouldEncodeElementDefault(descriptor, 1) || !skipBeads) {
            writeSkipBeads = 1;
        } else {
            writeSkipBeads = 0;
        }
        if (writeSkipBeads != 0) {
            output.encodeBooleanElement(descriptor, 1, skipBeads);
        }
        final boolean skipBlends = organizerSettings.skipBlends;
        int writeSkipBlends;
        // skipBlends, separateBlends and unionSameIndexes all default to false and appear only
        // when true or when defaults are forced.
        if (output.shouldEncodeElementDefault(descriptor, 2) || skipBlends) {
            writeSkipBlends = 1;
        } else {
            writeSkipBlends = 0;
        }
        if (writeSkipBlends != 0) {
            output.encodeBooleanElement(descriptor, 2, skipBlends);
        }
        final boolean separateBlends = organizerSettings.separateBlends;
        int writeSeparateBlends;
        if (output.shouldEncodeElementDefault(descriptor, 3) || separateBlends) {
            writeSeparateBlends = 1;
        } else {
            writeSeparateBlends = 0;
        }
        if (writeSeparateBlends != 0) {
            output.encodeBooleanElement(descriptor, 3, separateBlends);
        }
        final boolean unionSameIndexes = organizerSettings.unionSameIndexes;
        int writeUnionSameIndexes;
        if (output.shouldEncodeElementDefault(descriptor, 4) || unionSameIndexes) {
            writeUnionSameIndexes = 1;
        } else {
            writeUnionSameIndexes = 0;
        }
        if (writeUnionSameIndexes != 0) {
            output.encodeBooleanElement(descriptor, 4, unionSameIndexes);
        }
        final IconSet mainInfo = organizerSettings.mainInfo;
        int writeMainInfo;
        // The four object fields follow the same rule against MATERIAL_SYMBOL, ColorSource.COLORS,
        // ColorMode.COLORS and PORTRAIT; a null field equals none of them, so it reaches
        // encodeSerializableElement.
        if (output.shouldEncodeElementDefault(descriptor, 5) || mainInfo != IconSet.MATERIAL_SYMBOL) {
            writeMainInfo = 1;
        } else {
            writeMainInfo = 0;
        }
        if (writeMainInfo != 0) {
            output.encodeSerializableElement(descriptor, 5, (KSerializer) childSerializers[5].getValue(), mainInfo);
        }
        final ColorSource background = organizerSettings.background;
        int writeBackground;
        if (output.shouldEncodeElementDefault(descriptor, 6) || background != ColorSource.COLORS) {
            writeBackground = 1;
        } else {
            writeBackground = 0;
        }
        if (writeBackground != 0) {
            output.encodeSerializableElement(descriptor, 6, (KSerializer) childSerializers[6].getValue(), background);
        }
        final ColorMode secondInfo = organizerSettings.secondInfo;
        int writeSecondInfo;
        if (output.shouldEncodeElementDefault(descriptor, 7) || secondInfo != ColorMode.COLORS) {
            writeSecondInfo = 1;
        } else {
            writeSecondInfo = 0;
        }
        if (writeSecondInfo != 0) {
            output.encodeSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), secondInfo);
        }
        final Orientation orientation = organizerSettings.orientation;
        int writeOrientation;
        if (output.shouldEncodeElementDefault(descriptor, 8) || orientation != Orientation.PORTRAIT) {
            writeOrientation = 1;
        } else {
            writeOrientation = 0;
        }
        if (writeOrientation != 0) {
            output.encodeSerializableElement(descriptor, 8, (KSerializer) childSerializers[8].getValue(), orientation);
        }
        final boolean sortFromPalette = organizerSettings.sortFromPalette;
        int writeSortFromPalette;
        // sortFromPalette, like skipBeads, is skipped only when true.
        if (output.shouldEncodeElementDefault(descriptor, 9) || !sortFromPalette) {
            writeSortFromPalette = 1;
        } else {
            writeSortFromPalette = 0;
        }
        if (writeSortFromPalette != 0) {
            output.encodeBooleanElement(descriptor, 9, sortFromPalette);
        }
        final boolean startFromBottom = organizerSettings.startFromBottom;
        // startFromBottom also treats true as its default, so it is dropped only when true and
        // defaults are not forced.
        if (!output.shouldEncodeElementDefault(descriptor, 10) && startFromBottom) {
            writeStartFromBottom = 0;
        }
        if (writeStartFromBottom != 0) {
            output.encodeBooleanElement(descriptor, 10, startFromBottom);
        }
        // With every field at its default and defaults off, the structure is opened and closed
        // with nothing written between.
        output.endStructure(descriptor);
    }
}
