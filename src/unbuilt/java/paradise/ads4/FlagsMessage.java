/*
 * Message type with three presence-tracked fields, enabled, verbose and level, and each setter
 * records its field in presenceBits. newBuilder gets an rj from q() on the default instance. v
 * answers the paradise.u.e.d codes, creating rj builders for code 4 and a shared gl1 parser for
 * code 6.
 */
package paradise.ads4;

public final class FlagsMessage extends hl1 {
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    private int level;
    private boolean enabled;
    private boolean verbose;
    private static final FlagsMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks enabled, 2 verbose and 4 level. Setters only OR bits in, so setEnabled(false)
     * followed by setLevel(3) leaves 5, and a field set to false still counts as set.
     */
    private int presenceBits;
    private static volatile im1 PARSER;

    public static rj newBuilder() {
        return (rj)DEFAULT_INSTANCE.q();
    }

    static {
        FlagsMessage message = new FlagsMessage();
        DEFAULT_INSTANCE = message;

        hl1.t(FlagsMessage.class, message);
    }

    public final void setEnabled(boolean value) {
        this.presenceBits |= 1;
        this.enabled = value;
    }

    public final void setVerbose(boolean value) {
        this.presenceBits |= 2;
        this.verbose = value;
    }

    @Override
    public final Object v(int method, hl1 arg1) {
        int op = paradise.u.e.d(method);
        switch (op) {
            case 0:
                return Byte.valueOf((byte)1);
            case 2:
                return new mm1(DEFAULT_INSTANCE, "", new Object[] {"", "", "", ""});
            case 3:
                return new FlagsMessage();
            case 4:
                return new rj(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // PARSER is read once without the lock; only when it is null is it checked again
                // and filled under the class lock, so a single gl1 is kept.
                im1 parser = PARSER;
                if (parser == null) {
                    synchronized (FlagsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = (PARSER = new gl1(DEFAULT_INSTANCE));
                        }
                    }
                    return parser;
                }
                return parser;
        }
        throw null;
    }

    public final void setLevel(int value) {
        this.presenceBits |= 4;
        this.level = value;
    }
}
