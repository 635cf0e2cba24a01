/*
 * Message type with an active flag, an ol1 values list starting as lm1.f, a name starting empty,
 * an int bitField and tk1 payloadBytes starting as tk1.c. Its static block registers
 * DEFAULT_INSTANCE through hl1.t, and v answers the paradise.u.e.d codes the same way
 * BytesPayloadMessage does, with a lazily created gl1 parser for code 6.
 */
package paradise.ads4;

public final class ConfigEntryMessage extends hl1 {
    private boolean active;
    private ol1 values;
    private String name;
    private int bitField;
    private tk1 payloadBytes;
    private static final ConfigEntryMessage DEFAULT_INSTANCE;
    private static volatile im1 PARSER;

    static {
        ConfigEntryMessage configEntryMessage = new ConfigEntryMessage();
        DEFAULT_INSTANCE = configEntryMessage;

        hl1.t(ConfigEntryMessage.class, configEntryMessage);
    }

    public ConfigEntryMessage() {
      this.payloadBytes = tk1.c;
      this.name = "";
      this.values = lm1.f;
    }

    @Override
    public final Object v(int method, hl1 arg1) {
        int op = paradise.u.e.d(method);
        switch (op) {
            case 0:
                return Byte.valueOf((byte)1);
            case 2:
                return new mm1(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", ""});
            case 3:
                return new ConfigEntryMessage();
            case 4:
                return new rj1(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked: the volatile PARSER is checked again under the class lock, so
                // only one gl1 is ever stored.
                im1 parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigEntryMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = (PARSER = new gl1(DEFAULT_INSTANCE));
                        }
                    }
                    return parser;
                }
                return parser;
        }
        // Codes without a case, such as 1, reach throw null and so raise a NullPointerException.
        throw null;
    }
}
