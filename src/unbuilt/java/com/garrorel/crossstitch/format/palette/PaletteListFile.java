package com.garrorel.crossstitch.format.palette;

import com.garrorel.crossstitch.data.floss.ColorPalette;

import paradise.dh.q0;
import paradise.json.u;
import paradise.of.a;
import paradise.of.f;
import paradise.of.g;
import paradise.serializers.Companion;
import paradise.serializers.PaletteListFileSerializer;
import paradise.serializers.SerializerFactory;

/**
 * Serialized palette list. palettes is required, and version is optional with a default of 1.
 */
public final class PaletteListFile {
    public static final Companion Companion = new Companion();
    private static final f[] $childSerializers;
    private final int version;
    private final ColorPalette[] palettes;

    static {
        // Slot 0 belongs to palettes; version is an int and has no child serializer, so its slot
        // is null.
        $childSerializers = new f[]{a.c(g.PUBLICATION, new SerializerFactory(0)), null};
    }

    /**
     * Bit 0 of seen marks palettes as read and bit 1 marks version. If version is missing, it
     * falls back to 1.
     */
    public PaletteListFile(final int seen, final ColorPalette[] palettes, final int version) {
        super();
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
        q0.g(seen, 1, PaletteListFileSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    public final ColorPalette[] getPalettes() {
        return this.palettes;
    }

    public static final f[] getChildSerializers() {
        return PaletteListFile.$childSerializers;
    }

    public static final void write(final PaletteListFile self, final u output, final paradise.bh.f serialDesc) {
        output.w(serialDesc, 0, (paradise.zg.a) PaletteListFile.$childSerializers[0].getValue(), self.palettes);
        // Version 1 is omitted unless output.z(serialDesc) returns true, and it reads back as the
        // default.
        if (output.z(serialDesc) || self.version != 1) {
            output.t(1, self.version, serialDesc);
        }
    }
}
