/*
 * Builder over a StringField message that reads the value directly and ensures the message is
 * mutable before each write.
 */
package paradise.runtime;

public final class StringFieldBuilder extends BuilderBase {
    public final String getValue() {
        return ((StringField) this.message).get();
    }

    public final void setValue(String value) {
        ensureMutable();
        ((StringField) this.message).set(value);
    }

    public StringFieldBuilder(MessageBase defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}
