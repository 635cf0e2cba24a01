/*
 * Builds fixed parameter objects once, in a static initializer, and exposes three of them as
 * constants. Each of the five blocks sets key size, tag size, a plain variant and, for the HashMac
 * blocks, a hash kind. Any exception from a build is rethrown as ColorSpaceException with code 15.
 */
package paradise.ads4;

import paradise.a3.ColorSpaceException;

/**
 * Предопределённые наборы параметров ключей.
 */

public abstract class PresetKeyParameters {

    /**
     * Key size 32, tag size 16, SHORT_DIGEST.
     */
    public static final HashMacParams aes128Template;

    /**
     * Key size 64, tag size 64, LONG_DIGEST.
     */
    public static final HashMacParams aes256Template;

    /**
     * CMAC parameters with key size 32 and tag size 16.
     */
    public static final CmacParams defaultTemplate;

    static {
        try {
            HashMacParamsBuilder builder = new HashMacParamsBuilder(3);
            builder.setKeySize(32);
            builder.setTagSize(16);
            builder.variant = PrefixVariant.PLAIN;
            builder.hashType = HashKind.SHORT_DIGEST;
            aes128Template = builder.build();
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception, so the failure is wrapped.
            // The class then fails to initialize rather than leaving a final field unassigned.
            throw new ColorSpaceException(15, e);
        }

        try {
            HashMacParamsBuilder builder = new HashMacParamsBuilder(3);
            builder.setKeySize(32);
            builder.setTagSize(32);
            builder.variant = PrefixVariant.PLAIN;
            builder.hashType = HashKind.SHORT_DIGEST;
            builder.build();
        } catch (Exception e) {
            throw new ColorSpaceException(15, e);
        }

        try {
            HashMacParamsBuilder builder = new HashMacParamsBuilder(3);
            builder.setKeySize(64);
            builder.setTagSize(32);
            builder.variant = PrefixVariant.PLAIN;
            builder.hashType = HashKind.LONG_DIGEST;
            builder.build();
        } catch (Exception e) {
            throw new ColorSpaceException(15, e);
        }

        try {
            HashMacParamsBuilder builder = new HashMacParamsBuilder(3);
            builder.setKeySize(64);
            builder.setTagSize(64);
            builder.variant = PrefixVariant.PLAIN;
            builder.hashType = HashKind.LONG_DIGEST;
            aes256Template = builder.build();
        } catch (Exception e) {
            throw new ColorSpaceException(15, e);
        }

        try {
            CmacParamsBuilder cmacBuilder = new CmacParamsBuilder(21);
            cmacBuilder.setKeySize(32);
            cmacBuilder.setTagSize(16);
            cmacBuilder.variant = CmacVariant.PLAIN;
            defaultTemplate = cmacBuilder.build();
        } catch (Exception e) {
            throw new ColorSpaceException(15, e);
        }
    }
}
