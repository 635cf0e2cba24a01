package paradise.organizer;

import paradise.dh.s0;

/**
 * Field-by-field serializer for OrganizerParams; a field equal to its default is left out of the
 * output unless the encoder asks for defaults.
 */
public final class OrganizerParamsSerializer implements paradise.dh.z {
    public static final OrganizerParamsSerializer INSTANCE;
    private static final paradise.bh.f descriptor;

    static {
        final OrganizerParamsSerializer instance = new OrganizerParamsSerializer();
        INSTANCE = instance;
        // The serial name and the nine field names form the stored format; renaming or reordering
        // them breaks reading data written earlier.
        final s0 serialDescriptor = new s0("com.garrorel.crossstitch.organizer.OrganizerParams", instance, 9);
        // Every field is marked optional, so input that lacks it still decodes, with the default
        // filled in by the OrganizerParams mask constructor.
        serialDescriptor.k("cellCountX", true);
        serialDescriptor.k("cellCountY", true);
        serialDescriptor.k("totalCellWidth", true);
        serialDescriptor.k("totalCellHeight", true);
        serialDescriptor.k("borderX", true);
        serialDescriptor.k("borderY", true);
        serialDescriptor.k("verticalCounting", true);
        serialDescriptor.k("isLandscape", true);
        serialDescriptor.k("blendBgColor", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final paradise.zg.a[] childSerializers() {
        final paradise.dh.f0 intSerializer = paradise.dh.f0.a;
        final paradise.dh.y floatSerializer = paradise.dh.y.a;
        // The order must match the descriptor indices 0 to 8: two ints, four floats, two booleans,
        // one int.
        return new paradise.zg.a[] { intSerializer, intSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, paradise.dh.f.a, paradise.dh.f.a, intSerializer };
    }

    @Override
    public final Object deserialize(final paradise.ch.b decoder) {
        final paradise.bh.f descriptor = OrganizerParamsSerializer.descriptor;
        final paradise.ch.a input = decoder.a(descriptor);
        // Bit n is set when field n was read; OrganizerParams uses clear bits to pick defaults.
        int presentMask = 0;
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
            // -1 ends the object; any index outside 0 to 8 is rejected below rather than skipped.
            final int index = input.c(descriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    cellCountX = input.u(descriptor, 0);
                    presentMask |= 1;
                    break;
                }
                case 1: {
                    cellCountY = input.u(descriptor, 1);
                    presentMask |= 2;
                    break;
                }
                case 2: {
                    totalCellWidth = input.m(descriptor, 2);
                    presentMask |= 4;
                    break;
                }
                case 3: {
                    totalCellHeight = input.m(descriptor, 3);
                    presentMask |= 8;
                    break;
                }
                case 4: {
                    borderX = input.m(descriptor, 4);
                    presentMask |= 16;
                    break;
                }
                case 5: {
                    borderY = input.m(descriptor, 5);
                    presentMask |= 32;
                    break;
                }
                case 6: {
                    verticalCounting = input.h(descriptor, 6);
                    presentMask |= 64;
                    break;
                }
                case 7: {
                    isLandscape = input.h(descriptor, 7);
                    presentMask |= 128;
                    break;
                }
                case 8: {
                    blendBgColor = input.u(descriptor, 8);
                    presentMask |= 256;
                    break;
                }
                default: {
                    throw new paradise.zg.e(index);
                }
            }
        }
        input.x(descriptor);
        return new OrganizerParams(presentMask, cellCountX, cellCountY, totalCellWidth, totalCellHeight, borderX, borderY, verticalCounting, isLandscape, blendBgColor);
    }

    @Override
    public final paradise.bh.f getDescriptor() {
        return OrganizerParamsSerializer.descriptor;
    }

    @Override
    public final void serialize(final paradise.ch.c encoder, final Object value) {
        final OrganizerParams organizerParams = (OrganizerParams) value;
        paradise.dg.k.g(organizerParams, "value");
        final paradise.bh.f descriptor = OrganizerParamsSerializer.descriptor;
        final paradise.fh.u output = encoder.a(descriptor);
        final int cellCountX = organizerParams.cellCountX;
        int writeLandscape = 1;
        // Each default test here must match the default in OrganizerParams, or an omitted field
        // reads back as a different value.
        final int writeCellCountX = (output.z(descriptor) || cellCountX != 20) ? 1 : 0;
        if (writeCellCountX != 0) {
            output.t(0, cellCountX, descriptor);
        }
        final int cellCountY = organizerParams.cellCountY;
        int writeCellCountY;
        if (output.z(descriptor) || cellCountY != 2) {
            writeCellCountY = 1;
        } else {
            writeCellCountY = 0;
        }
        if (writeCellCountY != 0) {
            output.t(1, cellCountY, descriptor);
        }
        final float totalCellWidth = organizerParams.totalCellWidth;
        int writeTotalCellWidth;
        if (output.z(descriptor) || Float.compare(totalCellWidth, 255.0f) != 0) {
            writeTotalCellWidth = 1;
        } else {
            writeTotalCellWidth = 0;
        }
        if (writeTotalCellWidth != 0) {
            output.r(descriptor, 2, totalCellWidth);
        }
        final float totalCellHeight = organizerParams.totalCellHeight;
        int writeTotalCellHeight;
        if (output.z(descriptor) || Float.compare(totalCellHeight, 25.0f) != 0) {
            writeTotalCellHeight = 1;
        } else {
            writeTotalCellHeight = 0;
        }
        if (writeTotalCellHeight != 0) {
            output.r(descriptor, 3, totalCellHeight);
        }
        final float borderX = organizerParams.borderX;
        int writeBorderX;
        if (output.z(descriptor) || Float.compare(borderX, 0.0f) != 0) {
            writeBorderX = 1;
        } else {
            writeBorderX = 0;
        }
        if (writeBorderX != 0) {
            output.r(descriptor, 4, borderX);
        }
        final float borderY = organizerParams.borderY;
        int writeBorderY;
        if (output.z(descriptor) || Float.compare(borderY, 0.0f) != 0) {
            writeBorderY = 1;
        } else {
            writeBorderY = 0;
        }
        if (writeBorderY != 0) {
            output.r(descriptor, 5, borderY);
        }
        final boolean verticalCounting = organizerParams.verticalCounting;
        int writeVerticalCounting;
        if (output.z(descriptor) || verticalCounting) {
            writeVerticalCounting = 1;
        } else {
            writeVerticalCounting = 0;
        }
        if (writeVerticalCounting != 0) {
            output.p(descriptor, 6, verticalCounting);
        }
        final boolean isLandscape = organizerParams.isLandscape;
        // isLandscape defaults to true, so it is omitted only when true; the flag starts at 1 and
        // is cleared in that case.
        if (!output.z(descriptor) && isLandscape) {
            writeLandscape = 0;
        }
        if (writeLandscape != 0) {
            output.p(descriptor, 7, isLandscape);
        }
        final int blendBgColor = organizerParams.blendBgColor;
        int writeBlendBgColor;
        // 14742970 is the blendBgColor default, the same constant both OrganizerParams
        // constructors use.
        if (output.z(descriptor) || blendBgColor != 14742970) {
            writeBlendBgColor = 1;
        } else {
            writeBlendBgColor = 0;
        }
        if (writeBlendBgColor != 0) {
            output.t(8, blendBgColor, descriptor);
        }
        output.y(descriptor);
    }
}
