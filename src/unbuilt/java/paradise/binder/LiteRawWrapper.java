/*
 * Another BuilderBase that only forwards its ProtoLiteMessage to the parent.
 */
package paradise.binder;

public final class LiteRawWrapper extends BuilderBase {
    public LiteRawWrapper(ProtoLiteMessage protoLiteMessage) {
        super(protoLiteMessage);
    }
}
