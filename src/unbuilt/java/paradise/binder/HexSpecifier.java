/*
 * Specifier that writes the argument's hashCode, not the argument itself, through the appender
 * with HEX conversion and its flags.
 */
package paradise.binder;

public final class HexSpecifier extends Specifier {
    public HexSpecifier(FormatFlags formatFlags, int index) {
        super(formatFlags, index);
    }

    @Override
    public final void write(Appender appender, Object object) {
        appender.append(object.hashCode(), ConversionType.HEX, (FormatFlags) this.flags);
    }
}
