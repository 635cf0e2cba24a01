package paradise.organizer;

import paradise.dh.s0;

/**
 * Serializer for OrganizerSettings, built the same way: eleven optional fields, each omitted on
 * output when it equals its default.
 */
public final class OrganizerSettingsSerializer implements paradise.dh.z {
    public static final OrganizerSettingsSerializer INSTANCE;
    private static final paradise.bh.f descriptor;

    static {
        final OrganizerSettingsSerializer instance = new OrganizerSettingsSerializer();
        INSTANCE = instance;
        // The serial name and field names are the stored format and must not change for data
        // already written.
        final s0 serialDescriptor = new s0("com.garrorel.crossstitch.organizer.OrganizerSettings", instance, 11);
        serialDescriptor.k("list", true);
        serialDescriptor.k("skipBeads", true);
        serialDescriptor.k("skipBlends", true);
        serialDescriptor.k("separateBlends", true);
        serialDescriptor.k("unionSameIndexes", true);
        serialDescriptor.k("mainInfo", true);
        serialDescriptor.k("background", true);
        serialDescriptor.k("secondInfo", true);
        serialDescriptor.k("orientation", true);
        serialDescriptor.k("sortFromPalette", true);
        serialDescriptor.k("startFromBottom", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final paradise.zg.a[] childSerializers() {
        // The enum field serializers come from OrganizerSettings so the same lazily built
        // instances are used for reading and writing.
        final paradise.of.f[] childSerializers = OrganizerSettings.childSerializers;
        return new paradise.zg.a[] { (paradise.zg.a) childSerializers[0].getValue(), paradise.dh.f.a, paradise.dh.f.a, paradise.dh.f.a, paradise.dh.f.a, (paradise.zg.a) childSerializers[5].getValue(), (paradise.zg.a) childSerializers[6].getValue(), (paradise.zg.a) childSerializers[7].getValue(), (paradise.zg.a) childSerializers[8].getValue(), paradise.dh.f.a, paradise.dh.f.a };
    }

    @Override
    public final paradise.bh.f getDescriptor() {
        return OrganizerSettingsSerializer.descriptor;
    }

    @Override
    public final Object deserialize(final paradise.ch.b decoder) {
        final paradise.bh.f descriptor = OrganizerSettingsSerializer.descriptor;
        final paradise.ch.a input = decoder.a(descriptor);
        final paradise.of.f[] childSerializers = OrganizerSettings.childSerializers;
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
        int presentMask = 0;
        boolean reading = true;
        while (reading) {
            final int index = input.c(descriptor);
            switch (index) {
                case 10: {
                    startFromBottom = input.h(descriptor, 10);
                    presentMask |= 1024;
                    break;
                }
                case 9: {
                    sortFromPalette = input.h(descriptor, 9);
                    presentMask |= 512;
                    break;
                }
                case 8: {
                    // The previous value is passed in, so if a field appears more than once the
                    // decoder gets the earlier result.
                    orientation = (Orientation) input.t(descriptor, 8, (paradise.zg.a) childSerializers[8].getValue(), orientation);
                    presentMask |= 256;
                    break;
                }
                case 7: {
                    secondInfo = (ColorMode) input.t(descriptor, 7, (paradise.zg.a) childSerializers[7].getValue(), secondInfo);
                    presentMask |= 128;
                    break;
                }
                case 6: {
                    background = (ColorSource) input.t(descriptor, 6, (paradise.zg.a) childSerializers[6].getValue(), background);
                    presentMask |= 64;
                    break;
                }
                case 5: {
                    mainInfo = (IconSet) input.t(descriptor, 5, (paradise.zg.a) childSerializers[5].getValue(), mainInfo);
                    presentMask |= 32;
                    break;
                }
                case 4: {
                    unionSameIndexes = input.h(descriptor, 4);
                    presentMask |= 16;
                    break;
                }
                case 3: {
                    separateBlends = input.h(descriptor, 3);
                    presentMask |= 8;
                    break;
                }
                case 2: {
                    skipBlends = input.h(descriptor, 2);
                    presentMask |= 4;
                    break;
                }
                case 1: {
                    skipBeads = input.h(descriptor, 1);
                    presentMask |= 2;
                    break;
                }
                case 0: {
                    list = (OrganizerKind) input.t(descriptor, 0, (paradise.zg.a) childSerializers[0].getValue(), list);
                    presentMask |= 1;
                    break;
                }
                case -1: {
                    reading = false;
                    break;
                }
                default: {
                    throw new paradise.zg.e(index);
                }
            }
        }
        input.x(descriptor);
        // Bit n of presentMask marks field n as read; OrganizerSettings fills defaults for the
        // clear bits.
        return new OrganizerSettings(presentMask, list, skipBeads, skipBlends, separateBlends, unionSameIndexes, mainInfo, background, secondInfo, orientation, sortFromPalette, startFromBottom);
    }

    @Override
    public final void serialize(final paradise.ch.c encoder, final Object value) {
        final OrganizerSettings organizerSettings = (OrganizerSettings) value;
        paradise.dg.k.g(organizerSettings, "value");
        final paradise.bh.f descriptor = OrganizerSettingsSerializer.descriptor;
        final paradise.fh.u output = encoder.a(descriptor);
        final paradise.of.f[] childSerializers = OrganizerSettings.childSerializers;
        final OrganizerKind list = organizerSettings.list;
        int writeStartFromBottom = 1;
        final int writeList = (output.z(descriptor) || list != OrganizerKind.ORGANIZER) ? 1 : 0;
        if (writeList != 0) {
            output.w(descriptor, 0, (paradise.zg.a) childSerializers[0].getValue(), list);
        }
        final boolean skipBeads = organizerSettings.skipBeads;
        int writeSkipBeads;
        // skipBeads defaults to true, so it is written only when false; sortFromPalette and
        // startFromBottom below follow the same rule.
        if (output.z(descriptor) || !skipBeads) {
            writeSkipBeads = 1;
        } else {
            writeSkipBeads = 0;
        }
        if (writeSkipBeads != 0) {
            output.p(descriptor, 1, skipBeads);
        }
        final boolean skipBlends = organizerSettings.skipBlends;
        int writeSkipBlends;
        // The remaining booleans default to false and are written only when true.
        if (output.z(descriptor) || skipBlends) {
            writeSkipBlends = 1;
        } else {
            writeSkipBlends = 0;
        }
        if (writeSkipBlends != 0) {
            output.p(descriptor, 2, skipBlends);
        }
        final boolean separateBlends = organizerSettings.separateBlends;
        int writeSeparateBlends;
        if (output.z(descriptor) || separateBlends) {
            writeSeparateBlends = 1;
        } else {
            writeSeparateBlends = 0;
        }
        if (writeSeparateBlends != 0) {
            output.p(descriptor, 3, separateBlends);
        }
        final boolean unionSameIndexes = organizerSettings.unionSameIndexes;
        int writeUnionSameIndexes;
        if (output.z(descriptor) || unionSameIndexes) {
            writeUnionSameIndexes = 1;
        } else {
            writeUnionSameIndexes = 0;
        }
        if (writeUnionSameIndexes != 0) {
            output.p(descriptor, 4, unionSameIndexes);
        }
        final IconSet mainInfo = organizerSettings.mainInfo;
        int writeMainInfo;
        // Enum defaults are MATERIAL_SYMBOL, COLORS, COLORS and PORTRAIT; identity comparison is
        // enough for enum constants.
        if (output.z(descriptor) || mainInfo != IconSet.MATERIAL_SYMBOL) {
            writeMainInfo = 1;
        } else {
            writeMainInfo = 0;
        }
        if (writeMainInfo != 0) {
            output.w(descriptor, 5, (paradise.zg.a) childSerializers[5].getValue(), mainInfo);
        }
        final ColorSource background = organizerSettings.background;
        int writeBackground;
        if (output.z(descriptor) || background != ColorSource.COLORS) {
            writeBackground = 1;
        } else {
            writeBackground = 0;
        }
        if (writeBackground != 0) {
            output.w(descriptor, 6, (paradise.zg.a) childSerializers[6].getValue(), background);
        }
        final ColorMode secondInfo = organizerSettings.secondInfo;
        int writeSecondInfo;
        if (output.z(descriptor) || secondInfo != ColorMode.COLORS) {
            writeSecondInfo = 1;
        } else {
            writeSecondInfo = 0;
        }
        if (writeSecondInfo != 0) {
            output.w(descriptor, 7, (paradise.zg.a) childSerializers[7].getValue(), secondInfo);
        }
        final Orientation orientation = organizerSettings.orientation;
        int writeOrientation;
        if (output.z(descriptor) || orientation != Orientation.PORTRAIT) {
            writeOrientation = 1;
        } else {
            writeOrientation = 0;
        }
        if (writeOrientation != 0) {
            output.w(descriptor, 8, (paradise.zg.a) childSerializers[8].getValue(), orientation);
        }
        final boolean sortFromPalette = organizerSettings.sortFromPalette;
        int writeSortFromPalette;
        if (output.z(descriptor) || !sortFromPalette) {
            writeSortFromPalette = 1;
        } else {
            writeSortFromPalette = 0;
        }
        if (writeSortFromPalette != 0) {
            output.p(descriptor, 9, sortFromPalette);
        }
        final boolean startFromBottom = organizerSettings.startFromBottom;
        // startFromBottom defaults to true, so it is written when false or when defaults are
        // requested.
        if (!output.z(descriptor) && startFromBottom) {
            writeStartFromBottom = 0;
        }
        if (writeStartFromBottom != 0) {
            output.p(descriptor, 10, startFromBottom);
        }
        output.y(descriptor);
    }
}
