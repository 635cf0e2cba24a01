/*
 * Message type for the lite runtime that holds bytes, an info message and a start and an end time;
 * the shared default instance answers dynamicMethod for builders, parsers and schema. getInfo puts
 * the default InfoMessage in place of a null field, while the other getters return their fields
 * directly.
 */
package paradise.v6;

import paradise.util.EnumOrdinals;

/* Lite message holding data, an info message and two timestamps. 
*/
public final class RecordMessage extends LiteMessage {
    private static final RecordMessage DEFAULT_INSTANCE;
    /**
     * data starts as Bytes.EMPTY, so getData returns a non-null value for a new message.
     */
    private Bytes data = Bytes.EMPTY;
    private InfoMessage info;
    private long endTime;
    private int flags;
    private static volatile MessageParser PARSER;
    private long startTime;

    public static RecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Bytes getData() {
        return this.data;
    }
    public final long getEndTime() {
        return this.endTime;
    }

    // Answers the lite runtime by method kind: 0 initialized flag, 2 schema, 3 new instance, 4 builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(int value, LiteMessage message) {
        int type = EnumOrdinals.ordinalOf(value);

        if (type != 0) 
        {
            if (type == 2) 
            {
                Object[] objs = {"", "", "", "", ""};
                RecordMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objs);
            } else if (type != 3) 
            {
                if (type != 4) 
                {
                    if (type != 5) 
                    {
                        if (type != 6) 
                        {
                            // Kinds without a branch, kind 1 among them, throw
                            // NullPointerException through throw null.
                            throw null;
                        } 
                        else 
                        {
                            // The volatile field lets a parser that is already set be returned
                            // without locking; the second read inside synchronized ensures that
                            // only one DefaultParser is ever stored.
                            MessageParser parser = RecordMessage.PARSER;
                            if (parser == null) 
                            {
                                MessageParser created;
                                synchronized(RecordMessage.class) {
                                    created = RecordMessage.PARSER;
                                    if (created == null) {
                                        created = new DefaultParser(RecordMessage.DEFAULT_INSTANCE);
                                        RecordMessage.PARSER = created;
                                    }
                                }
                                return created;
                            } else {
                                return parser;
                            }
                        }
                    } else {
                        return DEFAULT_INSTANCE;
                    }
                } else {
                    // Each call makes a new builder, seeded with DEFAULT_INSTANCE.
                    return new RecordMessageBuilder(DEFAULT_INSTANCE);
                }
            } else {
                // Kind 3 returns a new message on each call, not the shared default.
                return new RecordMessage();
            }
        } else {
            // Returning the byte 1 marks every instance as initialized.
            return (byte)1;
        }
    }

    /**
     * A null info is replaced by the default InfoMessage, so callers never see null, but this
     * getter cannot tell an unset info from a default one.
     */
    public final InfoMessage getInfo() {
        InfoMessage value = this.info;

        if (value == null) {
            value = InfoMessage.getDefaultInstance();
        }

        return value;
    }

    static {
        // Sets and registers DEFAULT_INSTANCE when the class loads, before any static getter can
        // return it.
        DEFAULT_INSTANCE = new RecordMessage();
        LiteMessage.registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE);
    }
}
