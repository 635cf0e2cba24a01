/*
 * A protobuf-lite style message with six optional fields whose presence is kept in bitField: 1
 * timestamp, 2 name, 4 label, 8 offset, 16 ratio and 32 scale. Setters set the bit and store the
 * value; clear methods drop the bit and restore the default value. dispatchMethod supplies a new
 * message, a builder, the default instance or a shared parser made on first request.
 */
package paradise.binder;

public final class TimingRecord extends ProtoLiteMessage {
    private static volatile MessageParser sharedParser;

    private int bitField;
    private float ratio;
    private double scale;
    private long timestampMicros;
    private String name = "";
    private String label = "";
    private long offsetMicros;

    private static final TimingRecord DEFAULT_INSTANCE;

    static {
        TimingRecord timingRecord = new TimingRecord();
        DEFAULT_INSTANCE = timingRecord;
        // The default instance is created and registered once, when the class loads, and
        // newBuilder and dispatchMethod build from it.
        ProtoLiteMessage.registerDefaultInstance(TimingRecord.class, timingRecord);
    }

    public static TimingRecordBuilder newBuilder() {
        return (TimingRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasRatio() {
        return (bitField & 16) != 0;
    }

    public final float getRatio() {
        return ratio;
    }

    public final boolean hasScale() {
        return (bitField & 32) != 0;
    }

    public final double getScale() {
        return scale;
    }

    public final void setTimestampMicros(long value) {
        bitField |= 1;
        timestampMicros = value;
    }

    public final void setName(String value) {
        // getClass() throws NullPointerException on null, so a null name is rejected before the
        // bit is set.
        value.getClass();
        bitField |= 2;
        name = value;
    }

    public final void setLabel(String value) {
        value.getClass();
        bitField |= 4;
        label = value;
    }

    public final void clearLabel() {
        // -5 is ~4 in two's complement, so only the label bit is cleared, and label goes back to
        // the default instance's value.
        bitField &= -5;
        label = DEFAULT_INSTANCE.label;
    }

    public final void setOffsetMicros(long value) {
        bitField |= 8;
        offsetMicros = value;
    }

    public final void clearOffsetMicros() {
        // Likewise -9 is ~8 here and -33 is ~32 in clearScale, each clearing only its own bit.
        bitField &= -9;
        offsetMicros = 0L;
    }

    public final void setScale(double value) {
        bitField |= 32;
        scale = value;
    }

    public final void clearScale() {
        bitField &= -33;
        scale = 0.0d;
    }

    @Override
    public final Object dispatchMethod(int i) {
        // The switch is on i - 1, so an argument of 4 lands on case 3 and returns a new empty
        // TimingRecord, and 5 returns a builder over the default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new TimingRecord();
            case 4:
                return new TimingRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock makes sure only one DefaultInstanceParser is
                // ever stored.
                MessageParser messageParser = sharedParser;
                if (messageParser != null) {
                    return messageParser;
                }
                synchronized (TimingRecord.class) {
                    messageParser = sharedParser;
                    if (messageParser == null) {
                        messageParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        sharedParser = messageParser;
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final boolean hasTimestampMicros() {
        return (bitField & 1) != 0;
    }

    public final long getTimestampMicros() {
        return timestampMicros;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasLabel() {
        return (bitField & 4) != 0;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean hasOffsetMicros() {
        return (bitField & 8) != 0;
    }

    public final long getOffsetMicros() {
        return offsetMicros;
    }
}
