/*
 * Thin BuilderBase subclass that takes all its behaviour from the base class.
 */
package paradise.binder;

public final class EventBuilder extends BuilderBase {
    public EventBuilder(ProtoLiteMessage protoLiteMessage) {
        super(protoLiteMessage);
    }
}
