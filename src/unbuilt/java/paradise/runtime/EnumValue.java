/*
 * Holds a message with two integer fields, kind and value, each tracked by a presence bit in
 * bitField0_. The static block creates and registers the default instance, and both dispatch and
 * newBuilder depend on it. The runtime calls dispatch with a numeric code to get a new instance, a
 * builder, the default instance, schema info or a shared parser.
 */
package paradise.runtime;

public final class EnumValue extends MessageBase {
    private static final EnumValue DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int kind;
    private int value = 0;

    static {
        EnumValue enumValue = new EnumValue();
        DEFAULT_INSTANCE = enumValue;
        MessageBase.registerDefaultInstance(EnumValue.class, enumValue);
    }

    @Override // paradise.runtime.MessageBase
    public final Object dispatch(int method) {
        // Codes are 1-based: 1 returns 1, 3 schema info, 4 a new message, 5 a builder, 6 the
        // default instance and 7 the parser. Code 2 or any other code throws NullPointerException.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", ""};
            EnumValue enumValue = DEFAULT_INSTANCE;
            return new MessageInfo(enumValue, "", objArr);
        }
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    if (i == 6) {
                        // The unlocked volatile read skips locking once the parser exists, and the
                        // second read under the class lock means racing threads create only one
                        // parser.
                        MessageParser parser = PARSER;
                        if (parser == null) {
                            synchronized (EnumValue.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new EnumValueBuilder(DEFAULT_INSTANCE);
        }
        return new EnumValue();
    }

    public final void setKind(int kind) {
        // Stores the argument minus 2, e.g. 5 is stored as 3, and sets presence bit 1.
        this.kind = kind - 2;
        this.bitField0_ |= 1;
    }

    public final void setValue(int value) {
        // An argument of 1 is rejected. Any other argument is stored minus 2 and sets bit 2, e.g.
        // 4 is stored as 2.
        if (value == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        this.value = value - 2;
        this.bitField0_ |= 2;
    }

    public static EnumValueBuilder newBuilder() {
        return (EnumValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
