/*
 * Protobuf-lite style message with a single int field, set directly through setValue or through a
 * builder obtained from the default instance. handleMethod answers framework requests by ordinal,
 * and the parser is created lazily and shared between threads.
 */
package paradise.ads4;

import paradise.u.EnumOrdinals;

/**
 * Protobuf-сообщение с одним целочисленным значением.
 */

public final class ValueMessage extends ProtoMessage {
    private static volatile MessageParser parser;

    /**
     * Initialized before the static block that registers it, because static initializers run in
     * textual order.
     */
    private static final ValueMessage defaultInstance = new ValueMessage();

    /**
     * Has no presence bit, so a value of zero and an unset value look the same.
     */
    private int value;

    static {
        ProtoMessage.registerDefault(ValueMessage.class, defaultInstance);
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public static ValueMessageBuilder builder() {
        // The local variable shadows the static field but holds the same reference.
        ValueMessage defaultInstance = ValueMessage.defaultInstance;
        return (ValueMessageBuilder) defaultInstance.createBuilderInstance();
    }

    @Override
    public final Object handleMethod(
            int method,
            ProtoMessage arg0) {
        switch (EnumOrdinals.ordinalOf(method)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchemaInfo(
                        defaultInstance,
                        "",
                        new Object[] {
                                "",
                        });
            case 3:
                return new ValueMessage();
            case 4:
                return new ValueMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                {
                    // The unsynchronized read avoids locking once the parser exists; the re-read
                    // inside the lock prevents a second parser from being created.
                    MessageParser parser = ValueMessage.parser;
                    if (parser == null) {
                        synchronized (ValueMessage.class) {
                            parser = ValueMessage.parser;
                            if (parser == null) {
                                parser =
                                        new DefaultParser(defaultInstance);
                                ValueMessage.parser = parser;
                            }
                        }
                    }
                    return parser;
                }
        }
        // Unhandled ordinals throw NullPointerException.
        throw null;
    }

    public static ValueMessage getDefault() {
        return defaultInstance;
    }
}
