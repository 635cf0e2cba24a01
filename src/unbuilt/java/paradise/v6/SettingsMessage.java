/*
 * Message type for the lite runtime that holds a name, a payload and an int kind stored with an
 * offset; parseFrom parses a whole byte array and then checks that the result is initialized. The
 * setters reject null, and setKind and getKind translate between the numbers callers pass and the
 * stored field.
 */
package paradise.v6;

import paradise.util.EnumOrdinals;

/* Lite message holding a name, a payload and a kind. 
*/
public final class SettingsMessage extends LiteMessage 
{
    private static final SettingsMessage DEFAULT_INSTANCE;
    private String name = "";
    private Bytes payload = Bytes.EMPTY;
    private int kind;
    private static volatile MessageParser PARSER;

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage parseFrom(byte[] input, ExtensionLookup registry) throws InvalidMessageException {
        // The parse covers offset 0 through input.length, so a null array throws
        // NullPointerException here; checkInitialized then vets the result before the cast.
        LiteMessage message = LiteMessage.parsePartial(DEFAULT_INSTANCE, input, input.length, registry);
        LiteMessage.checkInitialized(message);
        return (SettingsMessage) message;
    }

    public static SettingsMessageBuilder builder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    public final String getName() {
        return this.name;
    }
    public final Bytes getPayload() {
        return this.payload;
    }

    public final void setName(String value) {
        // getClass() throws NullPointerException on null, leaving the old name in place.
        value.getClass();
        this.name = value;
    }
    public final void setPayload(Bytes value) {
        value.getClass();
        this.payload = value;
    }

    public final int getKind() {
        // The stored number goes through KindValues.fromNumber; a result of 0 is reported as 1, so
        // this getter never returns 0.
        int value = KindValues.fromNumber(this.kind);

        if( value == 0 ) 
        {
            value = 1;
        }
        
        return value;
    }

    public final void setKind(int value) {
        // The value 1 is refused, and any other value is stored minus 2, so setKind(2) stores 0
        // and setKind(5) stores 3.
        switch (value) {
            case 1:
                // If rejectUnrecognized returns normally, throw null still aborts with a
                // NullPointerException, so the kind never changes for 1.
                EnumChecks.rejectUnrecognized();
                throw null;
            default:
                // Values below 2 other than 1 store negative numbers; for example, setKind(0)
                // stores -2.
                this.kind = value - 2;
                break;
        }   
    }

    // Answers the lite runtime by method kind: 0 initialized flag, 2 schema, 3 new instance, 4 builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(int value, LiteMessage message) {
        int type = EnumOrdinals.ordinalOf(value);
        if (type != 0) {
            if (type == 2) {
                Object[] objs = {"", "", ""};
                SettingsMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objs);
            } else if (type != 3) {
                if (type != 4) {
                    if (type != 5) {
                        if (type != 6) {
                            // Kinds without a branch, kind 1 included, fail with a
                            // NullPointerException.
                            throw null;
                        } else {
                            // Creates one shared parser on first use, using double-checked locking
                            // over the volatile field.
                            MessageParser parser = SettingsMessage.PARSER;
                            if (parser == null) {
                                MessageParser created;
                                synchronized( SettingsMessage.class ) 
                                {
                                    created = SettingsMessage.PARSER;
                                    if (created == null) {
                                        created = new DefaultParser(SettingsMessage.DEFAULT_INSTANCE);
                                        SettingsMessage.PARSER = created;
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
                    return new SettingsMessageBuilder(DEFAULT_INSTANCE);
                }
            } else {
                return new SettingsMessage();
            }
        } else {
            // The byte 1 answers the initialized query the same way for every instance.
            return (byte)1;
        }
    }

    static {
        // Registers DEFAULT_INSTANCE when the class loads, so parseFrom and builder() can rely on
        // it.
        DEFAULT_INSTANCE = new SettingsMessage();
        LiteMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }
}
