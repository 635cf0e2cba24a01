/*
 * Carries the rejected byte and an int kind beside the text message, so a handler can read both as
 * fields without parsing the message.
 */
package paradise.colorspace;

/** Thrown for a value outside the range a colour structure accepts. */
public final class ColorSpaceException extends IllegalArgumentException {
    public final byte value;
    public final int kind;

    public ColorSpaceException(byte value, int kind) {
        super("Invalid value " + value + " (" + kind + ")");
        this.value = value;
        this.kind = kind;
    }
}
