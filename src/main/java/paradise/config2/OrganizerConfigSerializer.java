/*
 * Converts OrganizerConfig to and from any kotlinx.serialization format. A static descriptor lists
 * the ten elements in field order, all optional, and childSerializers gives each element's
 * serializer at the same index. deserialize reads elements in whatever order the decoder reports
 * them and records the ones that arrived in a bit mask. It then lets OrganizerConfig's seen1
 * constructor supply defaults for the rest. serialize skips elements equal to those same defaults
 * unless the encoder asks for defaults, so skipped elements decode back to the same default
 * values.
 */
package paradise.config2;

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
import kotlin.jvm.internal.Intrinsics;
import paradise.organizer.OrganizerGridSerializer;
import paradise.organizer.OrganizerGrid;
import paradise.organizer.OrganizerSheet;
import paradise.organizer.NeedleOrganizerSheet;
import paradise.organizer.OrganizerSettings;
import paradise.organizer.OrganizerSettingsSerializer;

public final class OrganizerConfigSerializer implements GeneratedSerializer {
    /**
     * The single shared instance. It is created first in the static block because the descriptor
     * takes the serializer as an argument.
     */
    public static final OrganizerConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        OrganizerConfigSerializer serializer = new OrganizerConfigSerializer();
        INSTANCE = serializer;
        // The descriptor is declared with 10 elements. Each addElement call passes true to mark
        // its element optional, so inputs may omit any of them. The order of the calls fixes the
        // indexes 0 to 9 used in deserialize and serialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.config.OrganizerConfig", serializer, 10);
        pluginGeneratedSerialDescriptor.addElement("addNeedle", true);
        pluginGeneratedSerialDescriptor.addElement("addPako50", true);
        pluginGeneratedSerialDescriptor.addElement("addPako30", true);
        pluginGeneratedSerialDescriptor.addElement("addDubko", true);
        pluginGeneratedSerialDescriptor.addElement("addCustom", true);
        pluginGeneratedSerialDescriptor.addElement("organizerSettings", true);
        pluginGeneratedSerialDescriptor.addElement("needleOrganizerSettings", true);
        pluginGeneratedSerialDescriptor.addElement("customConfig", true);
        pluginGeneratedSerialDescriptor.addElement("needleLandConfig", true);
        pluginGeneratedSerialDescriptor.addElement("needlePortConfig", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    /**
     * Returns serializers by element index: booleans at 0 to 4, OrganizerSettingsSerializer at 5
     * and 6, and OrganizerGridSerializer at 7 to 9. These must line up with the descriptor's
     * element order.
     */
    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[10];
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        serializers[0] = booleanSerializer;
        serializers[1] = booleanSerializer;
        serializers[2] = booleanSerializer;
        serializers[3] = booleanSerializer;
        serializers[4] = booleanSerializer;
        KSerializer settingsSerializer = OrganizerSettingsSerializer.INSTANCE;
        serializers[5] = settingsSerializer;
        serializers[6] = settingsSerializer;
        KSerializer gridSerializer = OrganizerGridSerializer.INSTANCE;
        serializers[7] = gridSerializer;
        serializers[8] = gridSerializer;
        serializers[9] = gridSerializer;
        return serializers;
    }

