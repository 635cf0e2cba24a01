/*
 * Protobuf-style message with two string fields and a presence bit field; its shared default
 * instance is registered at class load, and dispatch answers the runtime's requests by kind:
 * initialization status, schema info, new instances, builders, the default instance and a lazily
 * built parser.
 */
package paradise.ads4;

import paradise.util.MethodKinds;

public final class PairMessage extends ProtoMessage {
    private int bitField0;
    private String first_;
    private String second_;
    private static final PairMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public PairMessage() {
        // Both fields start as empty strings, never null.
        this.first_ = "";
        this.second_ = "";
    }

    static {
        final PairMessage defaultInstance = new PairMessage();
        ProtoMessage.registerDefault(PairMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    @Override
    public final Object dispatch(final int index, final ProtoMessage payload) {
        // The index is mapped to an ordinal first; ordinal 1 and any unlisted ordinal fall to the
        // default branch, where throw null raises a NullPointerException.
        switch (MethodKinds.ordinalOf(index)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageInfo(PairMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new PairMessage();
            }
            case 4: {
                return new PairMessageBuilder(PairMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return PairMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser p = PairMessage.PARSER;
                // The volatile field lets this unlocked read see only a fully built parser, and
                // the second check under the class lock stops two threads from each creating one.
                if (p == null) {
                    synchronized (PairMessage.class) {
                        p = PairMessage.PARSER;
                        if (p == null) {
                            p = new DefaultMessageParser(PairMessage.DEFAULT_INSTANCE);
                            PairMessage.PARSER = p;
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
