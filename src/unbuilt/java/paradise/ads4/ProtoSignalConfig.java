/*
 * Protobuf-lite style configuration message with an int version, a nested SignalParameters and two
 * byte fields, built around a registered default instance. Static helpers parse from bytes, create
 * a builder and fetch the parser, all through that default instance. Only primaryConfig has a
 * presence bit, and its getter substitutes the SignalParameters default when the field is null.
 */
package paradise.ads4;

import paradise.u.EnumOrdinals;

/**
 * Protobuf-сообщение конфигурации сигналов.
 */

public final class ProtoSignalConfig extends ProtoMessage {
    private static volatile MessageParser parser;

    private static final ProtoSignalConfig defaultInstance = new ProtoSignalConfig();

    private int bitField0;
    private int version;
    private SignalParameters primaryConfig;
    private ByteSequence keyData = ByteSequence.EMPTY_BYTES;
    private ByteSequence outputData = ByteSequence.EMPTY_BYTES;

    static {
        ProtoMessage.registerDefault(ProtoSignalConfig.class, defaultInstance);
    }

    /**
     * Строит экземпляр из байтов.
     */
    public static ProtoSignalConfig parse(
            ByteSequence data,
            ExtensionLookup extensionRegistry) {
        // Delegates to ProtoMessage.parseMessage with the default instance as the prototype. The
        // cast relies on that call producing this message type.
        return (ProtoSignalConfig) ProtoMessage.parseMessage(defaultInstance, data, extensionRegistry);
    }

    public static SignalConfigBuilder builder() {
        return (SignalConfigBuilder) defaultInstance.createBuilderInstance();
    }

    public static ProtoSignalConfig getDefault() {
        return defaultInstance;
    }

    public static MessageParser getParser() {
        return defaultInstance.getParserInstance();
    }

    public final SignalParameters getPrimaryConfig() {
        // A null field counts as unset, and the shared SignalParameters default is returned
        // instead.
        return primaryConfig == null
                ? SignalParameters.getDefault()
                : primaryConfig;
    }

    public final ByteSequence getKeyData() {
        return keyData;
    }

    public final ByteSequence getOutputData() {
        return outputData;
    }

    public final void setPrimaryConfig(SignalParameters value) {
        primaryConfig = value;
        // Bit 0 records that primaryConfig was assigned.
        bitField0 |= 0x00000001;
    }

    public final void setKeyData(ByteSequence value) {
        // getClass() throws NullPointerException on null, so a null value is rejected before the
        // field changes.
        value.getClass();

        keyData = value;
    }

    /**
     * Takes LiteralBytes, a narrower type than the ByteSequence field it fills.
     */
    public final void setOutputData(LiteralBytes value) {
        value.getClass();

        // Unlike setPrimaryConfig, neither byte setter touches bitField0.
        outputData = value;
    }

    @Override
    public final Object handleMethod(
            int method,
            ProtoMessage arg0) {
        switch (EnumOrdinals.ordinalOf(method)) {
            case 0:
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
                                "",
                        });
            case 3:
                return new ProtoSignalConfig();
            case 4:
                return new SignalConfigBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                {
                    // Double-checked lazy creation: the lock is taken only while the parser is
                    // still null.
                    MessageParser parser = ProtoSignalConfig.parser;
                    if (parser == null) {
                        synchronized (ProtoSignalConfig.class) {
                            parser = ProtoSignalConfig.parser;
                            if (parser == null) {
                                parser =
                                        new DefaultParser(defaultInstance);
                                ProtoSignalConfig.parser = parser;
                            }
                        }
                    }
                    return parser;
                }
        }
        // Any ordinal without a case, including 1, throws NullPointerException here.
        throw null;
    }

    public final int getVersion() {
        return version;
    }
}
