/*
 * Message type holding an int bitField and one tk1 payload that starts as tk1.c. The static block
 * creates the shared DEFAULT_INSTANCE and registers it through hl1.t. v maps each code from
 * paradise.u.e.d to an object built from that instance: a new message, an rj1, an mm1, the
 * instance itself, or the cached gl1 parser.
 */
package paradise.ads4;

public final class BytesPayloadMessage extends hl1 {
    private static final BytesPayloadMessage DEFAULT_INSTANCE;
    private int bitField;
    private tk1 payload;
    private static volatile im1 PARSER;

    public BytesPayloadMessage() {
      this.payload = tk1.c;
    }

    @Override
    public final Object v(int method, hl1 arg1) {
        int op = paradise.u.e.d(method);
        switch (op) {
            case 0:
                return Byte.valueOf((byte)1);
            case 2:
                return new mm1(DEFAULT_INSTANCE, "", new Object[] {"", ""});
            case 3:
                return new BytesPayloadMessage();
            case 4:
                return new rj1(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read skips locking once PARSER is set; rereading it under the class
                // lock stops two threads from each installing their own gl1.
                im1 parser = PARSER;
                if (parser == null) {
                    synchronized (BytesPayloadMessage.class) {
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

    static {
        BytesPayloadMessage bytesPayloadMessage = new BytesPayloadMessage();
        DEFAULT_INSTANCE = bytesPayloadMessage;

        hl1.t(BytesPayloadMessage.class, bytesPayloadMessage);
    }
}
