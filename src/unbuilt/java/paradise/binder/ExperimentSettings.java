/*
 * A BuilderBase subclass that only passes its message to the superclass constructor.
 */
package paradise.binder;

public final class ExperimentSettings extends BuilderBase {
    public ExperimentSettings(ProtoLiteMessage protoLiteMessage) {
        super(protoLiteMessage);
    }
}
