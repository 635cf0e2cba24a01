/*
 * Thin BuilderBase subclass that takes all its behaviour from the base class.
 */
package paradise.binder;

public final class ConfigBuilder extends BuilderBase {
    public ConfigBuilder(ProtoLiteMessage protoLiteMessage) {
        super(protoLiteMessage);
    }
}
