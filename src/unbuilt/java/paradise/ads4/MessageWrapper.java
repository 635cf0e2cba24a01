package paradise.ads4;

/**
 * Построитель сообщения на основе {@link MessageBuilder}.
 */
public final class MessageWrapper extends MessageBuilder {

    public MessageWrapper(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }

}
