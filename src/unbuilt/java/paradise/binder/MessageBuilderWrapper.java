/*
 * Builder whose setters each call copyOnWrite first. Each setter then forwards its value to the
 * wrapped instance, cast to SettingsBuilder, for name, value or timestamp.
 */
package paradise.binder;

public final class MessageBuilderWrapper extends BuilderBase {
    public MessageBuilderWrapper(ProtoLiteMessage message) {
        super(message);
    }

    public final void setName(String value) {
        copyOnWrite();
        ((SettingsBuilder) instance).setName(value);
    }

    public final void setValue(String value) {
        copyOnWrite();
        ((SettingsBuilder) instance).setValue(value);
    }

    public final void setTimestamp(long timestamp) {
        copyOnWrite();
        ((SettingsBuilder) instance).setTimestamp(timestamp);
    }
}
