package paradise.config2;

/** Waiting remainder of StringPreference (its merged library roles: a visitor and Instant parsing). */
public final class StringPreference2 {
    @Override
    public void a(Object visitor) {
        ((paradise.i5.d) visitor).g(key, defaultValue);
    }

    @Override
    public paradise.ng.d toInstant() {
        String str = key;
        // The input is shortened to 64 characters so long text does not flood the message.
        String abbreviate = paradise.ng.g.l(64, defaultValue);
        // This always throws; no Instant is ever returned.
        throw new paradise.ng.e(str + " when parsing an Instant from \"" + abbreviate + "\"");
    }
}
