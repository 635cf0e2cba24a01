/*
 * Reads and writes OrganizerGrid values for kotlinx.serialization through one shared instance and
 * a five-element descriptor. deserialize records in a bit mask which fields arrived and hands the
 * mask to OrganizerGrid's constructor. serialize leaves out any field equal to its default unless
 * the output format asks for defaults.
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
import kotlin.jvm.internal.Intrinsics;

/**
 * Formats call childSerializers from GeneratedSerializer to learn the type of each element.
 */
public final class OrganizerGridSerializer implements GeneratedSerializer {
    public static final OrganizerGridSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built, so the descriptor is created with
        // the serializer that owns it.
        OrganizerGridSerializer organizerGridSerializer = new OrganizerGridSerializer();
        INSTANCE = organizerGridSerializer;
        // Element order fixes the indices 0 to 4 used in deserialize and serialize. All five are
        // optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.garrorel.crossstitch.organizer.OrganizerGrid", organizerGridSerializer, 5);
        pluginDescriptor.addElement("cellCountX", true);
        pluginDescriptor.addElement("cellCountY", true);
        pluginDescriptor.addElement("totalCellWidth", true);
        pluginDescriptor.addElement("totalCellHeight", true);
        pluginDescriptor.addElement("fontSize", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match the descriptor: two ints for the counts, then three floats.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, intSerializer, floatSerializer, floatSerializer, floatSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Bit i is set when element i is read, so the OrganizerGrid constructor can fill defaults for
        // the unset ones.
        int seen = 0;
        int cellCountX = 0;
        int cellCountY = 0;
        float totalCellWidth = 0.0f;
        float totalCellHeight = 0.0f;
        float fontSize = 0.0f;
        boolean reading = true;
        // Elements may come in any order. A repeated element overwrites the earlier value and sets
        // the same bit again.
        while (reading) {
            // -1 signals that no elements remain.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    // An index outside 0 to 4 is rejected rather than skipped.
                                    throw new UnknownFieldException(index);
                                }
                                // fontSize is element 4, so its bit is 16; each bit is 1 shifted
                                // left by the element index.
                                fontSize = composite.decodeFloatElement(descriptor, 4);
                                seen |= 16;
                            } else {
                                totalCellHeight = composite.decodeFloatElement(descriptor, 3);
                                seen |= 8;
                            }
                        } else {
                            totalCellWidth = composite.decodeFloatElement(descriptor, 2);
                            seen |= 4;
                        }
                    } else {
                        cellCountY = composite.decodeIntElement(descriptor, 1);
                        seen |= 2;
                    }
                } else {
                    cellCountX = composite.decodeIntElement(descriptor, 0);
                    seen |= 1;
                }
            } else {
                reading = false;
            }
        }
        // Reached only after the decoder reports no more elements; an unknown index throws before
        // this point.
        composite.endStructure(descriptor);
        // Input holding only cellCountY and fontSize gives seen = 2 | 16 = 18, and the other three
        // fields stay zero.
        return new OrganizerGrid(seen, cellCountX, cellCountY, totalCellWidth, totalCellHeight, fontSize);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        OrganizerGrid cellConfig = (OrganizerGrid) value;
        // A null value throws NullPointerException before any output is started.
        Intrinsics.checkNotNullParameter(cellConfig, "value");
        float fontSize = cellConfig.fontSize;
        float totalCellHeight = cellConfig.totalCellHeight;
        float totalCellWidth = cellConfig.totalCellWidth;
        int cellCountY = cellConfig.cellCountY;
        int cellCountX = cellConfig.cellCountX;
        SerialDescriptor descriptor = getDescriptor();
        // The defaults checked below are 20 and 2 cells and 255, 25 and 18 for the floats. A 20 by
        // 2 grid with width 275, height 25 and font 18 writes only totalCellWidth.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Values equal to their defaults are only written when the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || cellCountX != 20) {
            output.encodeIntElement(descriptor, 0, cellCountX);
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || cellCountY != 2) {
            output.encodeIntElement(descriptor, 1, cellCountY);
        }
        // Float.compare is an exact test, so 255.0001f counts as different and is written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || Float.compare(totalCellWidth, 255.0f) != 0) {
            output.encodeFloatElement(descriptor, 2, totalCellWidth);
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || Float.compare(totalCellHeight, 25.0f) != 0) {
            output.encodeFloatElement(descriptor, 3, totalCellHeight);
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || Float.compare(fontSize, 18.0f) != 0) {
            output.encodeFloatElement(descriptor, 4, fontSize);
        }
        output.endStructure(descriptor);
    }
}
