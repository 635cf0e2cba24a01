/*
 * Specifier that pairs a conversion type with flags. write passes the argument, the conversion and
 * the flags to the appender. The static block prebuilds ten default-flag specifiers, numbered 0 to
 * 9, for every conversion type and stores them in an unmodifiable EnumMap of arrays.
 */
package paradise.binder;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends Specifier {
    public final ConversionType conversion;

    public FormatSpecifier(int number, ConversionType conversion, FormatFlags flags) {
        super(flags, number);
        NullChecks.checkNotNull(conversion, "format char");
        this.conversion = conversion;
        // The letter is computed only for non-default flags, so the prebuilt DEFAULT specifiers
        // skip this branch.
        if (!flags.isDefault()) {
            int conversionLetter = conversion.letter;
            if (flags.isUpperCase()) {
                // Clearing bit 0x20 turns an ASCII lowercase letter into uppercase, so 'x' (0x78)
                // becomes 'X' (0x58).
                conversionLetter &= 0xffdf;
            }
            // The specifier text is built but not kept.
            StringBuilder sb = new StringBuilder("%");
            flags.appendTo(sb);
            sb.append((char) conversionLetter);
        }
    }

    @Override
    public final void write(Appender appender, Object object) {
        Object obj = this.flags;
        appender.append(object, this.conversion, (FormatFlags) obj);
    }

    public static final Map specifiers;

    static {
        EnumMap enumMap = new EnumMap(ConversionType.class);
        for (ConversionType conversionType : ConversionType.values()) {
            // Each array index equals the number given to the constructor, so
            // specifiers.get(type)[3] has number 3.
            FormatSpecifier[] fmtSpecs = new FormatSpecifier[10];
            for (int i = 0; i < 10; i++) {
                fmtSpecs[i] = new FormatSpecifier(i, conversionType, FormatFlags.DEFAULT);
            }
            enumMap.put(conversionType, fmtSpecs);
        }
        specifiers = Collections.unmodifiableMap(enumMap);
    }
}
