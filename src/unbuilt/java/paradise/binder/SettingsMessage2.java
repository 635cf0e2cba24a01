/*
 * Lite message holding name, enabled, debug and version, plus a bits mask that records which
 * fields are present. The static block creates and registers the default instance before any
 * dynamicMethod call can return it. dynamicMethod dispatches on its argument to give a constant
 * byte, message info, a fresh message, a builder, the default instance or a shared parser.
 */
package paradise.binder;

public final class SettingsMessage2 extends ProtoLiteMessage {
    private static volatile MessageParser parser;
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for name, 2 for enabled, 4 for debug and 8 for version; the has methods
     * test these bits.
     */
    private int bits;
    private boolean debug;
    private boolean enabled;
    private String name;
    private int version;

    static {
        SettingsMessage2 settingsMessage = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage;
        ProtoLiteMessage.registerDefaultInstance(SettingsMessage2.class, settingsMessage);
    }

    public SettingsMessage2() {
        // Name starts as the empty string rather than null, so getName never returns null before
        // setName runs.
        this.name = "";
    }

    public final void setName(String str) {
        // getClass throws NullPointerException on null before the presence bit or the field
        // changes.
        str.getClass();
        this.bits |= 1;
        this.name = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Trace: 1 gives byte 1, 3 gives message info, 4 gives a new message, 5 gives a builder, 6
        // gives DEFAULT_INSTANCE and 7 gives the parser; any other value, such as 2, reaches throw
        // null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 != 6) {
                                throw null;
                            }
                            // Double-checked locking on the volatile parser field ensures that
                            // concurrent callers create and publish only one parser.
                            MessageParser messageParser = parser;
                            if (messageParser == null) {
                                synchronized (SettingsMessage2.class) {
                                    messageParser = parser;
                                    if (messageParser == null) {
                                        messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                        parser = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SettingsBuilder2(DEFAULT_INSTANCE);
                }
                return new SettingsMessage2();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasEnabled() {
        return (this.bits & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasDebug() {
        return (this.bits & 4) != 0;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public final boolean hasVersion() {
        return (this.bits & 8) != 0;
    }

    public final int getVersion() {
        return this.version;
    }
}
