/*
 * Protobuf-style message holding one text string with a presence bit; builders come from the
 * registered default instance, and dispatch serves the runtime's requests for schema info, new
 * instances, builders, the default instance and a lazily created parser.
 */
package paradise.ads4;

import paradise.util.MethodKinds;

public final class TextMessage extends ProtoMessage {
    private int bitField0;
    private static final TextMessage DEFAULT_INSTANCE;
    private String text_;
    private static volatile MessageParser PARSER;

    public TextMessage() {
        // Starts empty rather than null, so reads before setText get an empty string.
        this.text_ = "";
    }

    static {
        final TextMessage defaultInstance = new TextMessage();
        ProtoMessage.registerDefault(TextMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static TextMessageBuilder newBuilder() {
        // The cast relies on createBuilder returning a TextMessageBuilder, the type dispatch
        // builds for ordinal 4.
        return (TextMessageBuilder) TextMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final void setText(String value) {
        // Bit 0x1 marks the text as set, so an explicitly set empty string can be told apart from
        // the default.
        this.bitField0 |= 0x1;
        this.text_ = value;
    }

    @Override
    public final Object dispatch(int index, ProtoMessage parameter) {
        // Ordinal 0 returns the byte 1; ordinal 1 and any unlisted ordinal reach throw null, which
        // raises a NullPointerException.
        switch (MethodKinds.ordinalOf(index)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageInfo(TextMessage.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 3: {
                return new TextMessage();
            }
            case 4: {
                return new TextMessageBuilder(TextMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return TextMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser p = TextMessage.PARSER;
                if (p == null) {
                    // Locking on the class and checking again means only one parser is created,
                    // and the volatile field publishes it.
                    synchronized (TextMessage.class) {
                        p = TextMessage.PARSER;
                        if (p == null) {
                            p = new DefaultMessageParser(TextMessage.DEFAULT_INSTANCE);
                            TextMessage.PARSER = p;
                        }
                    }
                }
                return p;
            }
            default: {
                throw null;
            }
        }
    }
}
