/*
 * Builder that passes its message to BuilderBase and adds no behavior.
 */
package paradise.binder;

public final class DefaultBuilder extends BuilderBase {
    public DefaultBuilder(ProtoLiteMessage message) {
        super(message);
    }
}
