/*
 * Converts AppConfig to and from a structure of 23 named elements for kotlinx.serialization, the
 * JSON that Colors.save writes. The static block builds one descriptor that fixes each element's
 * name, index and optional flag, and childSerializers gives the matching element serializers in
 * the same index order. deserialize takes elements in whatever order the input gives them and
 * records each one it sees as a bit in a mask. It hands the mask and the values to AppConfig's
 * bitmask constructor. serialize always writes all 23 elements in index order.
 */
package paradise.config2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer of AppConfig (appConfig.json): every element is optional except organizer, absent
 * elements take the defaults of AppConfig's bitmask constructor.
 */
public final class AppConfigSerializer implements GeneratedSerializer<AppConfig> {
    /**
     * Built in the static block before the descriptor, because the descriptor takes this instance
     * as its generated serializer.
     */
    public static final AppConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        AppConfigSerializer instance = new AppConfigSerializer();
        INSTANCE = instance;
        // The count 23 must equal the number of addElement calls. Each call's position is the
        // index that the decode switch, the seen bits and the encode calls below use, so names,
        // indices and serializers must move together.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.config.AppConfigDto", instance, 23);
        // The second argument marks the element optional, so input may leave it out; every element
        // is optional except organizer at index 21.
        serialDescriptor.addElement("viewBgColor", true);
        serialDescriptor.addElement("backgroundDarkColor", true);
        serialDescriptor.addElement("backgroundLightColor", true);
        serialDescriptor.addElement("parkingColor", true);
        serialDescriptor.addElement("selectionColor", true);
        serialDescriptor.addElement("selectionLineWidth", true);
        serialDescriptor.addElement("parkingColorContrast", true);
        serialDescriptor.addElement("gridColor", true);
        serialDescriptor.addElement("gridWidth10", true);
        serialDescriptor.addElement("grid5x5LineColor", true);
        serialDescriptor.addElement("gridWidth5", true);
        serialDescriptor.addElement("gridCrossWidth", true);
        serialDescriptor.addElement("gridWidth100", true);
        serialDescriptor.addElement("gridCrossColor", true);
        serialDescriptor.addElement("gridCenterLineColor", true);
        serialDescriptor.addElement("selectedStitchColor", true);
        serialDescriptor.addElement("selectedStrandsColorConfig", true);
        serialDescriptor.addElement("rulersConfig", true);
        serialDescriptor.addElement("backstitchModeSymbolsTransparency", true);
        serialDescriptor.addElement("backstitchModeFinishStitchTransparency", true);
        serialDescriptor.addElement("symbolsOutlineWidth", true);
        // This deserialize never checks that the required element is present; when it is absent,
        // organizer reaches the constructor as null with bit 21 of seen clear.
        serialDescriptor.addElement("organizer", false);
        serialDescriptor.addElement("backStitchUnselectedTransparency", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Entry i is the serializer of element i. IntSerializer covers colours and integer
        // transparencies and FloatSerializer covers widths and the float transparency at 22. The
        // three nested config serializers sit at 16, 17 and 21.
        return new KSerializer<?>[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, FloatSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, FloatSerializer.INSTANCE, IntSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, FloatSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, SelectedStrandsColorConfigSerializer.INSTANCE, RulersConfigSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, FloatSerializer.INSTANCE, OrganizerConfigSerializer.INSTANCE, FloatSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // AppConfig has no type parameters, so there are no type-argument serializers.
        return new KSerializer<?>[0];
    }

    @Override
    public AppConfig deserialize(Decoder decoder) {
        // Every read below goes through this composite decoder, which must be closed with
        // endStructure after the loop.
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit i is set when element i is read, so the mask records which elements the input held;
        // input with only viewBgColor and organizer gives 1 | 2097152 = 2097153.
        int seen = 0;
        // Placeholders passed on for any element the input lacks, whose seen bit then stays clear.
        int viewBgColor = 0;
        int backgroundDarkColor = 0;
        int backgroundLightColor = 0;
        int parkingColor = 0;
        int selectionColor = 0;
        float selectionLineWidth = 0.0f;
        int parkingColorContrast = 0;
        int gridColor = 0;
        float gridWidth10 = 0.0f;
        int grid5x5LineColor = 0;
        float gridWidth5 = 0.0f;
        float gridCrossWidth = 0.0f;
        float gridWidth100 = 0.0f;
        int gridCrossColor = 0;
        int gridCenterLineColor = 0;
        int selectedStitchColor = 0;
        SelectedStrandsColorConfig selectedStrandsColorConfig = null;
        RulersConfig rulersConfig = null;
        int backstitchModeSymbolsTransparency = 0;
        int backstitchModeFinishStitchTransparency = 0;
        float symbolsOutlineWidth = 0.0f;
        OrganizerConfig organizer = null;
        float backStitchUnselectedTransparency = 0.0f;
        // Reads keys until the decoder reports DECODE_DONE. Input order need not match index
        // order, and a repeated primitive key overwrites the earlier value while setting the same
        // bit again.
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    viewBgColor = input.decodeIntElement(descriptor, 0);
                    // Each case sets 1 shifted left by its index: index 0 sets 1, index 5 sets 32,
                    // index 22 sets 4194304.
                    seen |= 1;
                    break;
                case 1:
                    backgroundDarkColor = input.decodeIntElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    backgroundLightColor = input.decodeIntElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    parkingColor = input.decodeIntElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    selectionColor = input.decodeIntElement(descriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    selectionLineWidth = input.decodeFloatElement(descriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    parkingColorContrast = input.decodeIntElement(descriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    gridColor = input.decodeIntElement(descriptor, 7);
                    seen |= 128;
                    break;
                case 8:
                    gridWidth10 = input.decodeFloatElement(descriptor, 8);
                    seen |= 256;
                    break;
                case 9:
                    grid5x5LineColor = input.decodeIntElement(descriptor, 9);
                    seen |= 512;
                    break;
                case 10:
                    gridWidth5 = input.decodeFloatElement(descriptor, 10);
                    seen |= 1024;
                    break;
                case 11:
                    gridCrossWidth = input.decodeFloatElement(descriptor, 11);
                    seen |= 2048;
                    break;
                case 12:
                    gridWidth100 = input.decodeFloatElement(descriptor, 12);
                    seen |= 4096;
                    break;
                case 13:
                    gridCrossColor = input.decodeIntElement(descriptor, 13);
                    seen |= 8192;
                    break;
                case 14:
                    gridCenterLineColor = input.decodeIntElement(descriptor, 14);
                    seen |= 16384;
                    break;
                case 15:
                    selectedStitchColor = input.decodeIntElement(descriptor, 15);
                    seen |= 32768;
                    break;
                case 16:
                    // The current value, null unless the key came earlier, is passed as the old
                    // value to the nested serializer.
                    selectedStrandsColorConfig = input.decodeSerializableElement(descriptor, 16, SelectedStrandsColorConfigSerializer.INSTANCE, selectedStrandsColorConfig);
                    seen |= 65536;
                    break;
                case 17:
                    rulersConfig = input.decodeSerializableElement(descriptor, 17, RulersConfigSerializer.INSTANCE, rulersConfig);
                    seen |= 131072;
                    break;
                case 18:
                    backstitchModeSymbolsTransparency = input.decodeIntElement(descriptor, 18);
                    seen |= 262144;
                    break;
                case 19:
                    backstitchModeFinishStitchTransparency = input.decodeIntElement(descriptor, 19);
                    seen |= 524288;
                    break;
                case 20:
                    symbolsOutlineWidth = input.decodeFloatElement(descriptor, 20);
                    seen |= 1048576;
                    break;
                case 21:
                    organizer = input.decodeSerializableElement(descriptor, 21, OrganizerConfigSerializer.INSTANCE, organizer);
                    seen |= 2097152;
                    break;
                case 22:
                    backStitchUnselectedTransparency = input.decodeFloatElement(descriptor, 22);
                    seen |= 4194304;
                    break;
                default:
                    // An index outside 0 to 22 is not listed in this descriptor, so decoding stops
                    // with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // Arguments follow the element indices with the seen mask first; for any element whose bit
        // is clear, the value passed is the placeholder from above.
        return new AppConfig(seen, viewBgColor, backgroundDarkColor, backgroundLightColor, parkingColor, selectionColor, selectionLineWidth, parkingColorContrast, gridColor, gridWidth10, grid5x5LineColor, gridWidth5, gridCrossWidth, gridWidth100, gridCrossColor, gridCenterLineColor, selectedStitchColor, selectedStrandsColorConfig, rulersConfig, backstitchModeSymbolsTransparency, backstitchModeFinishStitchTransparency, symbolsOutlineWidth, organizer, backStitchUnselectedTransparency);
    }

    @Override
    public void serialize(Encoder encoder, AppConfig value) {
        // Writes every element unconditionally in index order, so the output always holds all 23
        // keys even when a value equals its default.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, value.viewBgColor);
        output.encodeIntElement(descriptor, 1, value.backgroundDarkColor);
        output.encodeIntElement(descriptor, 2, value.backgroundLightColor);
        output.encodeIntElement(descriptor, 3, value.parkingColor);
        output.encodeIntElement(descriptor, 4, value.selectionColor);
        output.encodeFloatElement(descriptor, 5, value.selectionLineWidth);
        output.encodeIntElement(descriptor, 6, value.parkingColorContrast);
        output.encodeIntElement(descriptor, 7, value.gridColor);
        output.encodeFloatElement(descriptor, 8, value.gridWidth10);
        output.encodeIntElement(descriptor, 9, value.grid5x5LineColor);
        output.encodeFloatElement(descriptor, 10, value.gridWidth5);
        output.encodeFloatElement(descriptor, 11, value.gridCrossWidth);
        output.encodeFloatElement(descriptor, 12, value.gridWidth100);
        output.encodeIntElement(descriptor, 13, value.gridCrossColor);
        output.encodeIntElement(descriptor, 14, value.gridCenterLineColor);
        output.encodeIntElement(descriptor, 15, value.selectedStitchColor);
        // Nested configs are written as sub-structures by their own serializers, at the same
        // indices the decoder reads them from.
        output.encodeSerializableElement(descriptor, 16, SelectedStrandsColorConfigSerializer.INSTANCE, value.selectedStrandsColorConfig);
        output.encodeSerializableElement(descriptor, 17, RulersConfigSerializer.INSTANCE, value.rulersConfig);
        output.encodeIntElement(descriptor, 18, value.backstitchModeSymbolsTransparency);
        output.encodeIntElement(descriptor, 19, value.backstitchModeFinishStitchTransparency);
        output.encodeFloatElement(descriptor, 20, value.symbolsOutlineWidth);
        output.encodeSerializableElement(descriptor, 21, OrganizerConfigSerializer.INSTANCE, value.organizer);
        output.encodeFloatElement(descriptor, 22, value.backStitchUnselectedTransparency);
        // Closes the structure opened at the top; each beginStructure is paired with this call.
        output.endStructure(descriptor);
    }
}
