/*
 * Builder over a given message payload that adds nothing beyond its ProtoBuilder superclass.
 */
package paradise.ads4;

public final class WrapperMessage extends ProtoBuilder {
    public WrapperMessage(final ProtoMessage payload) {
        super(payload);
    }
}
