/*
 * Protobuf-lite style message holding a timestamp, a string identifier and a byte payload, with a
 * shared default instance registered in the static block. handleMethod answers framework requests
 * by ordinal: initialization state, schema info, a new instance, a new builder, the default
 * instance and a lazily created parser. Fields start at 0, the empty string and EMPTY_BYTES, and
 * bit 0 of bitField0 records whether the timestamp is present.
 */
package paradise.ads4;

import paradise.u.EnumOrdinals;

/**
 * Protobuf-сообщение с отметкой времени, строковым идентификатором и байтовыми данными.
 */

public final class ProtoEventRecord extends ProtoMessage {
    /**
     * volatile, so the double-checked creation in handleMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser parser;

    /**
     * Declared before the static block, and static initializers run in textual order, so
     * registerDefault never receives null.
     */
    private static final ProtoEventRecord defaultInstance = new ProtoEventRecord();

    private int bitField0;
    private long timestampMillis;
    private String identifier = "";
    private ByteSequence payload = ByteSequence.EMPTY_BYTES;

    static {
        ProtoMessage.registerDefault(ProtoEventRecord.class, defaultInstance);
    }

    public static ProtoEventRecord getDefault() {
        return defaultInstance;
    }

    public final long getTimestampMillis() {
        return timestampMillis;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final ByteSequence getPayload() {
        return payload;
    }

    @Override
    public final Object handleMethod(
            int method,
            ProtoMessage arg0) {
        // Ordinal 1 and any other unlisted ordinal reach throw null, which raises
        // NullPointerException.
        switch (EnumOrdinals.ordinalOf(method)) {
            case 0:
                // Reports 1 for every instance, including the default.
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageSchemaInfo(
                        defaultInstance,
                        "",
                        new Object[] {
                                "",
                                "",
                                "",
                                "",
                        });
            case 3:
                return new ProtoEventRecord();
            case 4:
                return new EventRecordBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                {
                    // The unsynchronized read skips the lock once the parser exists. The second
                    // read inside the lock stops two threads from each creating a parser.
                    MessageParser parser = ProtoEventRecord.parser;
                    if (parser == null) {
                        synchronized (ProtoEventRecord.class) {
                            parser = ProtoEventRecord.parser;
                            if (parser == null) {
                                parser =
                                        new DefaultParser(defaultInstance);
                                ProtoEventRecord.parser = parser;
                            }
                        }
                    }
                    return parser;
                }
        }
        throw null;
    }

    public final boolean hasTimestampMillis() {
        // Tests only bit 0, so presence does not depend on the timestamp value itself; a timestamp
        // of 0 can still count as set.
        return (bitField0 & 1) != 0;
    }
}
