/*
 * A BuilderBase built around a given ProtoLiteMessage, adding nothing of its own.
 */
package paradise.binder;

public final class ExperimentValues extends BuilderBase {
    public ExperimentValues(ProtoLiteMessage protoLiteMessage) {
        super(protoLiteMessage);
    }
}
