/*
 * Holds a list of color palettes with a format version and the kotlinx.serialization support for
 * them. The deserializing constructor receives a bitmask of the fields that were read: palettes
 * are required and version falls back to 1. write emits the palettes through a lazily built array
 * serializer and emits version only when it differs from 1 or the encoder asks for defaults.
 */
package com.garrorel.crossstitch.format.palette;

import com.garrorel.crossstitch.data.floss.ColorPalette;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.ReferenceArraySerializer;
import paradise.color2.ColorPaletteSerializer;
import paradise.serializers.PaletteListFileCompanion;
import paradise.serializers.PaletteListFileSerializer;

public final class PaletteListFile {
    public static final PaletteListFileCompanion Companion = new PaletteListFileCompanion();
    /**
     * Indexed by field position: slot 0 holds the array serializer for palettes, and slot 1 is
     * null because version is a plain int written with encodeIntElement.
     */
    private static final Lazy[] $childSerializers;
    private final int version;
    private final ColorPalette[] palettes;

    static {
        // PUBLICATION mode lets concurrent first reads each run the initializer, but only one
        // resulting serializer is kept and handed to every caller.
        $childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ReferenceArraySerializer(Reflection.getOrCreateKotlinClass(ColorPalette.class), ColorPaletteSerializer.INSTANCE)), null};
    }

    public PaletteListFile(final int seen, final ColorPalette[] palettes, final int version) {
        super();
        // Bit 0 of seen marks palettes and bit 1 marks version: seen 1 yields version 1, while
        // seen 3 keeps the decoded value.
        if (1 == (seen & 1)) {
            this.palettes = palettes;
            if ((seen & 2) == 0) {
                this.version = 1;
                return;
            }
            this.version = version;
            return;
        }
        // reports the missing required field and does not return
        PluginExceptionsKt.throwMissingFieldException(seen, 1, PaletteListFileSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    public final ColorPalette[] getPalettes() {
        return this.palettes;
    }

    public static final Lazy[] getChildSerializers() {
        return PaletteListFile.$childSerializers;
    }

    public static final void write(final PaletteListFile self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
        // Version 1 is omitted unless output.shouldEncodeElementDefault(serialDesc, 1) returns
        // true, and it reads back as the default.
        output.encodeSerializableElement(serialDesc, 0, (SerializationStrategy) PaletteListFile.$childSerializers[0].getValue(), self.palettes);
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.version != 1) {
            output.encodeIntElement(serialDesc, 1, self.version);
        }
    }
}
