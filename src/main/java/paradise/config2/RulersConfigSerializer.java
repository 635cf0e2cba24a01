/*
 * Converts RulersConfig to and from kotlinx.serialization formats using a ten-element descriptor
 * built once in the static block. When writing, it skips any field equal to its RulersConfig
 * default unless the encoder asks for defaults. When reading, it fills every absent field with
 * that same default, so a config saved with only its changed fields comes back whole. Element
 * indices are fixed by the order of the addElement calls, and childSerializers, deserialize and
 * serialize must all follow that order.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RulersConfigSerializer implements GeneratedSerializer<RulersConfig> {
    public static final RulersConfigSerializer INSTANCE;
    /**
     * Its element order is drawTop, drawLeft, drawBottom, drawRight, then the remaining fields as
     * declared. This is not the order in which RulersConfig declares its fields.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer<?>[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Entries line up with descriptor indices: 0 to 5 are booleans, 6 and 7 ints, 8 a float
        // and 9 an int. Changing a field's type means updating both this array and that field's
        // case in deserialize.
        return new KSerializer<?>[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, intSerializer, intSerializer, FloatSerializer.INSTANCE, intSerializer};
    }

    @Override
    public final RulersConfig deserialize(Decoder decoder) {
        SerialDescriptor descriptor = RulersConfigSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        boolean shouldDecode = true;
        // presentFields records which indices were actually read, with bit i standing for element
        // i. The locals hold decoded values until the object is built.
        int presentFields = 0;
        boolean drawTop = false;
        boolean drawLeft = false;
        boolean drawBottom = false;
        boolean drawRight = false;
        boolean drawBackground = false;
        boolean drawUnderStatusBar = false;
        int backgroundColor = 0;
        int textColor = 0;
        float textSize = 0.0f;
        int minRulerDivider = 0;

        while (shouldDecode) {
            // Elements arrive in whatever order the input has. -1 (CompositeDecoder.DECODE_DONE)
            // marks the end of the structure.
            int elementIndex = beginStructure.decodeElementIndex(descriptor);
            switch (elementIndex) {
                // Each case stores its value and sets its own bit; for example, index 6 sets 64,
                // which is 1 shifted left by 6.
                case 0:
                    drawTop = beginStructure.decodeBooleanElement(descriptor, 0);
                    presentFields |= 1;
                    break;
                case 1:
                    drawLeft = beginStructure.decodeBooleanElement(descriptor, 1);
                    presentFields |= 2;
                    break;
                case 2:
                    drawBottom = beginStructure.decodeBooleanElement(descriptor, 2);
                    presentFields |= 4;
                    break;
                case 3:
                    drawRight = beginStructure.decodeBooleanElement(descriptor, 3);
                    presentFields |= 8;
                    break;
                case 4:
                    drawBackground = beginStructure.decodeBooleanElement(descriptor, 4);
                    presentFields |= 16;
                    break;
                case 5:
                    drawUnderStatusBar = beginStructure.decodeBooleanElement(descriptor, 5);
                    presentFields |= 32;
                    break;
                case 6:
                    backgroundColor = beginStructure.decodeIntElement(descriptor, 6);
                    presentFields |= 64;
                    break;
                case 7:
                    textColor = beginStructure.decodeIntElement(descriptor, 7);
                    presentFields |= 128;
                    break;
                case 8:
                    textSize = beginStructure.decodeFloatElement(descriptor, 8);
                    presentFields |= 256;
                    break;
                case 9:
                    minRulerDivider = beginStructure.decodeIntElement(descriptor, 9);
                    presentFields |= 512;
                    break;
                case -1:
                    shouldDecode = false;
                    break;
                default:
                    // An index outside 0..9 throws UnknownFieldException instead of being skipped.
                    throw new UnknownFieldException(elementIndex);
            }
        }
        beginStructure.endStructure(descriptor);
        // The int constructor assigns nothing, so both branches of every test below must set their
        // field.
        RulersConfig rulersConfig = new RulersConfig(0);
        // Example: input holding only textSize 12 gives presentFields 256. Every test except the
        // textSize one finds its bit clear and assigns the default, giving drawTop, drawLeft and
        // drawBackground true, textSize 12, minRulerDivider 1, and false for the other flags.
        if ((presentFields & 1) == 0) {
            rulersConfig.drawTop = true;
        } else {
            rulersConfig.drawTop = drawTop;
        }
        if ((presentFields & 2) == 0) {
            rulersConfig.drawLeft = true;
        } else {
            rulersConfig.drawLeft = drawLeft;
        }
        if ((presentFields & 4) == 0) {
            rulersConfig.drawBottom = false;
        } else {
            rulersConfig.drawBottom = drawBottom;
        }
        if ((presentFields & 8) == 0) {
            rulersConfig.drawRight = false;
        } else {
            rulersConfig.drawRight = drawRight;
        }
        if ((presentFields & 16) == 0) {
            rulersConfig.drawBackground = true;
        } else {
            rulersConfig.drawBackground = drawBackground;
        }
        if ((presentFields & 32) == 0) {
            rulersConfig.drawUnderStatusBar = false;
        } else {
            rulersConfig.drawUnderStatusBar = drawUnderStatusBar;
        }
        if ((presentFields & 64) == 0) {
            // This literal must match the RulersConfig constructor and the comparison in
            // serialize, or an omitted value would read back as something else.
            rulersConfig.backgroundColor = -1610612736;
        } else {
            rulersConfig.backgroundColor = backgroundColor;
        }
        if ((presentFields & 128) == 0) {
            rulersConfig.textColor = -1;
        } else {
            rulersConfig.textColor = textColor;
        }
        if ((presentFields & 256) == 0) {
            rulersConfig.textSize = 15.0f;
        } else {
            rulersConfig.textSize = textSize;
        }
        if ((presentFields & 512) == 0) {
            rulersConfig.minRulerDivider = 1;
        } else {
            rulersConfig.minRulerDivider = minRulerDivider;
        }
        return rulersConfig;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, RulersConfig obj) {
        RulersConfig rulersConfig = obj;
        // A null config throws here, before anything is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rulersConfig, "value");
        SerialDescriptor descriptor = RulersConfigSerializer.descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Each element is written when the encoder wants defaults or the value differs from its
        // default. For flags that default to true the test is the negation, and for those
        // defaulting to false it is the value itself. For example, drawTop false is written, while
        // drawTop true is omitted and deserialize restores it.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !rulersConfig.drawTop) {
            beginStructure.encodeBooleanElement(descriptor, 0, rulersConfig.drawTop);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || !rulersConfig.drawLeft) {
            beginStructure.encodeBooleanElement(descriptor, 1, rulersConfig.drawLeft);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || rulersConfig.drawBottom) {
            beginStructure.encodeBooleanElement(descriptor, 2, rulersConfig.drawBottom);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || rulersConfig.drawRight) {
            beginStructure.encodeBooleanElement(descriptor, 3, rulersConfig.drawRight);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || !rulersConfig.drawBackground) {
            beginStructure.encodeBooleanElement(descriptor, 4, rulersConfig.drawBackground);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || rulersConfig.drawUnderStatusBar) {
            beginStructure.encodeBooleanElement(descriptor, 5, rulersConfig.drawUnderStatusBar);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || rulersConfig.backgroundColor != -1610612736) {
            beginStructure.encodeIntElement(descriptor, 6, rulersConfig.backgroundColor);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || rulersConfig.textColor != -1) {
            beginStructure.encodeIntElement(descriptor, 7, rulersConfig.textColor);
        }
        // Float.compare treats NaN as unequal to 15.0f, so a NaN size is written, while exactly
        // 15.0f is omitted.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || Float.compare(rulersConfig.textSize, 15.0f) != 0) {
            beginStructure.encodeFloatElement(descriptor, 8, rulersConfig.textSize);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || rulersConfig.minRulerDivider != 1) {
            beginStructure.encodeIntElement(descriptor, 9, rulersConfig.minRulerDivider);
        }
        beginStructure.endStructure(descriptor);
    }

    static {
        RulersConfigSerializer paradise = new RulersConfigSerializer();

        INSTANCE = paradise;

        // 10 is the element count, matching the ten addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.config.RulersConfig", paradise, 10);
        // The true flag marks the element optional, so input may leave it out without a
        // missing-field error.
        pluginGeneratedSerialDescriptor.addElement("drawTop", true);
        pluginGeneratedSerialDescriptor.addElement("drawLeft", true);
        pluginGeneratedSerialDescriptor.addElement("drawBottom", true);
        pluginGeneratedSerialDescriptor.addElement("drawRight", true);
        pluginGeneratedSerialDescriptor.addElement("drawBackground", true);
        pluginGeneratedSerialDescriptor.addElement("drawUnderStatusBar", true);
        pluginGeneratedSerialDescriptor.addElement("backgroundColor", true);
        pluginGeneratedSerialDescriptor.addElement("textColor", true);
        pluginGeneratedSerialDescriptor.addElement("textSize", true);
        pluginGeneratedSerialDescriptor.addElement("minRulerDivider", true);

        descriptor = pluginGeneratedSerialDescriptor;

    }

}