    /**
     * Reads one structure and rebuilds an OrganizerConfig. The locals start at false or null and
     * matter only where their bit in seen is set, because the seen1 constructor replaces every
     * absent element with its default.
     */
    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        OrganizerGrid needlePortConfig = null;
        OrganizerSettings organizerSettings = null;
        OrganizerSettings needleOrganizerSettings = null;
        OrganizerGrid customConfig = null;
        OrganizerGrid needleLandConfig = null;
        boolean reading = true;
        // Bit mask of the elements that were present in the input.
        int seen = 0;
        boolean addNeedle = false;
        boolean addPako50 = false;
        boolean addPako30 = false;
        boolean addDubko = false;
        boolean addCustom = false;
        // decodeElementIndex gives the next element's index, or -1 when the structure is finished.
        // For the object elements, the value decoded so far is passed back to
        // decodeSerializableElement as the old value.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor2);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    addNeedle = composite.decodeBooleanElement(descriptor2, 0);
                    seen |= 1;
                    break;
                case 1:
                    addPako50 = composite.decodeBooleanElement(descriptor2, 1);
                    seen |= 2;
                    break;
                case 2:
                    addPako30 = composite.decodeBooleanElement(descriptor2, 2);
                    seen |= 4;
                    break;
                case 3:
                    addDubko = composite.decodeBooleanElement(descriptor2, 3);
                    seen |= 8;
                    break;
                case 4:
                    addCustom = composite.decodeBooleanElement(descriptor2, 4);
                    seen |= 16;
                    break;
                case 5:
                    organizerSettings = composite.decodeSerializableElement(descriptor2, 5, OrganizerSettingsSerializer.INSTANCE, organizerSettings);
                    seen |= 32;
                    break;
                case 6:
                    needleOrganizerSettings = composite.decodeSerializableElement(descriptor2, 6, OrganizerSettingsSerializer.INSTANCE, needleOrganizerSettings);
                    seen |= 64;
                    break;
                case 7:
                    customConfig = composite.decodeSerializableElement(descriptor2, 7, OrganizerGridSerializer.INSTANCE, customConfig);
                    seen |= 128;
                    break;
                case 8:
                    needleLandConfig = composite.decodeSerializableElement(descriptor2, 8, OrganizerGridSerializer.INSTANCE, needleLandConfig);
                    seen |= 256;
                    break;
                case 9:
                    needlePortConfig = composite.decodeSerializableElement(descriptor2, 9, OrganizerGridSerializer.INSTANCE, needlePortConfig);
                    seen |= 512;
                    break;
                // Any index outside 0 to 9 stops decoding with an UnknownFieldException.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure closes the structure opened by beginStructure, after all elements are read
        // and before the result is built.
        composite.endStructure(descriptor2);
        // Example: an input holding only addCustom = true leaves seen = 16. addCustom comes from
        // the input, and the other nine fields get their defaults.
        return new OrganizerConfig(seen, addNeedle, addPako50, addPako30, addDubko, addCustom, organizerSettings, needleOrganizerSettings, customConfig, needleLandConfig, needlePortConfig);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Writes the config as one structure. A null value survives the cast but is rejected by
     * checkNotNullParameter before anything is encoded.
     */
    @Override
    public void serialize(Encoder encoder, Object value) {
        OrganizerConfig config = (OrganizerConfig) value;
        Intrinsics.checkNotNullParameter(config, "value");
        OrganizerGrid needlePortConfig = config.needlePortConfig;
        OrganizerGrid needleLandConfig = config.needleLandConfig;
        OrganizerGrid customConfig = config.customConfig;
        OrganizerSettings needleOrganizerSettings = config.needleOrganizerSettings;
        OrganizerSettings organizerSettings = config.organizerSettings;
        boolean addCustom = config.addCustom;
        boolean addDubko = config.addDubko;
        boolean addPako30 = config.addPako30;
        boolean addPako50 = config.addPako50;
        boolean addNeedle = config.addNeedle;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor2);
        // An element is written when defaults are encoded or when it differs from its default.
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || !addNeedle) {
            composite.encodeBooleanElement(descriptor2, 0, addNeedle);
        }
        // Example: with encoding of defaults off, a config equal to the defaults except addPako50
        // = false writes only element 1.
        if (composite.shouldEncodeElementDefault(descriptor2, 1) || !addPako50) {
            composite.encodeBooleanElement(descriptor2, 1, addPako50);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 2) || !addPako30) {
            composite.encodeBooleanElement(descriptor2, 2, addPako30);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 3) || !addDubko) {
            composite.encodeBooleanElement(descriptor2, 3, addDubko);
        }
        // addCustom defaults to false, so this test is the reverse of the four above: the element
        // is written when the value is true.
        if (composite.shouldEncodeElementDefault(descriptor2, 4) || addCustom) {
            composite.encodeBooleanElement(descriptor2, 4, addCustom);
        }
        // The default is rebuilt with new OrganizerSettings() on each call and compared by equals,
        // matching the object the decoding constructor creates when element 5 or 6 is absent.
        if (composite.shouldEncodeElementDefault(descriptor2, 5) || !Intrinsics.areEqual(organizerSettings, new OrganizerSettings())) {
            composite.encodeSerializableElement(descriptor2, 5, OrganizerSettingsSerializer.INSTANCE, organizerSettings);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 6) || !Intrinsics.areEqual(needleOrganizerSettings, new OrganizerSettings())) {
            composite.encodeSerializableElement(descriptor2, 6, OrganizerSettingsSerializer.INSTANCE, needleOrganizerSettings);
        }
        // The grids are compared with the same constants the decoding constructor falls back to,
        // so a skipped grid decodes back to that constant.
        if (composite.shouldEncodeElementDefault(descriptor2, 7) || !Intrinsics.areEqual(customConfig, OrganizerSheet.DEFAULT_GRID)) {
            composite.encodeSerializableElement(descriptor2, 7, OrganizerGridSerializer.INSTANCE, customConfig);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 8) || !Intrinsics.areEqual(needleLandConfig, NeedleOrganizerSheet.LANDSCAPE)) {
            composite.encodeSerializableElement(descriptor2, 8, OrganizerGridSerializer.INSTANCE, needleLandConfig);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 9) || !Intrinsics.areEqual(needlePortConfig, NeedleOrganizerSheet.PORTRAIT)) {
            composite.encodeSerializableElement(descriptor2, 9, OrganizerGridSerializer.INSTANCE, needlePortConfig);
        }
        composite.endStructure(descriptor2);
    }
}
