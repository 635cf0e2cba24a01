package paradise.config2;

import paradise.dh.f0;
import paradise.dh.s0;
import paradise.dh.y;
import paradise.dh.z;

/**
 * Serializer for RulersConfig. A field equal to its default is skipped on write and restored on
 * read, so both sides must use the same defaults.
 */
public final class RulersConfigSerializer implements z {
    public static final RulersConfigSerializer INSTANCE;
    private static final paradise.bh.f descriptor;

    @Override
    public final paradise.zg.a[] childSerializers() {
        paradise.dh.f booleanSerializer = paradise.dh.f.a;
        f0 intSerializer = f0.a;
        // Order matches element indexes 0 to 9: six booleans, then two ints, the float textSize,
        // and minRulerDivider.
        return new paradise.zg.a[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, intSerializer, intSerializer, y.a, intSerializer};
    }

    @Override
    public final Object deserialize(paradise.ch.b decoder) {
        paradise.bh.f descriptor = RulersConfigSerializer.descriptor;
        paradise.ch.a beginStructure = decoder.a(descriptor);
        boolean shouldDecode = true;
        // Bit n is set when element n was decoded, for example drawTop sets 1 and minRulerDivider
        // sets 512.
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
            // Returns -1 when the structure ends; indexes may come in any order.
            int elementIndex = beginStructure.c(descriptor);
            switch (elementIndex) {
                case 0:
                    drawTop = beginStructure.h(descriptor, 0);
                    presentFields |= 1;
                    break;
                case 1:
                    drawLeft = beginStructure.h(descriptor, 1);
                    presentFields |= 2;
                    break;
                case 2:
                    drawBottom = beginStructure.h(descriptor, 2);
                    presentFields |= 4;
                    break;
                case 3:
                    drawRight = beginStructure.h(descriptor, 3);
                    presentFields |= 8;
                    break;
                case 4:
                    drawBackground = beginStructure.h(descriptor, 4);
                    presentFields |= 16;
                    break;
                case 5:
                    drawUnderStatusBar = beginStructure.h(descriptor, 5);
                    presentFields |= 32;
                    break;
                case 6:
                    backgroundColor = beginStructure.u(descriptor, 6);
                    presentFields |= 64;
                    break;
                case 7:
                    textColor = beginStructure.u(descriptor, 7);
                    presentFields |= 128;
                    break;
                case 8:
                    textSize = beginStructure.m(descriptor, 8);
                    presentFields |= 256;
                    break;
                case 9:
                    minRulerDivider = beginStructure.u(descriptor, 9);
                    presentFields |= 512;
                    break;
                case -1:
                    shouldDecode = false;
                    break;
                default:
                    // Any index outside 0 to 9 is an error and is not skipped.
                    throw new paradise.zg.e(elementIndex);
            }
        }
        beginStructure.x(descriptor);
        // Uses the constructor that sets nothing, so every field below must be assigned on both
        // branches.
        RulersConfig rulersConfig = new RulersConfig(0);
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
            // The default background is 0xA0000000, black with partial alpha. It must match the
            // check in serialize and the no-argument constructor.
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
    public final paradise.bh.f getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(paradise.ch.c encoder, Object obj) {
        RulersConfig rulersConfig = (RulersConfig) obj;
        paradise.dg.k.g(rulersConfig, "value");
        paradise.bh.f descriptor = RulersConfigSerializer.descriptor;
        paradise.fh.u beginStructure = encoder.a(descriptor);
        // z() forces every element to be written. Otherwise only values that differ from the
        // defaults are written.
        if (beginStructure.z(descriptor) || !rulersConfig.drawTop) {
            beginStructure.p(descriptor, 0, rulersConfig.drawTop);
        }
        if (beginStructure.z(descriptor) || !rulersConfig.drawLeft) {
            beginStructure.p(descriptor, 1, rulersConfig.drawLeft);
        }
        if (beginStructure.z(descriptor) || rulersConfig.drawBottom) {
            beginStructure.p(descriptor, 2, rulersConfig.drawBottom);
        }
        if (beginStructure.z(descriptor) || rulersConfig.drawRight) {
            beginStructure.p(descriptor, 3, rulersConfig.drawRight);
        }
        if (beginStructure.z(descriptor) || !rulersConfig.drawBackground) {
            beginStructure.p(descriptor, 4, rulersConfig.drawBackground);
        }
        if (beginStructure.z(descriptor) || rulersConfig.drawUnderStatusBar) {
            beginStructure.p(descriptor, 5, rulersConfig.drawUnderStatusBar);
        }
        if (beginStructure.z(descriptor) || rulersConfig.backgroundColor != -1610612736) {
            beginStructure.t(6, rulersConfig.backgroundColor, descriptor);
        }
        if (beginStructure.z(descriptor) || rulersConfig.textColor != -1) {
            beginStructure.t(7, rulersConfig.textColor, descriptor);
        }
        // Float.compare treats NaN and -0.0 as distinct from 15.0, so those values are still
        // written.
        if (beginStructure.z(descriptor) || Float.compare(rulersConfig.textSize, 15.0f) != 0) {
            beginStructure.r(descriptor, 8, rulersConfig.textSize);
        }
        if (beginStructure.z(descriptor) || rulersConfig.minRulerDivider != 1) {
            beginStructure.t(9, rulersConfig.minRulerDivider, descriptor);
        }
        beginStructure.y(descriptor);
    }

    static {
        RulersConfigSerializer paradise = new RulersConfigSerializer();

        INSTANCE = paradise;

        // The serial name keeps its own package path. Changing it breaks reading of data already
        // saved.
        s0 pluginGeneratedSerialDescriptor = new s0("com.garrorel.crossstitch.config.RulersConfig", paradise, 10);
        // Every element is marked optional, which lets absent fields fall back to defaults.
        pluginGeneratedSerialDescriptor.k("drawTop", true);
        pluginGeneratedSerialDescriptor.k("drawLeft", true);
        pluginGeneratedSerialDescriptor.k("drawBottom", true);
        pluginGeneratedSerialDescriptor.k("drawRight", true);
        pluginGeneratedSerialDescriptor.k("drawBackground", true);
        pluginGeneratedSerialDescriptor.k("drawUnderStatusBar", true);
        pluginGeneratedSerialDescriptor.k("backgroundColor", true);
        pluginGeneratedSerialDescriptor.k("textColor", true);
        pluginGeneratedSerialDescriptor.k("textSize", true);
        pluginGeneratedSerialDescriptor.k("minRulerDivider", true);

        descriptor = pluginGeneratedSerialDescriptor;

    }

}
