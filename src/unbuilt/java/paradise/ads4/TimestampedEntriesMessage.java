/*
 * Message type holding a long timestamp and an ol1 list of xp0 entries that starts as lm1.f.
 * Callers get an rq0 builder either through newBuilder, which casts q() on the default instance,
 * or through v with code 4. addEntry and setTimestamp change the fields directly. v answers codes
 * 0, 2, 3, 4, 5 and 6 and throws null for others.
 */
package paradise.ads4;

public final class TimestampedEntriesMessage extends hl1 {
    private static final TimestampedEntriesMessage DEFAULT_INSTANCE;
    private ol1 entries;
    private long timestamp;
    private static volatile im1 PARSER;

    public static rq0 newBuilder() {
        hl1 message = DEFAULT_INSTANCE;
        Object object = message.q();
        return (rq0)object;
    }

    public TimestampedEntriesMessage() { this.entries = lm1.f; }

    public final void addEntry(xp0 entry) {
        ol1 entries = this.entries;
        // When the list's kk1 flag b is false, entries is first replaced by entries.D with double
        // the current size, so 3 entries give D(6) and an empty list gives D(0). The add then goes
        // to that replacement.
        if (!(((kk1)entries).b)) {
            int originalSize = entries.size();
            int newSize = originalSize + originalSize;
            ol1 newList = entries.D(newSize);
            this.entries = newList;
        }
        ol1 listToUse = this.entries;
        listToUse.add(entry);
    }

    static {
        TimestampedEntriesMessage message = new TimestampedEntriesMessage();
        DEFAULT_INSTANCE = message;

        hl1.t(TimestampedEntriesMessage.class, message);
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    @Override
    public final Object v(int method, hl1 arg1) {
        int op = paradise.u.e.d(method);
        switch (op) {
            default:
                throw null;
            case 6:
                im1 currentParser = PARSER;

                if (currentParser == null) {
                    synchronized (TimestampedEntriesMessage.class) {
                        currentParser = PARSER;
                        if (currentParser == null) {
                            gl1 parser = new gl1(DEFAULT_INSTANCE);
                            currentParser = (PARSER = parser);
                        }
                    }
                    
                }
                return currentParser;
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                rq0 newBuilder = new rq0(DEFAULT_INSTANCE);
                return newBuilder;
            case 3:
                TimestampedEntriesMessage message = new TimestampedEntriesMessage();
                return message;
            case 2:
                Object[] properties = new Object[] {"", xp0.class, ""};

                return new mm1(DEFAULT_INSTANCE, "", properties);
            case 0:
                // Code 0 leaves the switch and returns Byte 1 below.
                break;
        }
        return Byte.valueOf((byte)1);
    }
}
