/*
 * Message with a repeated string list and a name field, built on a registered default instance and
 * a code-based dispatch. Dispatch returns schema info, new messages, builders, the default
 * instance or a lazily built shared parser. The values list starts as a shared empty list and is
 * replaced with a mutable copy when an addition finds it frozen.
 */
package paradise.runtime;

import java.util.List;

import paradise.collect.ProtoLists;

public final class StringListMessage extends MessageBase {
    private static final StringListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private ProtoList values = ObjectArrayList.EMPTY_LIST;
    private String name = "";

    static {
        StringListMessage stringListMessage = new StringListMessage();
        DEFAULT_INSTANCE = stringListMessage;
        MessageBase.registerDefaultInstance(StringListMessage.class, stringListMessage);
    }

    /**
     * The static block registers this instance before any caller can reach this method, so it is
     * never null here.
     */
    public static StringListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // paradise.runtime.MessageBase
    public final Object dispatch(
            int method) {
        // Codes are 1-based: 1 returns 1, 3 schema info, 4 a new message, 5 a builder, 6 the
        // default instance and 7 the parser. Code 2 or any other code throws NullPointerException.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] objArr = {"", "", ""};
            StringListMessage stringListMessage = DEFAULT_INSTANCE;
            return new MessageInfo(stringListMessage, "", objArr);
        }
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) {
                        throw null;
                    }
                    // Double-checked locking: the volatile read avoids the lock once the parser is
                    // set, and the re-read under the lock prevents a second parser.
                    MessageParser parser = PARSER;
                    if (parser == null) {
                        synchronized (StringListMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                return DEFAULT_INSTANCE;
            }
            return new StringListBuilder(DEFAULT_INSTANCE);
        }
        return new StringListMessage();
    }

    public final List getValues() {
        // Returns the current list object itself. A list returned earlier does not see later
        // additions if addValue has since swapped in a mutable copy.
        return this.values;
    }

    public final void addValue(String value) {
        ProtoList list = this.values;
        // Replace a frozen list with a mutable copy before adding.
        if (!((ProtoListBase) list).mutable) {
            this.values = ProtoLists.mutableCopyOf(list);
        }
        this.values.add("");
    }

    public final void setName(String value) {
        this.bitField0_ |= 1;
        this.name = "";
    }
}
