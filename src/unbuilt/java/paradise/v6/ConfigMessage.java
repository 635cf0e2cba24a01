/*
 * Message type run by the lite runtime: static methods reach the shared default instance, and that
 * instance answers dynamicMethod for builders, parsers and schema. getConfig never returns null
 * because it falls back to the default ConfigParams, and setConfig records presence in bit 0 of
 * flags.
 */
package paradise.v6;

import paradise.util.EnumOrdinals;

/* Lite message holding a count, config parameters, a key and a value. 
*/
public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int count;
    private ConfigParams config;
    /**
     * Key and value start as Bytes.EMPTY and their setters reject null, so both stay non-null.
     */
    private Bytes key = Bytes.EMPTY;
    private Bytes value = Bytes.EMPTY;
    private int flags;
    private static volatile MessageParser PARSER;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage parseFrom(Bytes input, ExtensionLookup registry) 
    {
        // Parsing starts from DEFAULT_INSTANCE, which the static block registers when the class
        // loads.
        return (ConfigMessage) LiteMessage.parseMessage(DEFAULT_INSTANCE, input, registry);
    }

    public static ConfigMessageBuilder builder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilder();
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    public final ConfigParams getConfig() {
        // An unset config reads as the default ConfigParams rather than null; only bit 0 of flags
        // tells the two apart.
        return this.config == null ? ConfigParams.getDefaultInstance() : this.config;
    }

    public final int getCount() {
        return this.count;
    }
    public final Bytes getKey() {
        return this.key;
    }
    public final Bytes getValue() {
        return this.value;
    }

    public final void setConfig(ConfigParams value) {
        this.config = value;
        this.flags |= 1;
    }
    public final void setKey(Bytes value) {
        // getClass() on null throws NullPointerException before the field is assigned, so a failed
        // call leaves the old key in place.
        value.getClass();
        this.key = value;
    }
    public final void setValue(LiteralBytes value) {
        value.getClass();
        this.value = value;
    }

    // Answers the lite runtime by method kind: 0 initialized flag, 2 schema, 3 new instance, 4 builder, 5 default instance, 6 parser.
    @Override
    public final Object dynamicMethod(int value, LiteMessage message) {
        int type = EnumOrdinals.ordinalOf(value);
        if (type != 0) {
            if (type == 2) {
                Object[] objs = {"", "", "", "", ""};
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objs);
            }
            if (type != 3) {
                if (type != 4) {
                    if (type != 5) {
                        if (type != 6) {
                            // Any kind without a branch, kind 1 included, ends in a
                            // NullPointerException because throw null throws one.
                            throw null;
                        }
                        // Double-checked locking: once set, the volatile read skips the lock, and
                        // the second read inside the lock makes racing threads share one parser.
                        MessageParser parser = ConfigMessage.PARSER;
                        if (parser == null) {
                            MessageParser created;
                            synchronized(ConfigMessage.class) {
                                created = ConfigMessage.PARSER;
                                if (created == null) {
                                    created = new DefaultParser(ConfigMessage.DEFAULT_INSTANCE);
                                    ConfigMessage.PARSER = created;
                                }
                            }
                            return created;
                        }
                        return parser;
                    }
                    return DEFAULT_INSTANCE;
                } else {
                    return new ConfigMessageBuilder(DEFAULT_INSTANCE);
                }
            } else {
                return new ConfigMessage();
            }
        } else {
            // The byte 1 reports every instance as initialized, whatever its fields hold.
            return (byte)1;
        }
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE is set and registered before builder(), parser()
        // or parseFrom() can use it.
        DEFAULT_INSTANCE = new ConfigMessage();
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }
}
