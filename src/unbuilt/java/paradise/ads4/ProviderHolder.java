/*
 * Exposes the Payload currently in a ValueSource. getValue and get both read it fresh on each call
 * and pass it through NullChecks.checkNotNull before returning it.
 */
package paradise.ads4;

public final class ProviderHolder implements ListenerInterface {

    public final ValueSource source;

    public ProviderHolder(ValueSource source) {
        this.source = source;
    }

    public final Payload getValue() {
        Payload value = (Payload) source.value;
        NullChecks.checkNotNull(value);
        return value;
    }

    @Override
    public final Object get() {
        Payload value = (Payload) source.value;
        NullChecks.checkNotNull(value);
        return value;
    }

}
