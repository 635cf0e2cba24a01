/*
 * tl1 subclass whose one constructor supplies a fixed message about a tag with an invalid wire
 * type.
 */
package paradise.ads4;

public final class InvalidWireTypeException extends tl1 {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
